/*
 * Reads up to readLength bytes into buffer at offset through the reader, passing its byte count
 * and any IOException straight through.
 */
package unnamed;

import android.media.MediaParser;

import java.io.IOException;

public final class InputReaderReader {
    public static int read(MediaParser.InputReader inputReader, byte[] buffer, int offset, int readLength)
            throws IOException {
        return inputReader.read(buffer, offset, readLength);
    }
}
