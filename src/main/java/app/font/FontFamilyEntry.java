package app.font;

import java.util.ArrayList;

/** The fonts of a font-family XML resource. */
public final class FontFamilyEntry {
    // One {font resource id, weight, italic (1) or upright (0)} a font, in XML order.
    public final ArrayList<int[]> fonts = new ArrayList<>();
}
