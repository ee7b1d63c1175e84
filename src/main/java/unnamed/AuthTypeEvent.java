/*
 * Bus event naming an auth provider; posted with GOOGLE after failed sign-in.
 */
package unnamed;

public final class AuthTypeEvent {
    public AuthType authType;

    public AuthTypeEvent(AuthType type) {
        this.authType = type;
    }
}
