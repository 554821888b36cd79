/*
 * Implementations return the Bundle to pass on; DEFAULT returns the very same object.
 */
package app.loudness;

import android.os.Bundle;

/** Adjusts the loudness parameters a codec is about to get; DEFAULT leaves them as they are. */
public interface LoudnessUpdater {
    LoudnessUpdater DEFAULT = parameters -> parameters;

    Bundle update(Bundle parameters);
}
