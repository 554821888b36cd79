/*
 * SchemaKind subclass with two shared constants, STRING and BYTES, both created with id 27.
 */
package schema;

public final class StructType extends kinds.SchemaKind {
      public static final StructType STRING;
      public static final StructType BYTES;


   static {
      STRING = new StructType(27);
      BYTES = new StructType(27);
   }

   public StructType(int id) {
      super(id);
   }
}
