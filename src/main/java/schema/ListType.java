/*
 * SchemaKind subclass with four shared constants. Each is a separate object built with the same id
 * 27, so the id alone does not tell them apart.
 */
package schema;

public final class ListType extends kinds.SchemaKind {

      public static final ListType ZERO;
      public static final ListType ONE;
      public static final ListType TWO;
      public static final ListType THREE;

   static {
      ZERO = new ListType(27);
      ONE = new ListType(27);
      TWO = new ListType(27);
      THREE = new ListType(27);
   }

   public ListType(int id) {
      super(id);
   }
}
