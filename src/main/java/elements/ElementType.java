/*
 * Immutable pair of an element name and its SchemaKind.
 */
package elements;

import kinds.SchemaKind;

/** The type of one schema element: its name and kind. */
public final class ElementType {
    public final String name;
    public final SchemaKind kind;

    public ElementType(String name, SchemaKind kind) {
        this.name = name;
        this.kind = kind;
    }
}
