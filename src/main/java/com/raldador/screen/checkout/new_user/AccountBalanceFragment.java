/*
 * Shows the signed-in user's account balance beside the current order's item total, plus a line
 * saying either that the balance covers the order or how much is still owed. Both are drawn on
 * each resume. A subscription to the checkout manager's event stream is held only between onResume
 * and onPause. Its consumer receives this fragment and can call the two public update methods to
 * redraw. Views are bound in onCreateView and released in onDestroyView, so the update methods
 * need a live view.
 */
package com.raldador.screen.checkout.new_user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldador.R;

import unnamed.AccountBalanceResultConsumer;
import unnamed.BaseFragment;
import unnamed.CheckoutManager;
import unnamed.CurrencyFormatter;
import unnamed.EmptyAction2;
import unnamed.MainThreadScheduler;
import unnamed.MathUtils;
import unnamed.Order;
import unnamed.PaymentProviderBase;
import rx.Subscription;
import unnamed.UserSession;

public class AccountBalanceFragment extends BaseFragment {
    @BindView(R.id.account_balance_value) TextView accBalanceValue;
    @BindView(R.id.order_total_value) TextView orderValue;
    @BindView(R.id.account_balance_description) TextView accBalanceDescription;

    private Subscription balanceSubscription;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater,
            final ViewGroup container,
            Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_account_balance, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBalanceValues();
        updateDescription();
        // Opened here rather than at view creation so events are handled only while the fragment
        // is visible. Values arrive on the main thread because the consumer writes to views, and
        // errors go to an empty action, so a failing stream is ignored.
        balanceSubscription = CheckoutManager.getInstance().events
                .observeOn(MainThreadScheduler.get())
                .subscribe(new AccountBalanceResultConsumer(this), EmptyAction2.empty());
    }

    @Override
    public void onPause() {
        // Nulling the field after cancelling marks that no subscription is live, so a later pause
        // without a resume does nothing.
        if (balanceSubscription != null) {
            balanceSubscription.unsubscribe();
            balanceSubscription = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Clears the three view fields through the generated binding; a second call would throw
        // IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }

    public final void updateBalanceValues() {
        accBalanceValue.setText(CurrencyFormatter.formatCurrency(getRemainingBalance()));
        orderValue.setText(CurrencyFormatter.formatCurrency(Order.getCurrent().getItemsTotal()));
    }

    public final void updateDescription() {
        boolean sufficient = PaymentProviderBase.isBalanceSufficient(
                Order.getCurrent(),
                UserSession.getCurrent());

        if (sufficient) {
            accBalanceDescription.setText(R.string.account_balance_description_sufficient);
        } else {
            // What is still owed is the item total minus the balance, for example 25.00 - 10.50 =
            // 14.50, so the text receives the formatted balance "10.50" and the remainder "14.50".
            final String remainder = CurrencyFormatter.formatCurrency(
                    Order.getCurrent().getItemsTotal() - getRemainingBalance());
            accBalanceDescription.setText(getString(R.string.account_balance_description,
                    CurrencyFormatter.formatCurrency(getRemainingBalance()),
                    remainder));
        }
    }

    /**
     * Parses the balance from the session's account on every call, so each redraw uses the session
     * current at that moment.
     */
    private static float getRemainingBalance() {
        return MathUtils.parseAmount(UserSession.getCurrent().account.balance);
    }
}
