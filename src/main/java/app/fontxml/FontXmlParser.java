/*
 * Checks that the root element is font-family. It then walks that element's subtree and collects
 * each font element's resource, weight and style into a FontFamilyEntry, stopping at the root's
 * end tag.
 */
package app.fontxml;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import app.font.FontFamilyEntry;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Reads a font-family XML resource: its font children with their font, fontWeight and fontStyle. */
public final class FontXmlParser {
    /**
     * Static methods only; no instances.
     */
    private FontXmlParser() {
    }

    /** Null when the root tag is not font-family. Attributes are matched by name, in any namespace. */
    public static FontFamilyEntry parse(XmlResourceParser parser, Resources resources) throws XmlPullParserException, IOException {
        int type;
        // Skips everything before the root's start tag.
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        }
        // Reached only at the end of the document, when there is no element at all.
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        if (!"font-family".equals(parser.getName())) {
            return null;
        }
        FontFamilyEntry family = new FontFamilyEntry();
        int depth = parser.getDepth();
        // Stops at the end tag back at the root's depth. Any font start tag deeper down, even one
        // inside another child element, is also collected.
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT && (type != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
            if (type != XmlPullParser.START_TAG || !"font".equals(parser.getName())) {
                continue;
            }
            // Defaults used when an attribute is missing: no resource, weight 400, upright.
            int[] font = {0, 400, 0};
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                String name = parser.getAttributeName(i);
                if (name.equals("font")) {
                    // Gives 0 when the value is not a resource reference.
                    font[0] = parser.getAttributeResourceValue(i, 0);
                } else if (name.equals("fontWeight")) {
                    font[1] = parser.getAttributeIntValue(i, 400);
                } else if (name.equals("fontStyle")) {
                    font[2] = parser.getAttributeIntValue(i, 0);
                }
            }
            // Fonts without a resource are dropped. A font element with only fontWeight="700" adds
            // nothing, while one that also has a font resource adds {that id, 700, 0}.
            if (font[0] != 0) {
                family.fonts.add(font);
            }
        }
        return family;
    }
}
