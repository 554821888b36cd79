/*
 * Carries only an integer id. equals is not overridden, so instances compare by identity.
 */
package kinds;

/** A kind of schema type; the schema package's constants are its instances. */
public class SchemaKind {
    public final int id;

    public SchemaKind(int id) {
        this.id = id;
    }
}
