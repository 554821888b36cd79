/*
 * Single-method callback invoked with a Typeface once one is ready.
 */
package callbacks;

import android.graphics.Typeface;

/** Receives a loaded typeface. */
public interface TypefaceCallback {
    void onTypeface(Typeface typeface);
}
