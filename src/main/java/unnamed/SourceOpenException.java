/*
 * Another checked IOException subtype, with no fields and no message constructor.
 */
package unnamed;

import java.io.IOException;

public final class SourceOpenException extends IOException {
}
