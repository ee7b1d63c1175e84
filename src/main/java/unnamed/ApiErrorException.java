package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.util.List;

/**
 * An API error reply with its field errors.
 */
public final class ApiErrorException extends VolleyError {

    public final List<ApiError> errors;

    public ApiErrorException(NetworkResponse response, List<ApiError> errors) {
        super(response);
        this.errors = errors;
    }
}
