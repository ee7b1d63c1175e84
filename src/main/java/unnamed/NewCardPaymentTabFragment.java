package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.CardNonce;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.raldador.screen.checkout.payment.info.NewCardPaymentInfo;

import java.util.Locale;
import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Manages edit of Card payment.
 */
public final class NewCardPaymentTabFragment extends Fragment
        implements PaymentMethodFragment.NonceListener, PaymentSubmitter, VoucherTab {

    /**
     * Cast from the parent fragment in onAttach, so a parent that is not a
     * PaymentSelectionListener throws ClassCastException.
     */
    private PaymentSubmitter.PaymentSelectionListener listener;
    /**
     * onNonceCreated needs this set, so the arguments must carry PAYMENT_INFO_KEY.
     */
    private NewCardPaymentInfo paymentInfo;
    private Unbinder unbinder;
    /**
     * Set in onViewCreated. getValidators, fillCardBuilder and isSaveCardChecked delegate to it, so they
     * must not run before the view exists.
     */
    private VoucherTab childFragment;

    /**
     * A BehaviorSubject replays its latest value, so subscribers that arrive after onViewCreated
     * still get the child's validators; before that they see the initial null.
     */
    private BehaviorSubject<ValidatorGroup> cardNonceSubject;

    /**
     * Created lazily so observeValidators works even when called before onViewCreated.
     */
    private BehaviorSubject<ValidatorGroup> ensureNonceSubject() {
        if (cardNonceSubject == null) {
            cardNonceSubject = BehaviorSubject.create((ValidatorGroup) null);
        }
        return cardNonceSubject;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        listener = (PaymentSubmitter.PaymentSelectionListener)getParentFragment();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // findFragment in onResume, onPause and submit relies on the helper attached here.
        PaymentMethodFragment.attachTo(this);

        Bundle args = getArguments();
        if (args != null && args.containsKey("PAYMENT_INFO_KEY")) {
            paymentInfo = args.getParcelable("PAYMENT_INFO_KEY");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.payment_tab_card, container, false);
        // The binding is released in onDestroyView, where unbind runs before super.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The child must already be in R.id.container when the view is created; if it is missing,
        // the getValidators call below fails.
        childFragment = (VoucherTab)getChildFragmentManager().findFragmentById(R.id.container);
        ensureNonceSubject().onNext(childFragment.getValidators());
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Registered on resume and cleared on pause, so a nonce reaches this tab only while it is
        // in the foreground.
        PaymentMethodFragment.findFragment(this).registerListener(this);
    }

    @Override
    public final void onPause() {
        super.onPause();

        PaymentMethodFragment.findFragment(this).clearListeners();
    }

    @Override
    public final void onDestroyView() {
        unbinder.unbind();

        super.onDestroyView();
    }

    @Override public final Observable<ValidatorGroup> observeValidators() {
        return ensureNonceSubject();
    }

    @Override public final ValidatorGroup getValidators() {
        return childFragment.getValidators();
    }

    @Override public final void fillCardBuilder(CardBuilder cardBuilder) {
        childFragment.fillCardBuilder(cardBuilder);
    }

    @Override public final boolean isSaveCardChecked() {
        return childFragment.isSaveCardChecked();
    }

    @Override
    public final void submit() {
        CardBuilder cardBuilder = new CardBuilder();
        fillCardBuilder(cardBuilder);

        PaymentMethodFragment resultFragment = PaymentMethodFragment.findFragment(this);
        // The total combines the order's payment, its amount and the pence-rounded balance.
        // Locale.UK with %.2f always gives two decimals with a dot, so 12.5 becomes 12.50 whatever
        // the device locale.
        float total = DataStore.calculateTotal(Order.getCurrent().payment, Order.getCurrent().amount,
                MathUtils.roundToPence(UserSession.getCurrent().account.balance));

        resultFragment.verifyAndTokenizeCard(cardBuilder, String.format(Locale.UK, "%.2f", total));
    }

    @Override
    public final void onNonceCreated(Integer resultCode, PaymentMethodNonce paymentMethodNonce) {
        // The cast assumes the helper reports a card nonce for this tab.
        paymentInfo.setNonce((CardNonce)paymentMethodNonce);
        // saveCard follows the child's save-card box at the moment the nonce arrives.
        paymentInfo.saveCard = isSaveCardChecked();
        // true reports the choice as valid to the parent.
        listener.onPaymentChosen(paymentInfo, true);
    }
}
