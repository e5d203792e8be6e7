/*
 * An empty class with no fields or methods; only the type name exists.
 */
package fr.galvotro.common.facebook;

public class Facebook {}
