/*
 * Its only member is one shared, zero-capacity direct buffer in native byte order.
 */
package app.audiofx;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** A stage of the audio processor chain. */
public interface AudioStage {
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
}
