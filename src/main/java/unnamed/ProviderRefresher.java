package unnamed;

import android.content.Context;

final class ProviderRefresher implements fcb {

    private final Context context;

    @Override
    public final void a(Object paymentProvider) {
        ((CompositePaymentProvider.PaymentProvider) paymentProvider).refresh(context);
    }

    ProviderRefresher(Context context) {
        this.context = context;
    }
}
