package unnamed;

/**
 * What one request was sent with: its session, the token used for its headers, and whether it
 * was cancelled.
 */
final class RequestContext {
    SessionProvider session;
    AuthToken authToken;
    boolean cancelled;
}
