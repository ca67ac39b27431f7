/*
 * Holds a byte-stream copy helper that reads and writes until the input ends; neither stream is
 * closed here.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Streams {
    /** Copies the stream to its end and gives the number of bytes copied. */
    public static long copy(InputStream in, OutputStream out, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        long copied = 0;
        // read returns -1 only at the end, and every read still counts. Eleven bytes through an
        // 8-byte buffer are copied as 8, then 3, giving 11.
        for (int read; (read = in.read(buffer)) >= 0; copied += read) {
            out.write(buffer, 0, read);
        }
        return copied;
    }
}
