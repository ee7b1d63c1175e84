package unnamed;

/**
 * Holds the client and URL for a configuration fetch.
 */
final class PendingRequest {
    String url;
    ConfigHttpClient httpClient;

    PendingRequest(ConfigHttpClient httpClient, String url) {
        this.url = url;
        this.httpClient = httpClient;
    }
}
