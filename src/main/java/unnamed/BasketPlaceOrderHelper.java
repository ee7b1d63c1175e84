/*
 * A retained child fragment that turns payment-method results into payment state on the current
 * order and submit calls on its parent. onCreate attaches a PaymentMethodFragment to it. onResume
 * registers this as that fragment's listener and onPause clears the listeners, so nonces and
 * results are only handled while this fragment is resumed. onAttach casts the parent to
 * PlaceOrderButtons.PlaceOrderListener, so the parent must implement it. When a card needs its
 * CVV, a dialog is shown, and its result comes back through onActivityResult and tokenizes the
 * card again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.braintreepayments.api.models.CardNonce;
import com.braintreepayments.api.models.GooglePaymentCardNonce;
import com.braintreepayments.api.models.PayPalAccountNonce;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.raldador.screen.checkout.CvvInputDialog;

import java.util.Locale;
import rx.Subscription;

public final class BasketPlaceOrderHelper extends Fragment implements
    PaymentMethodFragment.ResultListener,
    PaymentMethodFragment.NonceListener {
  /**
   * Request code passed to the CVV dialog and matched again in onActivityResult.
   */
  private static final int REQUEST_CVV = 100;

  private PlaceOrderButtons.PlaceOrderListener placeOrderListener;

  public static BasketPlaceOrderHelper findHelper(Fragment parent) {
    FragmentManager fm = parent.getChildFragmentManager();
    // findFragmentByTag gives null when no fragment with this tag was added to the parent's child
    // manager.
    return (BasketPlaceOrderHelper) fm.findFragmentByTag("BasketPlaceOrderHelper");
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 1 for the CVV request counts; every other request or result code is
    // ignored.
    boolean verified = REQUEST_CVV == requestCode && resultCode == 1;
    if (verified) {
      PaymentMethodFragment helper = PaymentMethodFragment.findFragment(this);
      // The dialog returns the typed CVV as the SUBMITTED_INPUT string extra.
      String input = data.getStringExtra("SUBMITTED_INPUT");

      ActivityNavigator.show(helper, helper.getActivity());
      Subscription subscription = helper.getClientObservable()
          .subscribe(client -> PaymentMethodFragment.tokenizeCard(input, client),
              new ErrorToastAction(helper));
      // The subscription is added to the payment fragment's own subscriptions, not kept here.
      helper.subscriptions.add(subscription);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException if the parent fragment does not implement the listener.
    placeOrderListener = (PlaceOrderButtons.PlaceOrderListener) getParentFragment();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PaymentMethodFragment.attachTo(this);
    // With the instance retained, onAttach still runs after each configuration change, so
    // placeOrderListener is set again from the new parent.
    setRetainInstance(true);
  }

  @Override
  public final void onResume() {
    super.onResume();
    PaymentMethodFragment fragment = PaymentMethodFragment.findFragment(this);
    fragment.registerListener(this);
  }

  @Override
  public final void onPause() {
    super.onPause();
    PaymentMethodFragment fragment = PaymentMethodFragment.findFragment(this);
    fragment.clearListeners();
  }

  public final void showCvvDialog() {
    // With no saved card list the CVV dialog is not shown at all.
    PaymentMethodList<CreditCard> items = UserSession.getCurrent().payment.cards;

    if (items != null) {
      String inputToken = Order.getCurrent().payment.paymentToken;
      CreditCard card = items.findByToken(inputToken);
      CvvInputDialog.builder()
          .setCard(card)
          .show(this, REQUEST_CVV);
    }
  }

  @Override
  public final void onNonceCreated(Integer resultCode, PaymentMethodNonce nonce) {
    PaymentMethods2 payment = Order.getCurrent().payment;
    boolean handled = false;
    // The casts show the codes: 0 is a card, 1 is PayPal and 2 is Google Pay. Any other code
    // changes nothing and falls through to onSubmitAction(7).
    if (resultCode == 0) {
      CardNonce cardNonce = (CardNonce) nonce;
      PaymentMethods2.PaymentDetails cardDetails =
          CardDetailsFactory.cardDetails(cardNonce, payment.details);
      // With a complete payment and non-empty last two digits, details are replaced in place. A
      // verified collection whose nonce has no possible liability shift then asks for the CVV.
      boolean saving = payment.isComplete() && !TextUtils.isEmpty(cardNonce.getLastTwo());
      // Example: a complete payment and a card nonce whose last two digits are "42" takes this
      // branch. If that nonce has no 3-D Secure info and the order is a verified collection,
      // handled becomes true and the CVV dialog replaces the submit call.
      if (saving) {
        payment.setPaymentDetails(null, null);
        payment.responseNonce = cardNonce.getNonce();
        payment.details = cardDetails;
        if ((cardNonce.getThreeDSecureInfo() == null || !cardNonce.getThreeDSecureInfo().isLiabilityShiftPossible())
            && Order.getCurrent().isVerifiedCollection()) {
          payment.responseNonce = cardNonce.getNonce();
          handled = true;
          showCvvDialog();
        }
      } else {
        // An incomplete payment, or empty last two digits, stores nonce and details together
        // through setPaymentDetails.
        payment.setPaymentDetails(cardNonce.getNonce(), cardDetails);
      }
    } else if (1 == resultCode) {
      PayPalAccountNonce paypalNonce = (PayPalAccountNonce) nonce;
      PaymentMethods2.PaymentDetails paypalDetails =
          CardDetailsFactory.paypalDetails(paypalNonce);
      // The PayPal email is kept on the payment apart from the details.
      payment.payPalEmail = paypalNonce.getEmail();
      payment.setPaymentDetails(nonce.getNonce(), paypalDetails);
    } else if (2 == resultCode) {
      PaymentMethods2.PaymentDetails googleDetails =
          CardDetailsFactory.googlePayDetails((GooglePaymentCardNonce) nonce);
      // The Google Pay nonce is saved with the context before it is set on the payment.
      new GooglePayNonceStore().saveNonce(getContext(), (GooglePaymentCardNonce) nonce);
      payment.setPaymentDetails(nonce.getNonce(), googleDetails);
      // Google Pay returns early: it reports submit state 1 and never calls onSubmitAction(7).
      placeOrderListener.onSubmitStateChanged(1);
      return;
    }
    // handled is true only when the CVV dialog took over the submit.
    if (!handled) {
      placeOrderListener.onSubmitAction(7);
    }
  }

  @Override
  public final void onResult(Integer resultCode) {
    if (resultCode == 0) {
      // Only result code 0 with a complete payment starts checkout processing; every other case
      // does nothing.
      if (Order.getCurrent().payment.isComplete()) {
        CheckoutManager.getInstance().process(null);
      }
    }
  }

  public static String formatTotal() {
    float amount =
        DataStore.calculateTotal(Order.getCurrent().payment,
            Order.getCurrent().amount,
            MathUtils.toFloat(UserSession.getCurrent().account.balance));
    // Locale.UK fixes a dot as decimal separator with two places, so 12.5f becomes "12.50".
    return String.format(Locale.UK, "%.2f", amount);
  }
}
