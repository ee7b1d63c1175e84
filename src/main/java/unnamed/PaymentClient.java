package unnamed;

import android.app.Activity;
import android.app.FragmentManager;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeListener;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's handle on Braintree's fragment in an activity, together with the client token that
 * the fragment was made for.
 */
public final class PaymentClient {

    private static final Map<BraintreeFragment, PaymentClient> clients = new WeakHashMap<>();

    public final BraintreeFragment fragment;
    private final String customerKey;
    private BraintreeListener listener;

    private PaymentClient(BraintreeFragment fragment, String customerKey) {
        this.fragment = fragment;
        this.customerKey = customerKey;
    }

    public static PaymentClient find(Activity activity) {
        BraintreeFragment fragment = (BraintreeFragment) activity.getFragmentManager()
                .findFragmentByTag(BraintreeFragment.TAG);
        synchronized (clients) {
            return fragment == null ? null : clients.get(fragment);
        }
    }

    public static PaymentClient create(Activity activity, String token) {
        try {
            PaymentClient client = new PaymentClient(BraintreeFragment.newInstance(activity, token), token);
            synchronized (clients) {
                // A value holds its own key, so entries never expire by themselves: the ones whose
                // fragment has left its activity are dropped here.
                for (Iterator<BraintreeFragment> it = clients.keySet().iterator(); it.hasNext(); ) {
                    if (it.next().getActivity() == null) {
                        it.remove();
                    }
                }
                clients.put(client.fragment, client);
            }
            return client;
        } catch (InvalidArgumentException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void clear(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        BraintreeFragment fragment = (BraintreeFragment) manager.findFragmentByTag(BraintreeFragment.TAG);
        if (fragment != null) {
            synchronized (clients) {
                clients.remove(fragment);
            }
            manager.beginTransaction().remove(fragment).commitNow();
        }
    }

    public String getCustomerKey() {
        return customerKey;
    }

    // The listener hears the fragment's results from attach, on resume, until bind, on pause. Both
    // arrive late, so a screen that pauses after the next one resumed leaves the next one's listener.
    public void attach(BraintreeListener listener) {
        this.listener = listener;
        fragment.addListener(listener);
    }

    public void bind(BraintreeListener listener) {
        if (this.listener == listener) {
            this.listener = null;
            fragment.removeListener(listener);
        }
    }
}
