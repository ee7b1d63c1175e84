/*
 * Builds a new UserSession from a login response. The credentials are made from the response's
 * accountEmail and the string given at construction, then the response's server data is applied.
 */
package unnamed;

public final class SessionFactory implements Func1<AccountRequests.LoginResponse, UserSession> {

    private final String login;

    public SessionFactory(String login) {
        this.login = login;
    }

    @Override
    public final UserSession call(AccountRequests.LoginResponse resp) {
        String pass = login;
        // PrefsCredentials RSA-encrypts both strings as it is constructed.
        UserSession session = new UserSession(
                new PrefsCredentials(resp.accountEmail, pass)
        );
        session.applyServerData(resp);
        return session;
    }
}
