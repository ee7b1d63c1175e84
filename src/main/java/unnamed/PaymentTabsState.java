/*
 * Holds what payment-tab switching needs: the fragment manager and container id, the payment list
 * and current selection, saved fragment states keyed by payment type, and a subject for new
 * fragments. getFragmentObservable emits the fragment the container holds when the method is
 * called, which may be null, then each fragment later pushed to fragmentSubject.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.raldador.screen.checkout.payment.info.PaymentInfo;

import java.util.HashMap;
import java.util.List;
import rx.Observable;
import rx.subjects.PublishSubject;

public final class PaymentTabsState {
    /**
     * A PublishSubject replays nothing, so only the current fragment merged in
     * getFragmentObservable covers pushes made before subscription.
     */
    public PublishSubject<Fragment> fragmentSubject;
    public FragmentManager fragmentManager;
    public HashMap<PaymentMethods2.PaymentType, Fragment.SavedState> savedStates;
    public final List<PaymentInfo> payments;

    public PaymentInfo selectedPayment;
    public int containerId;

    public PaymentTabsState(FragmentManager fragmentManager, List<PaymentInfo> payments, PaymentInfo selectedPaymentInfo) {
        this.fragmentManager = fragmentManager;
        this.selectedPayment = selectedPaymentInfo;
        this.payments = payments;
        this.containerId = R.id.payment_container;
        
        this.savedStates = new HashMap<>();
        this.fragmentSubject = PublishSubject.create();
    }

    public final Fragment getCurrentFragment() {
        return fragmentManager.findFragmentById(containerId);
    }

    public final Observable<Fragment> getFragmentObservable() {
        return Observable.merge(Observable.just(getCurrentFragment()), fragmentSubject);
    }
}
