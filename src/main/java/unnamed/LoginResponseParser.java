/*
 * Parses a response Reader into AccountRequests.LoginResponse with the supplied Gson. Because the
 * parse signature is raw, an argument that is not a Reader fails with ClassCastException.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.Reader;

public final class LoginResponseParser implements ResponseCallback.ResponseParser {

    private final Gson gson;

    public LoginResponseParser(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Object parse(Object reader) {
        return gson.fromJson((Reader) reader, AccountRequests.LoginResponse.class);
    }
}
