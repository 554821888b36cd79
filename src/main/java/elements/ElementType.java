package elements;

import kinds.TsPacketUtil;

/** The type of one schema element: its name and kind. */
public final class ElementType {
    public final String name;
    public final TsPacketUtil kind;

    public ElementType(String name, TsPacketUtil kind) {
        this.name = name;
        this.kind = kind;
    }
}
