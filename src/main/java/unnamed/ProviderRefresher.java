/*
 * Calls refresh, with the Context given at construction, on each PaymentProvider it receives.
 */
package unnamed;

import android.content.Context;

final class ProviderRefresher implements Consumer {

    private final Context context;

    @Override
    public final void accept(Object paymentProvider) {
        ((CompositePaymentProvider.PaymentProvider) paymentProvider).refresh(context);
    }

    ProviderRefresher(Context context) {
        this.context = context;
    }
}
