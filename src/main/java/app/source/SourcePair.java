/*
 * Contract giving both sources together, so callers need only one object.
 */
package app.source;

/** A key data source and a primitive source served together. */
public interface SourcePair {

    PrimitiveSource getPrimitiveSet();

    KeyDataSource getKeyData();
}
