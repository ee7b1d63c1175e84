/*
 * Blocks order submission while a basket snackbar is shown, then re-enables it and clears the
 * fragment's snackbar reference on dismissal.
 */
package com.raldador.screen.checkout.basket;

import android.support.design.widget.Snackbar;

public final class OrderBasketSnackbarCallback extends Snackbar.Callback {
    final OrderBasketFragment fragment;

    public OrderBasketSnackbarCallback(OrderBasketFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onShown(Snackbar snackbar) {
        fragment.placeOrderButtons.setCanSubmit(false);
    }

    @Override
    public final void onDismissed(Snackbar snackbar, int event) {
        fragment.snackbar = null;
        snackbar.setAction(2131297189, null);
        // placeOrderButtons is null after onDestroyView, so re-enabling is skipped then.
        if (null != fragment.placeOrderButtons) {
            fragment.placeOrderButtons.setCanSubmit(true);
        }
    }
}
