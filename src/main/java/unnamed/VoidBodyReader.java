/*
 * Shared parser that leaves the body unread and returns null as Void. requestPasswordReset uses
 * it, so only success or failure is reported.
 */
package unnamed;

import java.io.Reader;

final class VoidBodyReader implements ResponseCallback.ResponseParser<Void, Reader> {

    private VoidBodyReader() {
    }

    static final ResponseCallback.ResponseParser<Void, Reader> INSTANCE
            = new VoidBodyReader();

    @Override
    public final Void parse(Reader reader) {
        return null;
    }
}
