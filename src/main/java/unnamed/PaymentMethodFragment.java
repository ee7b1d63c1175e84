/*
 * Retained headless fragment that drives the Braintree payment flows for a parent fragment: card
 * tokenization with optional 3-D Secure, PayPal vaulting and one-time payment, and Google Pay.
 * Request methods take a PaymentClient from one shared cached fetch and start the flow on it. The
 * Braintree callbacks implemented here turn nonces, errors and cancels into messages or into tasks
 * queued for the registered nonce or result listener, and the lifecycle methods enable and flush
 * those queues on resume and disable and clear them on pause.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.Toast;

import com.braintreepayments.api.Card;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.ThreeDSecure;
import com.braintreepayments.api.exceptions.BraintreeError;
import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.CardNonce;
import com.braintreepayments.api.models.Configuration;
import com.braintreepayments.api.models.GooglePaymentCardNonce;
import com.braintreepayments.api.models.PayPalAccountNonce;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.google.android.gms.wallet.TransactionInfo;

import java.util.Locale;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class PaymentMethodFragment extends Fragment
        implements CompletionListener, BraintreeCancelListener, BraintreeErrorListener, PaymentMethodNonceCreatedListener {
    private static final String TAG = PaymentMethodFragment.class.getSimpleName();

    /**
     * Shared cached client fetch; null until first requested and reset to null when the fetch
     * terminates.
     */
    Observable<PaymentClient> clientObservable;
    /**
     * Created in onCreate, cleared on pause and nulled on destroy, so the request methods need the
     * fragment between onCreate and onDestroy.
     */
    public CompositeSubscription subscriptions;

    NonceListener nonceListener;
    ResultListener resultListener;

    /**
     * Nonce and result deliveries go through these queues, each paired with a condition that
     * checks the matching listener field.
     */
    private ConditionalActionQueue nonceTasks = new ConditionalActionQueue();
    private ConditionalActionQueue resultTasks = new ConditionalActionQueue();

    /**
     * Returns the fragment already under TAG or adds a new one; pending transactions are executed
     * at once so a following findFragment sees it, and an exception there is caught with the
     * fragment still returned.
     */
    public static PaymentMethodFragment attachTo(Fragment parent) {
        PaymentMethodFragment fragment = findFragment(parent);
        if (fragment == null) {
            fragment = new PaymentMethodFragment();
            FragmentManager manager = parent.getChildFragmentManager();
            manager.beginTransaction().add(fragment, TAG).commit();
            try {
                manager.executePendingTransactions();
            }
            catch (Exception ex) {
                Log.getStackTraceString(ex);
            }
        }
        return fragment;
    }

    public static PaymentMethodFragment findFragment(Fragment parent) {
        return (PaymentMethodFragment) parent.getChildFragmentManager().findFragmentByTag(TAG);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so the cached client fetch, listeners and queues
        // outlive an activity recreation.
        setRetainInstance(true);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On each resume the fragment is attached to the client and a bind step from
        // ResumeClientAction is added; both subscribe to the same cached fetch.
        subscriptions.add(getClientObservable().subscribe(new AttachClientAction(this), EmptyAction2.get()));
        subscriptions.add(RxUtils.fromAction(new ResumeClientAction(this)));
        nonceTasks.enabled = true;
        resultTasks.enabled = true;
        nonceTasks.flushPending();
        resultTasks.flushPending();
    }

    @Override
    public final void onPause() {
        // clear unsubscribes every pending request and attach subscription while keeping the
        // composite usable for the next onResume.
        subscriptions.clear();
        nonceTasks.enabled = false;
        nonceTasks.clearPending();
        resultTasks.enabled = false;
        resultTasks.clearPending();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        subscriptions = null;
        super.onDestroy();
    }

    @Override
    public final void onComplete() {
        ActivityNavigator.show(this, getActivity());
    }

    @Override
    public final void onPaymentMethodNonceCreated(PaymentMethodNonce nonce) {
        // Each Braintree callback first calls hideAll, pairing with the show call made when each
        // request starts.
        ActivityNavigator.hideAll(this);

        // Type codes for the nonce listener: 0 card, 1 PayPal account, 2 Google Pay card.
        Integer type = null;
        if (nonce instanceof CardNonce) {
            type = 0;
        }
        else if (nonce instanceof PayPalAccountNonce) {
            type = 1;
        }
        else if (nonce instanceof GooglePaymentCardNonce) {
            type = 2;
        }

        // A card nonce whose 3-D Secure liability shift was possible but did not happen shows a
        // payment error dialog and is not delivered to the listener.
        if (type == 0 && !isLiabilityShiftAcceptable((CardNonce) nonce)) {
            AlertDialogFragment.withFragment(this)
                    .setTitle(R.string.errorPayment)
                    .setMessage(R.string.errorPayment_unknown)
                    .setPositiveButton(R.string.ok, null).show();
            return;
        }

        int nonceType = type;
        // Handed to nonceTasks with IsListenerAttached as the condition, and the listener is read
        // only when the task runs.
        nonceTasks.runWhen(new NonceTaskAction(this, nonceType, nonce), new IsListenerAttached(this));
    }

    @Override
    public final void onError(Exception error) {
        ActivityNavigator.hideAll(this);
        // Validation errors carrying per-field detail are shown in a dialog; any other exception
        // gets the unexpected-error toast.
        if (error instanceof ErrorWithResponse) {
            // Each field error becomes "field: message" and the lines are joined under the top
            // message; message M with errors number/invalid and cvv/short gives M, number: invalid
            // and cvv: short on three lines, and with no field errors only M is shown.
            Observable.from(((ErrorWithResponse) error).getFieldErrors())
                    .map( (BraintreeError s) -> {
                        return String.format(Locale.UK, "%1$s: %2$s", s.getField(), s.getMessage());
                    } )
                    .reduce(error.getMessage(),
                       (errorMessage, processorError) ->
                                String.format(Locale.UK, "%1$s\n%2$s", errorMessage, processorError)
                    )
                    .subscribe(new ShowErrorDialogAction(this), EmptyAction2.get());
        }
        else {
            showMessage(R.string.errorUnexpected);
        }

        Log.getStackTraceString(error);
    }

    @Override
    public final void onCancel(int errorCode) {
        ActivityNavigator.hideAll(this);

        Integer type = null;
        int messageResId;
        // Cancel codes map to the same 0, 1, 2 types used for nonces: 13487 gives 0 with the
        // generic message, 13591 gives 1 with the PayPal message, 13593 gives 2 with the Google
        // Pay message; any other code shows the generic message and notifies no listener.
        switch (errorCode) {
            case 13487:
                type = 0;
                messageResId = R.string.errorGeneric;
                break;
            case 13591:
                type = 1;
                messageResId = R.string.errorPayPal;
                break;
            case 13593:
                type = 2;
                messageResId = R.string.errorGooglePay;
                break;
            default:
                messageResId = R.string.errorGeneric;
        }

        showMessage(messageResId);
        if (type != null) {
            Integer resultCode = type;
            resultTasks.runWhen(new NotifyResultAction(this, resultCode), new IsResultListenerAttached(this));
        }
    }

    /**
     * One object may implement both listener types and is then registered for both; each
     * registration calls flushPending on the queue whose condition checks that same field.
     */
    public final void registerListener(Object listener) {
        if (listener instanceof NonceListener) {
            nonceListener = (NonceListener) listener;
            nonceTasks.flushPending();
        }
        if (listener instanceof ResultListener) {
            resultListener = (ResultListener) listener;
            resultTasks.flushPending();
        }
    }

    /**
     * With both fields null, the queue conditions are false until registerListener is called
     * again.
     */
    public final void clearListeners() {
        nonceListener = null;
        resultListener = null;
    }

    /**
     * Runs 3-D Secure verification when the configuration enables it and plain tokenization
     * otherwise; zip waits for one value from each of the client and configuration fetches, and a
     * failure in either shows the generic toast.
     */
    public final void verifyAndTokenizeCard(CardBuilder cardBuilder, String email) {
        ActivityNavigator.show(this, getActivity());

        Subscription tokenizeSubscription = Observable.zip(getClientObservable(), getConfigurationObservable(),
                (PaymentClient client, Configuration configuration) -> {
            if (configuration.isThreeDSecureEnabled()) {
                ThreeDSecure.performVerification(client.fragment, cardBuilder, email);
            }
            else {
                Card.tokenize(client.fragment, cardBuilder);
            }

            return null;
        })
        .subscribe(EmptyAction2.get(), new ShowGenericErrorAction(this));
        subscriptions.add(tokenizeSubscription);
    }

    /**
     * For callers already holding a client and configuration; throws a RuntimeException when 3-D
     * Secure is disabled instead of tokenizing, and otherwise returns null.
     */
    public static final Object performThreeDSecure(String email, String cardNumber, PaymentClient client, Configuration configuration) {
        if (!configuration.isThreeDSecureEnabled()) {
            throw new RuntimeException("Three D Secure not enabled");
        }
        ThreeDSecure.performVerification(client.fragment, email, cardNumber);
        return null;
    }

    static final void tokenizeCard(String cardNumber, PaymentClient client) {
        Card.tokenize(client.fragment, new CardBuilder().cardNumber(cardNumber).validate(false));
    }

    /**
     * Starts a PayPal billing agreement with a default request once the client arrives; failures
     * show the PayPal error toast.
     */
    public final void requestPayPalVault() {
        ActivityNavigator.show(this, getActivity());

        Subscription vaultPayPalSubscription = getClientObservable()
        .subscribe(client -> PayPal.requestBillingAgreement(client.fragment, new PayPalRequest()), new VaultPayPalErrorAction(this));
        subscriptions.add(vaultPayPalSubscription);
    }

    /**
     * Starts a one-time PayPal payment for the given amount string in the configured currency;
     * failures show the PayPal error toast.
     */
    public final void requestPayPalPayment(String totalAmount) {
        ActivityNavigator.show(this, getActivity());

        Subscription payPalSubscription = getClientObservable()
        .subscribe((client) -> {
            PayPalRequest payRequest = new PayPalRequest(totalAmount);
            payRequest.currencyCode(AppConfig.currencyCode);
            PayPal.requestOneTimePayment(client.fragment, payRequest);
        }, new PayPalErrorAction(this));
        subscriptions.add(payPalSubscription);
    }

    /**
     * Builds Google Pay transaction info from the total price string, price status 3 and the
     * configured currency, then starts the payment on the client; failures show the Google Pay
     * error toast.
     */
    public final void requestGooglePayment(String totalPrice) {
        ActivityNavigator.show(this, getActivity());

        Subscription googlePaySubscription = getClientObservable()
        .subscribe((client) -> {
            GooglePayRequest googleRequest = new GooglePayRequest();
            googleRequest.transactionInfo = TransactionInfo.newBuilder()
                        .setTotalPrice(totalPrice)
                        .setTotalPriceStatus(3)
                        .setCurrencyCode(AppConfig.currencyCode)
                        .build();

            GooglePayFlow.requestPayment(client, googleRequest);
        }, new GooglePayErrorAction(this));
        subscriptions.add(googlePaySubscription);
    }

    /**
     * Reads both 3-D Secure flags from the card nonce; if reading either one throws, the nonce is
     * accepted.
     */
    private static boolean isLiabilityShiftAcceptable(CardNonce nonce) {
        boolean liabilityShifted = true;
        boolean liabilityShiftPossible = true;
        try {
            liabilityShifted = ((CardNonce) nonce).getThreeDSecureInfo().isLiabilityShifted();
            liabilityShiftPossible = ((CardNonce) nonce).getThreeDSecureInfo().isLiabilityShiftPossible();

            new StringBuilder("onPaymentMethodCreated: liabilityShifted: ").append(liabilityShifted)
                    .append(" , liabilityShiftPossible: ").append(liabilityShiftPossible);
        }
        catch (Exception ignored) {
            Log.getStackTraceString(ignored);
            return true;
        }

        // Rejected only when a liability shift was possible but did not happen
        return liabilityShiftPossible && !liabilityShifted ? false : true;
    }

    /**
     * Built once: the token is fetched on the io scheduler, observed on the main thread, mapped to
     * a client and cached, so subscribers during one fetch share one client. doOnTerminate then
     * nulls the field, so a call after completion or error starts a new fetch while earlier
     * subscribers keep the replayed result.
     */
    public final Observable<PaymentClient> getClientObservable() {
        if (clientObservable == null) {
            clientObservable = AuthorizationCache.getInstance()
                    .fetchClientToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.get())
                    .map(new ClientProvider(this))
                    .doOnTerminate(new ClearClientAction(this))
                    .cache();
        }

        return clientObservable;
    }

    /**
     * Not cached: each call runs a new authorization fetch on the io scheduler and delivers on the
     * main thread.
     */
    public static Observable<Configuration> getConfigurationObservable() {
        return AuthorizationCache.getInstance()
                .fetchAuthorization()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get());
    }

    /**
     * Shows a long toast through the application context; getContext and getString need the
     * fragment to be attached.
     */
    final void showMessage(int resId) {
        ToastHelper.show(getContext().getApplicationContext(), getString(resId), Toast.LENGTH_LONG);
    }

    public interface ResultListener {
        void onResult(Integer resultCode);
    }

    public interface NonceListener {
        void onNonceCreated(Integer payType, PaymentMethodNonce nonce);
    }
}
