/*
 * Captures a callback and a typeface so that delivery happens on whichever thread runs it; run
 * always calls onTypeface and never fail.
 */
package app.font;

import android.graphics.Typeface;

import app.fontcallback.FontLoadCallback;

/** Hands a loaded typeface to a font callback when run (posted to the main looper). */
public final class FontCallbackRunnable implements Runnable {
    public final int kind;
    public final FontLoadCallback callback;
    public final Typeface typeface;

    public FontCallbackRunnable(int kind, FontLoadCallback callback, Typeface typeface) {
        this.kind = kind;
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypeface(typeface);
    }
}
