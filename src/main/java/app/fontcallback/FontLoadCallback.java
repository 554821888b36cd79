/*
 * Adds fail to TypefaceCallback, for loads that produce no typeface.
 */
package app.fontcallback;

import callbacks.TypefaceCallback;

/** Told of a font load: onTypeface with the typeface (on the main looper), or fail. */
public interface FontLoadCallback extends TypefaceCallback {
    void fail();
}
