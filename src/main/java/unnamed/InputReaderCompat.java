/*
 * Casts an untyped object to MediaParser.InputReader, throwing ClassCastException on mismatch.
 */
package unnamed;

import android.media.MediaParser;

public final class InputReaderCompat {
    public static MediaParser.InputReader cast(Object reader) {
        return (MediaParser.InputReader)reader;
    }
}
