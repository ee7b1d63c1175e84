/*
 * Screen that lists the payment methods that can be newly added for the current session and order,
 * built from a single native provider into a RecyclerView. Row clicks go to
 * NewPaymentClickHandler. A nonce later delivered by the attached PaymentMethodFragment completes
 * a pending PayPal choice held in paymentInfo: onNonceCreated sets the nonce, refreshes the labels
 * and hands the info to the host activity through NewPaymentListener. The fragment registers with
 * the helper in onResume and clears the helper's listeners in onPause.
 */
package com.raldador.screen.checkout.payment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braintreepayments.api.models.PayPalAccountNonce;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.raldador.R;
import com.raldador.common_ui.decoration.DividerDecoration;
import com.raldador.screen.appbar.AppBar;
import com.raldador.screen.checkout.payment.info.NewPayPalPaymentInfo;
import com.raldador.screen.checkout.payment.info.PaymentInfo;

import unnamed.AppBarConfig;
import unnamed.BaseFragment;
import unnamed.PaymentMethodFragment;
import unnamed.CompositePaymentProvider;
import unnamed.NativePaymentsProvider;
import unnamed.NewPaymentClickHandler;
import unnamed.Order;
import unnamed.PaymentSelectionCallback;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.UserSession;

/**
 * Lists payment methods that can be added. A PayPal choice completes when its nonce arrives
 * through PaymentMethodFragment.
 */
public class NewPaymentFragment extends BaseFragment implements PaymentMethodFragment.NonceListener {

    @BindView(R.id.payment_list_recycler_view)
    RecyclerView recyclerView;

    private Unbinder unbinder;
    /**
     * The host activity, cast in onAttach; PaymentActivity implements it.
     */
    public NewPaymentListener listener;
    /**
     * The choice awaiting a nonce; it is public so code outside this class can set it, and only a
     * NewPayPalPaymentInfo is acted on.
     */
    public PaymentInfo paymentInfo;


    public static NewPaymentFragment newInstance() {
        return new NewPaymentFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because the context is cast, the hosting activity must implement NewPaymentListener or
        // attaching throws ClassCastException.
        listener = (NewPaymentListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PaymentMethodFragment.attachTo(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppBar.setConfig(this, AppBarConfig.builder(getContext())
                .setTitleRes(R.string.payment_title)
                .config);

        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        // Bound here rather than in onViewCreated, so recyclerView is ready when onViewCreated
        // runs.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        UserSession session = UserSession.getCurrent();
        Order order = Order.getCurrent();

        // Only one provider is added, so the list holds just the native methods for this session
        // and order.
        CompositePaymentProvider providerGroup = new CompositePaymentProvider.Builder()
                .addProvider(new NativePaymentsProvider(getContext(), session, order))
                .provider;

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list does not take part in a scrolling parent's nested
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        DividerDecoration dividerDecoration = new DividerDecoration(getContext(), LinearLayoutManager.VERTICAL, 0);
        recyclerView.addItemDecoration(dividerDecoration);
        PaymentsAdapter adapter = new PaymentsAdapter(getContext(), providerGroup.getPaymentInfos());
        // Row clicks go to NewPaymentClickHandler, which is given this fragment.
        adapter.setOnItemClickListener(new NewPaymentClickHandler(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        ScreenTracker.logScreen(getContext(), ScreenName.ADD_PAYMENT_METHOD);

        // Registered only while resumed and paired with clearListeners in onPause.
        PaymentMethodFragment.findFragment(this).registerListener((Object) this);
    }

    @Override
    public void onPause() {
        super.onPause();
        PaymentMethodFragment.findFragment(this).clearListeners();
    }

    @Override
    public void onDestroyView() {
        // Releases the recyclerView link that was bound in onCreateView.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public final void onNonceCreated(@Nullable Integer integer, PaymentMethodNonce paymentMethodNonce) {
        // A null info or any other info type returns without doing anything, so unrelated nonces
        // are ignored.
        if (paymentInfo == null || !(paymentInfo instanceof NewPayPalPaymentInfo)) {
            return;
        }

        ((NewPayPalPaymentInfo) paymentInfo).setNonce((PayPalAccountNonce) paymentMethodNonce);
        // Labels are rebuilt after the nonce is set, so they can use it.
        paymentInfo.refreshLabels(getContext());

        // PaymentActivity applies the info to the current order and finishes.
        listener.onPaymentSelected(paymentInfo);
    }

    /**
     * Adds openNewCard to the selection callback; PaymentActivity answers it by pushing
     * NewCardFragment.
     */
    public interface NewPaymentListener extends PaymentSelectionCallback {
        void openNewCard(PaymentInfo paymentProviderInfo);
    }
}
