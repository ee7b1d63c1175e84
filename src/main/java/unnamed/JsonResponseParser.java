package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * Hands the body to the parser as a UTF-8 Reader; an error body {"errors":[...]} becomes an
 * ApiErrorException.
 */
final class JsonResponseParser<T> extends ResponseCallback<T, Reader> {

    JsonResponseParser(ResponseParser<T, Reader> parser) {
        super(parser);
    }

    @Override
    public T parse(NetworkResponse response) throws IOException {
        if (parser == null) {
            return null;
        }
        return parser.parse(new InputStreamReader(body(response), TextConstants.UTF_8));
    }

    /**
     * Errors without a response or without an errors list stay as they are.
     */
    @Override
    public VolleyError parseError(VolleyError error) throws IOException {
        NetworkResponse response = error.networkResponse;
        if (response == null || response.data == null || response.data.length == 0) {
            return null;
        }
        InputStream in = body(response);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        String text = new String(out.toByteArray(), TextConstants.UTF_8);
        try {
            ErrorBody errorBody = new Gson().fromJson(text, ErrorBody.class);
            if (errorBody == null || errorBody.errors == null) {
                return null;
            }
            return new ApiErrorException(response, errorBody.errors);
        } catch (JsonParseException e) {
            return null;
        }
    }

    static final class ErrorBody {
        @SerializedName("errors")
        List<ApiError> errors;
    }
}
