package unnamed;

import android.view.View;

import com.google.gson.Gson;
import com.raldador.screen.order.OrderFragment;

import rx.schedulers.Schedulers;
import rx.Subscription;

public final class SubmitMembershipClickListener implements View.OnClickListener {

    private final OrderFragment fragment;

    public SubmitMembershipClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The text of phoneInputEditText is sent as the password and passed to SessionFactory.
     */
    @Override
    public final void onClick(View view) {
        KeyboardHelper.hideKeyboard(fragment.phoneInputEditText);

        final String password = fragment.phoneInputEditText.getText().toString();

        final UserSession currentUser = UserSession.getCurrent();
        final String username = currentUser.customerId;

        final Gson gson = new Gson();
        // The body holds the JSON of the current customer id and the entered text.
        final ApiRequestBuilder requestBuilder = ApiRequestBuilder.newJsonRequest(2, "/account/membership");
        requestBuilder.body = gson.toJson(new AccountRequests.LoginRequest(username, password));
        requestBuilder.parser = new LoginResponseParser(gson);
        final ApiRequest<AccountRequests.LoginResponse> loginRequest = requestBuilder.build();

        // The request runs on io. Progress is shown on subscription and hidden when the login
        // stream ends, before loadSettings' result arrives. observeOn sits after flatMap, so the
        // upselling subscriber and error dialog both run on the main thread.
        final Subscription loginSubscription = HttpClient.getInstance()
                .execute(loginRequest)
                .map(new SessionFactory(password))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new OrderShowPromptAction(fragment))
                .doOnTerminate(() -> ActivityNavigator.hide(fragment))
                .flatMap(OrderFragment::loadSettings)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new OrderUpsellingSubscriber(fragment), new OrderErrorDialogAction(fragment));

        fragment.subscriptions.add(loginSubscription);
    }
}
