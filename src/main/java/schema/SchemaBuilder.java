/*
 * Collects named schema elements into parallel lists and uses a set of names to reject duplicates.
 * addElement checks the name first, so a duplicate throws IllegalArgumentException naming the
 * element and the schema before any list changes, which keeps the four lists the same length.
 */
package schema;

import elements.ElementType;

import java.util.ArrayList;
import java.util.HashSet;

public final class SchemaBuilder {
  public final String name;

  /** Element names, parallel to values, annotations and optional. */
  public final ArrayList keys;

  /**
   * Holds the same names as keys, for constant-time duplicate checks in addElement.
   */
  public final HashSet keyLookup;
  public final ArrayList values;

  /** Annotations about each field. */
  public final ArrayList annotations;

  public final ArrayList optional;

  public SchemaBuilder(final String name) {
    this.name = name;
    this.keys = new ArrayList();
    this.keyLookup = new HashSet();
    this.values = new ArrayList();
    this.annotations = new ArrayList();
    this.optional = new ArrayList();
  }

  public static void addElement(
      final SchemaBuilder schema, final String key, final ElementType value) {
    if (!schema.keyLookup.add(key)) {
      final StringBuilder sb = new StringBuilder();
      sb.append("Element with name '");
      sb.append(key);
      sb.append("' is already registered in ");
      sb.append(schema.name);
      throw new IllegalArgumentException(sb.toString());
    }

    schema.keys.add(key);
    schema.values.add(value);
    // New elements start with no annotations and as not optional.
    schema.annotations.add(util.EmptyAnnotations.EMPTY);
    schema.optional.add(false);
  }
}
