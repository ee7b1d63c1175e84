/*
 * Merges the payment options of several PaymentProvider objects into one list, in the order
 * Builder added them. getPaymentInfos builds the merged list lazily and rebuilds it only when it
 * is null or empty. refresh first has each provider refresh itself through ProviderRefresher, then
 * rebuilds, so the merged list reflects the providers' new contents. getSelectedPayment asks the
 * providers in insertion order.
 */
package unnamed;

import android.content.Context;

import com.raldador.screen.checkout.payment.info.PaymentInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import rx.Observable;

public final class CompositePaymentProvider {
    /**
     * Builder fills this with a LinkedHashSet, so duplicates are dropped and iteration follows
     * insertion order. It stays null until the first addProvider call.
     */
    public Set<PaymentProvider> providers;
    private List<PaymentInfo> paymentInfos;

    private CompositePaymentProvider() {
    }

    /**
     * Reuses the same list object, so a caller holding the list from getPaymentInfos sees it
     * change in place.
     */
    private void rebuildPaymentInfos() {
        if (paymentInfos == null) {
            paymentInfos = new ArrayList<>();
        } else {
            paymentInfos.clear();
        }

        if (providers != null) {
            for (PaymentProvider paymentProvider : providers) {
                paymentInfos.addAll(paymentProvider.getPaymentInfos());
            }
        }
    }

    public final List<PaymentInfo> getPaymentInfos() {
        // An empty merged list is rebuilt on every call, so each call asks every provider again
        // until some option appears.
        if (paymentInfos == null || paymentInfos.isEmpty()) {
            rebuildPaymentInfos();
        }

        return paymentInfos;
    }

    public final PaymentInfo getSelectedPayment() {
        if (providers != null) {
            for (PaymentProvider paymentProvider : providers) {
                if (paymentProvider.isSelected()) {
                    // The first selected provider wins, and its getSelectedPayment may still
                    // return null.
                    return paymentProvider.getSelectedPayment();
                }
            }
        }

        return null;
    }

    public final void refresh(Context context) {
        if (providers != null) {
            Observable.from(providers).subscribe(new ProviderRefresher(context));
        }

        rebuildPaymentInfos();
    }

    public interface PaymentProvider {
        List<PaymentInfo> getPaymentInfos();
        void refresh(Context context);

        boolean isOwnedPayment(PaymentInfo selectedPayment);
        /**
         * Implementations differ on "not found": SavedPaymentsProvider returns null, and
         * NativePaymentsProvider returns the list size.
         */
        Integer getPaymentPosition(PaymentInfo selectedPayment);

        boolean isSelected();
        PaymentInfo getSelectedPayment();
    }

    public static final class Builder {
        /**
         * Each Builder owns one composite; repeated addProvider calls add to it, and callers read
         * the result from this field.
         */
        public CompositePaymentProvider provider = new CompositePaymentProvider();

        public final Builder addProvider(PaymentProvider paymentProvider) {
            if (provider.providers == null) {
                provider.providers = new LinkedHashSet<>();
            }

            provider.providers.add(paymentProvider);
            return this;
        }
    }
}
