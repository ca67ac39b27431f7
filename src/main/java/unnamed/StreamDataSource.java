/*
 * Openable, closable chunk source that reports its Uri, accepts transfer observers and by default
 * has no response headers.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

public interface StreamDataSource extends ChunkReader {

    default public Map getResponseHeaders() {
        return Collections.EMPTY_MAP;
    }

    long open(SourceSpec spec) throws SourceOpenException;

    void addTransferListener(TransferObserver observer);

    Uri getUri();

    void close() throws SourceCloseException;
}
