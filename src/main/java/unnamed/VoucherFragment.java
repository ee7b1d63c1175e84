/*
 * Retained headless fragment that validates voucher codes and applies them to the current order. A
 * code comes from the input dialog, from the saved voucher, or from a direct submitVoucher call.
 * validateVoucher checks it off the main thread, refreshes the account and may reprice the order,
 * while helper callbacks show dialogs and push VoucherState values through voucherStates. onCreate
 * builds the subject and the subscription set, so it must run before any check is started.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.raldador.common_ui.dialog.InputDialog;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public final class VoucherFragment extends Fragment {
   /**
    * Emits 0 when a check starts, 1 on success, 2 on failure, and 3 when empty input clears the
    * voucher.
    */
   public PublishSubject<VoucherFragment.VoucherState> voucherStates;
   /**
    * Holds the submitVoucher subscriptions so that onPause can cancel checks still in flight.
    */
   private CompositeSubscription subscriptions;

   public static VoucherFragment attach(FragmentActivity activity) {
      // Reuses the fragment already added under the tag, so an activity holds only one.
      VoucherFragment fragment = find(activity);
      if(fragment == null) {
         VoucherFragment created = new VoucherFragment();
         activity.getSupportFragmentManager().beginTransaction().add(created, "VoucherHelper").commit();
         fragment = created;
      }

      return fragment;
   }

   public static VoucherFragment find(FragmentActivity activity) {
      return (VoucherFragment)activity.getSupportFragmentManager().findFragmentByTag("VoucherHelper");
   }

   static final Voucher asVoucher(Voucher voucher) {
      return voucher;
   }

   /**
    * Each of these accessors reads Order.getCurrent() at call time, so it follows whichever order
    * is current at that moment.
    */
   static Order getOrder() {
      return Order.getCurrent();
   }

   static PaymentMethods2 getPaymentMethods() {
      return Order.getCurrent().payment;
   }

   static Voucher getVoucher() {
      return Order.getCurrent().voucher;
   }

   static final Observable justVoucher(Voucher voucher) {
      return Observable.just(voucher);
   }

   public static boolean shouldShowVoucherPrompt(Context context) {
      Voucher voucher = Order.getCurrent().voucher;
      // True only when payment is not cash, vouchers are enabled, nothing has been submitted yet
      // and the order has no voucher code. Any one condition failing hides the prompt.
      return !Order.getCurrent().payment.hasType(PaymentMethods2.PaymentType.CASH) && Voucher.isVoucherEnabled(context) && !voucher.submitted && TextUtils.isEmpty(voucher.code);
   }

   public final Observable<Voucher> fetchVoucher() {
      // Validates the saved voucher's code as source 1. Unlike submitVoucher, this returns the
      // stream unsubscribed, so nothing runs until the caller subscribes.
      return this.validateVoucher(Voucher.load(this.getContext()).code, 1);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only request 1, the code showVoucherInput opens the dialog with, combined with result 1 is
      // handled. Any other pair changes nothing.
      if(requestCode == 1 && resultCode == 1) {
         String input = data.getStringExtra("SUBMITTED_INPUT");
         // Marked as submitted even for empty input, so shouldShowVoucherPrompt returns false
         // afterwards.
         Order.getCurrent().voucher.submitted = true;
         if(TextUtils.isEmpty(input)) {
            // Empty input removes the voucher, reprocesses checkout and publishes state 3, with no
            // server check.
            Order.getCurrent().voucher.clear();
            CheckoutManager.getInstance().process((Object)null);
            this.publishState(3);
         } else {
            // A typed code is validated as source 2, which the handlers log as manual entry.
            this.submitVoucher(input, 2);
         }
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Retained, so the subject and subscriptions outlive configuration changes.
      this.setRetainInstance(true);
      this.subscriptions = new CompositeSubscription();
      this.voucherStates = PublishSubject.create();
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      this.subscriptions = null;
      this.voucherStates = null;
   }

   @Override
   public final void onPause() {
      super.onPause();
      // clear() unsubscribes every check, which fires each check's doOnUnsubscribe hide.
      this.subscriptions.clear();
   }

   final void publishState(int state) {
      this.voucherStates.onNext(new VoucherFragment.VoucherState(state));
   }

   public final void showVoucherInput(String code) {
      String currentCode = Order.getCurrent().voucher.code;
      // With no code given, the dialog is prefilled with the order's current voucher code, or left
      // empty if there is none.
      if(TextUtils.isEmpty(code)) {
         code = "";
         if(!TextUtils.isEmpty(currentCode)) {
            code = currentCode;
         }
      }

      // Request code 1 ties the dialog's result back to onActivityResult.
      InputDialog.builder().setTitle(this.getString(2131296539)).setHint((CharSequence)this.getString(2131296723)).setPreFilledInput((CharSequence)code).setPositiveButton(this.getString(2131296904)).setNegativeButton(this.getString(2131296613)).show(this, 1);
   }

   public final void submitVoucher(String code, int source) {
      // Both handlers do nothing, because results and errors are handled by the callbacks inside
      // validateVoucher. The subscription is kept so onPause can cancel it.
      Subscription subscription = this.validateVoucher(code, source).observeOn(MainThreadScheduler.get()).subscribe(EmptyAction2.get(), EmptyAction2.get());
      this.subscriptions.add(subscription);
   }

   private Observable<Voucher> validateVoucher(String code, int source) {
      // Validation runs on io, and the start, result and error callbacks run on the main thread.
      // Work then moves back to io to refresh the account, whose value is replaced by the voucher.
      // Finally VoucherSaveMapper may apply the voucher to the order.
      return Voucher.validate(code).subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get()).doOnSubscribe(new VoucherLoadAction(this)).doOnUnsubscribe(() -> ActivityNavigator.hide(this)).doOnNext(new VoucherResultHandler(this, source)).doOnError(new VoucherErrorHandler(this, code, source)).observeOn(Schedulers.io()).flatMap(voucher -> UserSession.getCurrent().refreshAccount().map(new VoucherMapper((Voucher) voucher))).flatMap(new VoucherSaveMapper(this, source));
   }

   public static final class VoucherState {
      private int code;

      public VoucherState(int code) {
         this.code = code;
      }

      /**
       * True only for state 1, published when a voucher has been accepted.
       */
      public final boolean isSuccess() {
         boolean success;
         if(this.code == 1) {
            success = true;
         } else {
            success = false;
         }

         return success;
      }

      /**
       * True only for state 0, published while a voucher is being checked.
       */
      public final boolean isFetching() {
         return this.code == 0;
      }
   }
}
