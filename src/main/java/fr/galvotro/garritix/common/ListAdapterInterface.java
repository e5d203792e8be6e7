/*
 * Contract for list adapters that receive per-item averages as a map from integer keys to doubles.
 */
package fr.galvotro.garritix.common;

import java.util.Map;

public interface ListAdapterInterface {

    void setMoyennes(Map<Integer, Double> hashMap);

}
