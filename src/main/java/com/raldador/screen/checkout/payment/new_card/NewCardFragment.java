/*
 * Screen that collects a new card and turns it into a Braintree nonce for checkout. It hosts the
 * field form as a child fragment, reached through the VoucherTab interface. On submit it fills a
 * CardBuilder from that form and asks the PaymentMethodFragment attached in onCreate to verify and
 * tokenize the card for the order total. That fragment reports back through onNonceCreated, which
 * is registered only between onResume and onPause. The result is stored on the NewCardPaymentInfo
 * passed to newInstance and forwarded to the host's PaymentSelectionCallback.
 */
package com.raldador.screen.checkout.payment.new_card;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.CardNonce;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.raldador.R;
import com.raldador.R2;
import com.raldador.screen.appbar.AppBar;
import com.raldador.screen.checkout.payment.info.NewCardPaymentInfo;
import com.raldador.screen.checkout.payment.info.PaymentInfo;

import java.util.Locale;

import unnamed.AppBarConfig;
import unnamed.BaseFragment;
import unnamed.ViewTapClickListener;
import rx.subscriptions.CompositeSubscription;
import unnamed.DataStore;
import unnamed.MathUtils;
import unnamed.Order;
import unnamed.PaymentMethodFragment;
import unnamed.PaymentSelectionCallback;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.SubmitClickAction;
import rx.Subscription;
import unnamed.UserSession;
import unnamed.ValidatorsHandler;
import unnamed.VoucherTab;

public class NewCardFragment extends BaseFragment implements PaymentMethodFragment.NonceListener {

    private NewCardPaymentInfo paymentInfo;
    public VoucherTab fieldsFragment;

    public static NewCardFragment newInstance(PaymentInfo info) {
        NewCardFragment fragment = new NewCardFragment();
        // Only a NewCardPaymentInfo is stored. Anything else, or null, leaves the fragment without
        // arguments, so paymentInfo stays null and onNonceCreated does nothing.
        if (info != null && info instanceof NewCardPaymentInfo) {
            Bundle args = new Bundle();
            args.putParcelable("NEW_CARD_PAYMENT_INFO", info);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @BindView(R2.id.btn_payment_submit)
    public Button submitButton;

    private PaymentSelectionCallback listener;

    /**
     * Lives from onCreate to onDestroy and is cleared on every pause, so the validators
     * subscription made in onResume is dropped each time the fragment is paused.
     */
    public CompositeSubscription subscriptions;
    /**
     * Tied to the view: created in onViewCreated, then cleared and nulled in onDestroyView.
     */
    private CompositeSubscription viewSubscriptions;

    private Unbinder unbinder;

    public NewCardFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement PaymentSelectionCallback, otherwise this cast throws
        // ClassCastException.
        listener = (PaymentSelectionCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached here so that findFragment can locate it later from onResume, onPause and
        // submitCard.
        PaymentMethodFragment.attachTo(this);
        subscriptions = new CompositeSubscription();
        // arguments are only set when a NewCardPaymentInfo was passed in
        Bundle args = getArguments();
        if (args != null) {
            paymentInfo = args.getParcelable("NEW_CARD_PAYMENT_INFO");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        AppBarConfig config = AppBarConfig.builder(getContext()).setTitleRes(R.string.add_new_card).config;
        AppBar.setConfig(this, config);
        View view = inflater.inflate(R.layout.fragment_checkout_braintree_fields, container, false);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewSubscriptions = new CompositeSubscription();
        // The child form comes from the layout under braintree_card_fields and must be a
        // VoucherTab. onResume and submitCard both rely on it being non-null.
        fieldsFragment = (VoucherTab) getChildFragmentManager().findFragmentById(R.id.braintree_card_fields);

        // Event subscriptions
        Subscription submitEventSubscription = new ViewTapClickListener(submitButton)
                .setClickListener(new SubmitClickAction(this));
        viewSubscriptions.add(submitEventSubscription);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with clearListeners in onPause, so this fragment is a nonce listener only while
        // resumed.
        PaymentMethodFragment.findFragment(this).registerListener(this);
        ScreenTracker.logScreen(getActivity(), ScreenName.ADD_NEW_CARD);
        Subscription subscription = fieldsFragment.getValidators()
                .subscribe(new ValidatorsHandler(this));
        subscriptions.add(subscription);
    }

    @Override
    public void onPause() {
        PaymentMethodFragment.findFragment(this).clearListeners();
        subscriptions.clear();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        viewSubscriptions.clear();
        viewSubscriptions = null;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        subscriptions = null;
        super.onDestroy();
    }

    @OnEditorAction(R2.id.et_bill_postcode)
    public boolean onBillPostcodeEditorAction(int actionId) {
        boolean callSuper = false;
        // Returns true, consuming the action, only when Done is pressed and the submit button is
        // enabled. Otherwise the editor's default handling runs.
        if (submitButton.isEnabled() && EditorInfo.IME_ACTION_DONE == actionId) {
            submitCard();
            callSuper = true;
        }
        return callSuper;
    }

    @OnClick(R2.id.btn_payment_submit)
    void submitCard() {
        CardBuilder builder = new CardBuilder();
        fieldsFragment.fillCardBuilder(builder);
        PaymentMethodFragment methodFragment = PaymentMethodFragment.findFragment(this);
        Order order = Order.getCurrent();
        // The total is computed from the current order's payment and amount and the account
        // balance parsed by MathUtils.
        float total = DataStore.calculateTotal(order.payment, order.amount, MathUtils.parseAmount(UserSession.getCurrent().account.balance));
        // Formatted with two decimals under Locale.UK, so 12.5 becomes "12.50" with a dot
        // separator whatever the device locale.
        methodFragment.verifyAndTokenizeCard(builder, String.format(Locale.UK, "%.2f", total));
    }

    // Nonce Listener
    @Override
    public void onNonceCreated(Integer nonceType, PaymentMethodNonce nonce) {
        if (paymentInfo != null) {
            paymentInfo.setNonce((CardNonce) nonce);
            // The checkbox is read when the nonce arrives, not when submit was pressed.
            paymentInfo.saveCard = fieldsFragment.isSaveCardChecked();
            // Labels are refreshed after the new nonce is set so that they describe the tokenized
            // card.
            paymentInfo.refreshLabels(getContext());
            listener.onPaymentSelected(paymentInfo);
        }
    }
}
