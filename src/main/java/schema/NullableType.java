/*
 * SchemaKind subclass with one shared instance created with id 27.
 */
package schema;

public final class NullableType extends kinds.SchemaKind {
  public static final NullableType INSTANCE = new NullableType(27);

  public NullableType(int id) {
    super(id);
  }
}
