/*
 * Describes a schema type as a named, indexed list of elements. By default a type is not nullable,
 * not inline and has no annotations.
 */
package schema;

import java.util.List;

import util.EmptyAnnotations;

public interface TypeDescriptor {
  String getName();

  default boolean isNullable() {
    return false;
  }

  default List getAnnotations() {
    return EmptyAnnotations.EMPTY;
  }

  int size();

  String getFieldName(int i);

  boolean isOptional(int i);

  List getAnnotationsAt(int i);

  TypeDescriptor getElement(int i);

  int indexOf(String name);

  default boolean isInline() {
    return false;
  }

  kinds.SchemaKind getKind();
}
