/*
 * Tab fragment for the ACCOUNT_BALANCE payment choice. newInstance stores the PaymentInfo in the
 * arguments under PAYMENT_INFO_KEY, onCreateView inflates the account-balance layout, and
 * onViewCreated hides the payment image and description views inherited from PaymentTabFragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldador.screen.checkout.new_user.payment_tabs.PaymentTabFragment;
import com.raldador.screen.checkout.payment.info.AccountBalancePaymentInfo;
import com.raldador.screen.checkout.payment.info.PaymentInfo;

public final class AccountBalancePaymentTabFragment extends PaymentTabFragment<AccountBalancePaymentInfo> {

    public static AccountBalancePaymentTabFragment newInstance(PaymentInfo paymentInfo) {
        AccountBalancePaymentTabFragment fragment = new AccountBalancePaymentTabFragment();

        Bundle args = new Bundle();
        // This is the same key string NewCardPaymentTabFragment reads in onCreate, so renaming it
        // here alone would leave the info unread by code that looks it up.
        args.putParcelable("PAYMENT_INFO_KEY", paymentInfo);
        fragment.setArguments(args);

        return fragment;
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The result of super is discarded. The returned view comes only from this layout, and
        // attachToRoot is false, so the framework attaches it later.
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.payment_tab_account_balance, container, false);
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These inherited views are touched only after super.onViewCreated has run.
        paymentImageView.setVisibility(View.GONE);
        descriptionTextView.setVisibility(View.GONE);
    }
}
