/*
 * Shared parser that leaves the response body unread and returns null, for requests whose reply
 * content is not needed; it is typed as Object.
 */
package unnamed;

import java.io.Reader;

public final class VoidBodyParser implements ResponseCallback.ResponseParser<Object, Reader> {

    private VoidBodyParser() {
    }

    public static final ResponseCallback.ResponseParser<Object, Reader> INSTANCE
            = new VoidBodyParser();

    @Override
    public final Object parse(Reader reader) {
        return null;
    }
}
