/*
 * CancellationException subtype that only carries a message, passed straight to the superclass.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class RequestCancellationException extends CancellationException {
    public RequestCancellationException(String str) {
        super(str);
    }
}
