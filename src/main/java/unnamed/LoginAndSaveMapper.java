/*
 * Applies a login response from a guest request to an existing UserSession and returns that same
 * session. The response is flagged new according to the request's continueAsGuest.
 */
package unnamed;

public final class LoginAndSaveMapper implements Func1<AccountRequests.LoginResponse, UserSession> {

    private final AccountRequests.GuestRequest request;
    private final UserSession session;

    public LoginAndSaveMapper(AccountRequests.GuestRequest request, UserSession session) {
        this.request = request;
        this.session = session;
    }

    @Override
    public final UserSession call(AccountRequests.LoginResponse resp) {
        // A missing or empty membership code throws an Error, which ends the observable chain with
        // an error instead of updating the session.
        if (StringUtils.isEmpty(resp.code)) {
            throw new Error("Response does not contain membership code!");
        }

        // isNew is set before applyServerData so the session sees the flag when it reads the
        // response.
        resp.isNew = this.request.continueAsGuest;
        session.applyServerData(resp);
        return session;
    }
}
