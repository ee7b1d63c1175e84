/*
 * Holds the HTTP client and URL that PendingRequestCallback uses to fetch a configuration.
 */
package unnamed;

import com.braintreepayments.api.internal.BraintreeHttpClient;

final class PendingRequest {
    String url;
    BraintreeHttpClient httpClient;

    PendingRequest(BraintreeHttpClient httpClient, String url) {
        this.url = url;
        this.httpClient = httpClient;
    }
}
