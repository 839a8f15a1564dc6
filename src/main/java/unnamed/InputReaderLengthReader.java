/*
 * Returns the total input length reported by a MediaParser.InputReader.
 */
package unnamed;

import android.media.MediaParser;

public final class InputReaderLengthReader {
    public static long length(MediaParser.InputReader inputReader) {
        return inputReader.getLength();
    }
}
