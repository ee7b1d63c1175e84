/*
 * Cash payment tab: it reuses the base tab's argument parsing, view binding and icon and
 * description setup, swaps in a cash-specific layout, and then shows the account balance label
 * only when the current user session holds a positive balance.
 */
package com.raldador.screen.checkout.new_user.payment_tabs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.raldador.R;
import com.raldador.screen.checkout.payment.info.CashPaymentInfo;
import com.raldador.screen.checkout.payment.info.PaymentInfo;

import unnamed.MathUtils;
import unnamed.UserSession;

public class CashPaymentTabFragment extends PaymentTabFragment<CashPaymentInfo> {
    @BindView(R.id.account_balance_label_password)
    View cashAccBalance;

    /**
     * Stores the info under the same "PAYMENT_INFO_KEY" the base onCreate reads, so paymentInfo is
     * set before the view is built.
     */
    public static CashPaymentTabFragment newInstance(PaymentInfo paymentInfo) {
        CashPaymentTabFragment fragment = new CashPaymentTabFragment();

        Bundle args = new Bundle();
        args.putParcelable("PAYMENT_INFO_KEY", paymentInfo);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_payment_as_cash, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must run first: the base onViewCreated binds the views, including cashAccBalance, which
        // is used just below.
        super.onViewCreated(view, savedInstanceState);

        UserSession currentSession = UserSession.getCurrent();
        // Any balance whose MathUtils.toFloat value is 0 or less hides the label with GONE, so it
        // takes no space; a value of 5.2 makes it visible.
        int accountBalanceVisibility = MathUtils.toFloat(currentSession.account.balance) > 0
                ? View.VISIBLE
                : View.GONE;
        cashAccBalance.setVisibility(accountBalanceVisibility);

    }
}
