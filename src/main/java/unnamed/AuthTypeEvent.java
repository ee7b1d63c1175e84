package unnamed;

/**
 * Posted with GOOGLE when a silent Google sign-in does not succeed.
 */
public final class AuthTypeEvent {
    public LoginProvider authType;

    public AuthTypeEvent(LoginProvider type) {
        this.authType = type;
    }
}
