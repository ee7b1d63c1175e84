/*
 * Stateless shared function that maps any input, which it ignores, to
 * AuthorizationActivity.emptySingle(); the private constructor keeps INSTANCE the only instance.
 */
package unnamed;

import com.raldador.screen.authorization.AuthorizationActivity;

public final class AuthorizationTokenSupplier implements Function {
    public static final Function INSTANCE = new AuthorizationTokenSupplier();

    private AuthorizationTokenSupplier() {
    }

    @Override
    public final Object apply(Object ignored) {
        return AuthorizationActivity.emptySingle();
    }
}
