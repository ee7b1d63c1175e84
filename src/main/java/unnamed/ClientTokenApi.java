/*
 * Fetches the client token. It builds a JSON request for "/order/client-token", parses the body
 * with Gson into this class's one field, base64-decodes that value into a string using
 * TextConstants.CHARSET, and returns the HttpClient observable for the result.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Reader;
import rx.Observable;

public final class ClientTokenApi {

    @SerializedName("client-token")
    private String clientToken;

    private ClientTokenApi() {
    }

    public static Observable<String> fetchClientToken() {
        ApiRequestBuilder builder = ApiRequestBuilder.newJsonRequest(0, "/order/client-token");
        builder.parser = (ResponseCallback.ResponseParser<String, Reader>) reader -> {
            Gson gson = new Gson();
            ClientTokenApi clientTokenApi = gson.fromJson(reader, ClientTokenApi.class);
            // An absent or empty token gives null instead of being decoded; any other value must
            // be valid base64, or Base64.decode throws IllegalArgumentException.
            return TextUtils.isEmpty(clientTokenApi.clientToken) ? null :
                    new String(Base64.decode(clientTokenApi.clientToken, Base64.DEFAULT), TextConstants.CHARSET);
        };
        ApiRequest apiRequest = builder.build();
        return HttpClient.getInstance().execute(apiRequest);
    }

}
