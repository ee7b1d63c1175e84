/*
 * Base for payment methods that carry a token. The token is transient, so Java serialization of a
 * subclass leaves it out, and fetchPaymentMethod uses it to build the account path.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import rx.Observable;

public abstract class PaymentMethod implements Serializable {

    @SerializedName("token")
    @Expose(serialize = false)
    protected transient String token;

    public final Observable<String> fetchPaymentMethod() {
        // Token "abc" gives "/account/payment/abc", and a null token gives
        // "/account/payment/null". The response is then mapped to this object's token as it stands
        // at mapping time.
        ApiRequest request = ApiRequestBuilder.newJsonRequest(3,
                String.format("/%s/%s", "account/payment", token)).build();
        return HttpClient.getInstance().execute(request).map(new PaymentMethodTokenMapper(this));
    }

    final String getRawToken() {
        return token;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String str) {
        token = str;
    }

}
