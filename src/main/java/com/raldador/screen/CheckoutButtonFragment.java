/*
 * A checkout or basket button fragment whose layout depends on the title resource passed in its
 * arguments: the action_checkout title gets the checkout layout, any other title the basket
 * layout, which also shows the order total and a validation spinner. While resumed it listens on
 * the main thread to the current order's item history and to CheckoutManager events, whose
 * handlers refresh the amount and text; both subscriptions are dropped on pause. A click records
 * tracking events and tells the host activity, which must implement CheckoutListener, to start
 * checkout.
 */
package com.raldador.screen;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldador.R;

import java.util.Locale;

import unnamed.AdjustDeliveryEvent;
import unnamed.BasketEventTracker;
import unnamed.CheckoutButtonRefresher;
import unnamed.CheckoutButtonUpdater;
import unnamed.CheckoutManager;
import unnamed.CurrencyFormatter;
import unnamed.DataStore;
import unnamed.GoToBasketTracker;
import unnamed.Order;
import unnamed.UserSession;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class CheckoutButtonFragment extends Fragment {
    /**
     * Created in onCreate, cleared but kept in onPause so the next onResume can add to it again,
     * and dropped in onDestroy.
     */
    private CompositeSubscription subscriptions;
    private Unbinder unbinder;

    @BindView(R.id.checkout_amount_loading) View amountLoadingView;
    @BindView(R.id.checkout_amount) TextView amountTextView;
    @BindView(R.id.checkout_button_description) TextView buttonTextView;


    private CheckoutListener listener;


    public static CheckoutButtonFragment newInstance() {
        return newInstanceWithOptions(R.string.action_checkout, false);
    }

    /**
     * Title resource and hide flag go into the arguments so they survive recreation of the
     * fragment.
     */
    public static CheckoutButtonFragment newInstanceWithOptions(int buttonTitleResource, boolean hideAddItemsOnBasket) {
        Bundle args = new Bundle();
        args.putInt("button_title", buttonTitleResource);
        args.putBoolean("HIDE_ADD_ITEMS_ON_BASKET", hideAddItemsOnBasket);
        CheckoutButtonFragment fragment = new CheckoutButtonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean hasCheckoutTitle() {
        // Compares resource ids, so only the exact action_checkout string selects the checkout
        // layout and hides the amount views.
        return getArguments().getInt("button_title") == R.string.action_checkout;
    }


    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement CheckoutListener.
        this.listener = (CheckoutListener)context;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptions = new CompositeSubscription();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int viewLayout = hasCheckoutTitle() ? R.layout.fragment_button_checkout : R.layout.fragment_button_basket;
        View root = inflater.inflate(viewLayout, container, false);
        unbinder = ButterKnife.bind(this, root);

        return root;
    }

    @Override public void onResume() {
        super.onResume();

        // Drawn once immediately so the button is right before either stream emits.
        updateAmount(CheckoutManager.getInstance().validating);
        updateButtonText();

        Subscription subscription;

        subscription = Order.getCurrent().items.getHistory()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CheckoutButtonRefresher(this),
            e -> { throw new Error(e); });
        subscriptions.add(subscription);

        subscription = CheckoutManager.getInstance().events
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CheckoutButtonUpdater(this),
            e -> { throw new Error(e); });
        subscriptions.add(subscription);
    }

    @Override public void onPause() {
        super.onPause();
        // clear unsubscribes everything but leaves the composite usable; unsubscribe would make it
        // reject later additions.
        subscriptions.clear();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Bound views are nulled here, so updateAmount and updateButtonText must not run after
        // this point.
        unbinder.unbind();
        unbinder = null;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        subscriptions = null;
    }


    //-- View Binding


    @OnClick void onCheckoutClicked() {
        Order order = Order.getCurrent();
        // The add-to-basket and delivery events are sent only when DataStore allows checkout; the
        // go-to-basket event and the listener call happen either way.
        if(DataStore.canCheckout(UserSession.getCurrent(), order)) {
            BasketEventTracker.trackAddToBasket(getContext(), "checkout_start");
            AdjustDeliveryEvent.send(getContext(), order.restaurant);
        }

        GoToBasketTracker.trackGoToBasket(getContext(), Order.getCurrent().restaurant.id);

        listener.onCheckoutStarted(getArguments().getBoolean("HIDE_ADD_ITEMS_ON_BASKET"));
    }


    public final void updateAmount(boolean validating) {
        // Only the basket layout is expected to have the amount views; the binding lets them be
        // absent, so the checkout layout skips them entirely.
        if(!hasCheckoutTitle()) {
            // While validating the spinner shows and the amount hides, and the reverse otherwise;
            // INVISIBLE keeps both views taking up space.
            amountLoadingView.setVisibility(validating ? View.VISIBLE : View.INVISIBLE);

            String currentAmount = CurrencyFormatter.formatCurrency(Order.getCurrent().getItemsTotal());
            amountTextView.setText(currentAmount);

            amountTextView.setVisibility(validating ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public final void updateButtonText() {
        int count = Order.getCurrent().getItemCount();
        // The count both picks the plural form and fills the format argument, e.g. 3 selects the
        // plural form and substitutes 3.
        String countText = getContext().getResources().getQuantityString(R.plurals.plurals_quantity, count, count);

        String buttonText = getString(getArguments().getInt("button_title"));
        // Locale.UK fixes the formatting; the text is the title, a space, then the quantity text.
        buttonTextView.setText(String.format(Locale.UK, "%s %s", buttonText, countText));
    }


    //-- View Visibility


    /** Shows or hides this fragment when its current visibility differs from the requested one.
     *
     * @param show whether to show this view.
     */
    public final void setShown(boolean show) {
        // show != !isHidden() is true only when the requested state differs from the current one,
        // so no transaction is committed when nothing would change.
        if (show != !isHidden()) {
            if (show) {
                getFragmentManager().beginTransaction().show(this).commit();
            } else {
                getFragmentManager().beginTransaction().hide(this).commit();
            }
        }
    }


    //-- Listener


    public interface CheckoutListener {
        /**
         * Receives the HIDE_ADD_ITEMS_ON_BASKET flag stored in the fragment's arguments.
         */
        void onCheckoutStarted(boolean hideAddItemsOnBasket);
    }
}
