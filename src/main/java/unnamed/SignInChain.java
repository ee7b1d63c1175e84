/*
 * Chain step that ignores the upstream value and starts a new sign-in for the session; reauthorize
 * runs it after the login method logs out.
 */
package unnamed;

import rx.Observable;

final class SignInChain implements Func1<Object, Observable<Void>> {

    private final UserSession session;

    @Override
    public final Observable<Void> call(Object o) {
        return session.signIn();
    }

    SignInChain(UserSession session) {
        this.session = session;
    }
}
