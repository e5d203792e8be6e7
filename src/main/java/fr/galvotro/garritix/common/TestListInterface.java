/*
 * Contract for lists that receive per-item values as a map from integer keys to untyped objects.
 */
package fr.galvotro.garritix.common;

import java.util.Map;

public interface TestListInterface {

    void setMoyennes(Map<Integer, Object> hashMap);

}
