/*
 * Tracks the first touch on the password field: it records the touch, then removes itself from
 * passwordEditText so later touches are not tracked. Returning false leaves the touch unconsumed,
 * so the field still handles it normally.
 */
package unnamed;

import com.raldador.screen.authorization.CreateUserAccountFragment;

public final class PasswordFieldTouchListener implements android.view.View.OnTouchListener {
    private final CreateUserAccountFragment fragment;

    public PasswordFieldTouchListener(CreateUserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        CreateUserAccountFragment fragment = this.fragment;
        OptionalPasswordClickTracker.track(fragment.getContext());
        fragment.passwordEditText.setOnTouchListener(null);
        return false;
    }
}
