/*
 * On a dialog click, refreshes the session's profile on the IO scheduler and delivers the result
 * on the main thread. The navigator is shown while the chain is subscribed. Success goes to
 * CreateAccountSuccessConsumer, an error opens the fragment's error dialog for this session, and
 * the subscription joins the fragment's subscriptions.
 */
package unnamed;

import com.raldador.screen.authorization.CreateUserAccountFragment;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class CreateAccountSignInListener implements android.content.DialogInterface.OnClickListener {
    private final CreateUserAccountFragment fragment;
    private final UserSession account;

    public CreateAccountSignInListener(CreateUserAccountFragment fragment, UserSession account) {
        this.fragment = fragment;
        this.account = account;
    }

    @java.lang.Override
    public final void onClick(android.content.DialogInterface dialog, int clickId) {
        CreateUserAccountFragment fragment = this.fragment;
        UserSession account = this.account;
        Observable loginObs = account.refreshProfile();
        // Hiding is tied to unsubscribe rather than to completion, so it also runs when the
        // subscription is cancelled before any result arrives.
        Subscription s = loginObs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new CreateAccountNavigationAction(fragment)).doOnUnsubscribe(() -> ActivityNavigator.hide(fragment))
                .subscribe(new CreateAccountSuccessConsumer(fragment, account), throwable -> fragment.showErrorDialog(account, (Throwable) throwable));
        fragment.subscriptions.add(s);
    }
}
