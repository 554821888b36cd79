/*
 * endOfInput always throws EOFException when a reader has run out of lines.
 */
package app.parse;

import java.io.EOFException;

public final class LineReaderErrors {
    private LineReaderErrors() {}

    public static void endOfInput() throws EOFException {
        throw new EOFException("No more lines");
    }
}
