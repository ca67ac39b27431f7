/*
 * Fills buffer from offset with up to length bytes, answering an int.
 */
package unnamed;

import java.io.IOException;

public interface ChunkReader {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
