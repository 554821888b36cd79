/*
 * SchemaKind subclass exposing nine shared constants, all created in the static block with the
 * same id 27, as ListType and StructType also do.
 */
package schema;

public final class PrimitiveType extends kinds.SchemaKind {
      public static final PrimitiveType PRIMITIVE_1;
      public static final PrimitiveType PRIMITIVE_2;
      public static final PrimitiveType PRIMITIVE_3;
      public static final PrimitiveType PRIMITIVE_4;
      public static final PrimitiveType PRIMITIVE_5;
      public static final PrimitiveType PRIMITIVE_6;
      public static final PrimitiveType PRIMITIVE_7;
      public static final PrimitiveType PRIMITIVE_8;
      public static final PrimitiveType PRIMITIVE_9;

   static {
      // Each constant is a new object, so reference comparison distinguishes them where the passed
      // id cannot, since every call passes 27.
      PRIMITIVE_1 = new PrimitiveType(27);
      PRIMITIVE_2 = new PrimitiveType(27);
      PRIMITIVE_3 = new PrimitiveType(27);
      PRIMITIVE_4 = new PrimitiveType(27);
      PRIMITIVE_5 = new PrimitiveType(27);
      PRIMITIVE_6 = new PrimitiveType(27);
      PRIMITIVE_7 = new PrimitiveType(27);
      PRIMITIVE_8 = new PrimitiveType(27);
      PRIMITIVE_9 = new PrimitiveType(27);
   }

   public PrimitiveType(int id) {
      super(id);
   }
}
