/*
 * Builds Typefaces from font resources with the android.graphics.fonts API, which needs API level
 * 29 or later. createFromFamily puts every font of a family entry into one FontFamily, applies the
 * requested style through inStyle, stores the result in the shared LRU cache under cacheKey and
 * posts a FontCallbackRunnable to the main looper. createFromFontFile does the same for a single
 * font resource, without the cache or a callback.
 */
package app.typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.Handler;
import android.os.Looper;

import androidx.collection.LruCache;
import app.font.FontCallbackRunnable;
import app.font.FontFamilyEntry;
import app.fontcallback.FontLoadCallback;

import java.io.IOException;

/** Makes typefaces from font resources, keeping them in CACHE under cacheKey. */
public final class TypefaceLoader {
    /**
     * Holds up to 16 typefaces; once full, the least recently used entry is evicted.
     */
    public static final LruCache CACHE = new LruCache(16);
    public static final TypefaceLoader IMPL = new TypefaceLoader();

    public static String cacheKey(Resources resources, int id, String file, int cookie, int style) {
        // e.g. package app, file f.ttf, cookie 0, id 7 and style 1 give the key app-f.ttf-0-7-1.
        return resources.getResourcePackageName(id) + '-' + file + '-' + cookie + '-' + id + '-' + style;
    }

    /** The family's fonts make one typeface in the given style; it is cached and handed to the callback, else the callback fails. */
    public static Typeface createFromFamily(Context context, FontFamilyEntry family, Resources resources, int id, String file, int cookie, int style, FontLoadCallback callback) {
        Typeface typeface = null;
        try {
            FontFamily.Builder fonts = null;
            // Each entry is a resource id, a weight and a slant; the first font starts the family
            // builder and the rest are added to it.
            for (int[] entry : family.fonts) {
                Font font = new Font.Builder(resources, entry[0]).setWeight(entry[1]).setSlant(entry[2]).build();
                if (fonts == null) {
                    fonts = new FontFamily.Builder(font);
                } else {
                    fonts.addFont(font);
                }
            }
            // An empty font list leaves fonts null, so the callback fails.
            typeface = fonts == null ? null : inStyle(fonts, style);
        } catch (IOException | IllegalArgumentException e) {
            // Not a font, or two fonts of one style: the family gives no typeface.
        }
        if (typeface == null) {
            callback.fail();
            return null;
        }
        CACHE.put(cacheKey(resources, id, file, cookie, style), typeface);
        // Success reaches the callback later on the main looper, while failure is reported at once
        // on the calling thread.
        new Handler(Looper.getMainLooper()).post(new FontCallbackRunnable(0, callback, typeface));
        return typeface;
    }

    /** Null when the resource is not a font file. */
    public Typeface createFromFontFile(Context context, Resources resources, int id, String file, int style) {
        try {
            return inStyle(new FontFamily.Builder(new Font.Builder(resources, id).build()), style);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Typeface inStyle(FontFamily.Builder fonts, int style) {
        // The BOLD bit picks weight 700 and the ITALIC bit the italic slant; e.g. style 3 gives
        // bold italic and style 0 normal upright, and the builder matches this style against the
        // family's fonts.
        FontStyle fontStyle = new FontStyle((style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
        return new Typeface.CustomFallbackBuilder(fonts.build()).setStyle(fontStyle).build();
    }
}
