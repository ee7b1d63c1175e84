package unnamed;

import android.view.View;

import com.raldador.screen.authorization.SignInFragment;

import rx.Subscription;

/**
 * A tap on the sign-in button, also while it is disabled: signs in when both fields pass
 * validation, otherwise brings the first field error into view.
 */
public final class SignInTapListener implements View.OnClickListener {
    private final SignInFragment fragment;

    public SignInTapListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Subscription s = fragment.validators.combinedResult().first().subscribe(valid -> {
            if (valid) {
                KeyboardHelper.hideKeyboard(fragment.getView());
                fragment.signIn();
            } else {
                ErrorViewFinder.create(fragment).hasVisibleError();
            }
        });
        fragment.lifecycleSubscriptions.add(s);
    }
}
