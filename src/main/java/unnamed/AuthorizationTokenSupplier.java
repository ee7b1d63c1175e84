package unnamed;

import com.raldador.screen.authorization.AuthorizationActivity;

/**
 * Stateless singleton mapping any input to AuthorizationActivity.emptySingle(); the argument is
 * ignored.
 */
public final class AuthorizationTokenSupplier implements fcg {
    public static final fcg INSTANCE = new AuthorizationTokenSupplier();

    private AuthorizationTokenSupplier() {
    }

    @Override
    public final Object a(Object ignored) {
        return AuthorizationActivity.emptySingle();
    }
}
