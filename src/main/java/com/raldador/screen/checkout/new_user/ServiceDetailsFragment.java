/*
 * Lets the user choose delivery or collection for the current order, hosting a delivery address
 * form and a collection details fragment as children and showing the chosen time slot. onCreate
 * seeds a working location from the saved bundle, the order's location, or a new location with a
 * postcode, and onSaveInstanceState saves it as a Serializable. Views refresh from the order's
 * fulfilment type: updateServiceView sets the radios, shows one child fragment and sets headings
 * and time text. A click goes through DataStore.selectServiceType and, when that reports a change,
 * refreshes and processes checkout. observeValid, observeLoading and observeSuccess use
 * deliveryForm, set in onViewCreated, so they need the view created first.
 */
package com.raldador.screen.checkout.new_user;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldador.common_ui.widget.CheckableRelativeLayout;
import com.raldador.screen.checkout.basket.TimeSlotsDialog;
import com.raldador.screen.checkout.location.CollectionDetailsFragment;
import com.raldador.screen.checkout.location.LocationFieldsFragment;

import unnamed.AddressLookupView;
import unnamed.AlertDialogFragment;
import unnamed.CheckoutManager;
import unnamed.DataStore;
import unnamed.EmptyAction2;
import unnamed.Location2;
import unnamed.LocationSelectionView;
import unnamed.MainThreadScheduler;
import rx.Observable;
import unnamed.Order;
import unnamed.PaymentSource;
import unnamed.Postcode;
import unnamed.Restaurant;
import unnamed.ServiceDetailsErrorConsumer;
import unnamed.ServiceDetailsUpdateFunction;
import unnamed.ServiceType;
import rx.subscriptions.CompositeSubscription;
import unnamed.DeliveryTime;

public class ServiceDetailsFragment extends Fragment implements AddressLookupView {
    @BindView(2131755904)
    CheckableRelativeLayout collectionRadio;
    private Fragment collectionFragment;
    @BindView(2131755902)
    CheckableRelativeLayout deliveryRadio;
    private Fragment deliveryFragment;

    /**
     * Working location edited through the delivery form; observeSuccess saves a copy of it.
     */
    public Location2 location;
    /**
     * The delivery child fragment seen through its LocationSelectionView interface.
     */
    private LocationSelectionView deliveryForm;
    @BindView(2131755730)
    TextView serviceHeadLine;
    @BindView(2131755717)
    ViewGroup serviceRadios;
    @BindView(2131755731)
    TextView timeHeadLine;
    @BindView(2131755732)
    TextInputEditText timeInputText;

    private Unbinder unbinder;

    /**
     * Created in onCreate, filled in onResume, cleared in onPause.
     */
    private CompositeSubscription subscriptions;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 341:
                // Only result code 1 updates the postcode; any other result leaves the location
                // unchanged.
                if (resultCode == 1) {
                    Postcode newPostcode = new Postcode(data.getStringExtra("SUBMITTED_INPUT"));
                    this.location.postcode = newPostcode;
                    updateServiceHeading();
                    return;
                }
                return;
            case 342:
                // 342 is the request code onTimeInputSelected registers, so any result from the
                // time slot dialog refreshes the time text and re-processes checkout.
                updateTimeText();
                CheckoutManager.getInstance().process((Object) null);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.subscriptions = new CompositeSubscription();
        // A restored location returns early and skips reading the order.
        if (savedInstanceState != null) {
            this.location = (Location2) savedInstanceState.getSerializable("LOCATION_KEY");
            return;
        }
        this.location = new Location2();
        PaymentSource paymentSource = Order.getCurrent().priceInfo;
        // With a nonce the order's location is copied; otherwise a new location takes a postcode
        // built from the price info's cardNumber field.
        if (paymentSource.hasNonce()) {
            this.location = Order.getCurrent().location.copy();
        } else {
            this.location.postcode = new Postcode(paymentSource.cardNumber);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968745, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.serviceRadios.setFocusableInTouchMode(true);
        Restaurant restaurant = Order.getCurrent().restaurant;
        // Collection is marked selected when the restaurant lacks online payment, and delivery
        // when the order is below minimum or the restaurant is closed, the same conditions that
        // make the click handlers show an error.
        this.collectionRadio.setSelected(!restaurant.isOnlinePayment);
        this.deliveryRadio.setSelected(Order.getCurrent().isBelowMinimum() || !restaurant.isOpen);
        FragmentManager service = getChildFragmentManager();
        // Looking up by tag reuses child fragments the child manager already holds after
        // recreation instead of adding duplicates; both go into the same container and
        // updateServiceView decides which is visible.
        this.deliveryFragment = service.findFragmentByTag("DELIVERY_FRAGMENT");
        if (this.deliveryFragment == null) {
            this.deliveryFragment = LocationFieldsFragment.newInstance(this.location, Order.getCurrent().restaurant.id, false);
            service.beginTransaction().add(2131755284, this.deliveryFragment, "DELIVERY_FRAGMENT").commit();
        }
        // The delivery fragment must implement LocationSelectionView or this cast throws.
        this.deliveryForm = (LocationSelectionView) this.deliveryFragment;
        this.collectionFragment = service.findFragmentByTag("COLLECTION_FRAGMENT");
        if (this.collectionFragment == null) {
            this.collectionFragment = CollectionDetailsFragment.newInstance();
            service.beginTransaction().add(2131755284, this.collectionFragment, "COLLECTION_FRAGMENT").commit();
        }
        try {
            // Runs the pending adds now so the child fragments exist before onResume shows and
            // hides them; an IllegalStateException from this does not stop view creation.
            service.executePendingTransactions();
        } catch (IllegalStateException e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checkout events reach ServiceDetailsErrorConsumer on the main thread until onPause
        // clears the subscription.
        this.subscriptions.add(CheckoutManager.getInstance().events.observeOn(MainThreadScheduler.instance()).subscribe(new ServiceDetailsErrorConsumer(this), EmptyAction2.instance()));
        updateServiceView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("LOCATION_KEY", this.location);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.subscriptions.clear();
    }

    @Override
    public void onDestroyView() {
        this.unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.subscriptions = null;
    }

    public final void updateServiceView() {
        updateServiceHeading();
        // A fulfilment that is neither delivery nor collection leaves both radios as they are and
        // hides both child fragments.
        ServiceType orderType = Order.getCurrent().orderType.fulfilment;
        if (ServiceType.DELIVERY.equals(orderType)) {
            this.deliveryRadio.setChecked(true);
            this.collectionRadio.setChecked(false);
        } else if (ServiceType.COLLECTION.equals(orderType)) {
            this.deliveryRadio.setChecked(false);
            this.collectionRadio.setChecked(true);
        }
        orderType = Order.getCurrent().orderType.fulfilment;
        if (ServiceType.DELIVERY.equals(orderType)) {
            getChildFragmentManager().beginTransaction().show(this.deliveryFragment).hide(this.collectionFragment).commit();
        } else if (ServiceType.COLLECTION.equals(orderType)) {
            getChildFragmentManager().beginTransaction().show(this.collectionFragment).hide(this.deliveryFragment).commit();
        } else {
            getChildFragmentManager().beginTransaction().hide(this.collectionFragment).hide(this.deliveryFragment).commit();
        }
        orderType = Order.getCurrent().orderType.fulfilment;
        if (ServiceType.DELIVERY.equals(orderType)) {
            this.timeHeadLine.setText(2131296692);
        } else if (ServiceType.COLLECTION.equals(orderType)) {
            this.timeHeadLine.setText(2131296656);
        }
        updateTimeText();
    }

    private void updateServiceHeading() {
        ServiceType orderType = Order.getCurrent().orderType.fulfilment;
        if (ServiceType.DELIVERY.equals(orderType)) {
            this.serviceHeadLine.setCompoundDrawablesWithIntrinsicBounds(2130837706, 0, 0, 0);
            this.serviceHeadLine.setText(getString(2131296693));
        } else if (ServiceType.COLLECTION.equals(orderType)) {
            this.serviceHeadLine.setCompoundDrawablesWithIntrinsicBounds(2130837638, 0, 0, 0);
            this.serviceHeadLine.setText(getString(2131296659));
        }
    }

    private void updateTimeText() {
        ServiceType serviceType = Order.getCurrent().orderType.fulfilment;
        // A missing slot, or one without a value, shows the placeholder text instead of a label.
        DeliveryTime selectedSlot = Order.getCurrent().getLazyInfo().getSelectedTime(serviceType);
        Restaurant restaurant = Order.getCurrent().restaurant;
        if (selectedSlot == null || !selectedSlot.hasValue()) {
            this.timeInputText.setText(2131296873);
            return;
        }
        String label = selectedSlot.label;
        // Fixed slots get their label formatted into a string resource only for delivery with
        // delivery available, or collection at a restaurant flagged isNew.
        if (selectedSlot.fixed && ((ServiceType.DELIVERY == serviceType && restaurant.isDeliveryAvailable) || (ServiceType.COLLECTION == serviceType && restaurant.isNew))) {
            label = getString(2131296564, selectedSlot.label);
        }
        this.timeInputText.setText(label);
    }

    @Override
    public final Observable<Boolean> observeValid() {
        // The service type stream begins with the current type and then follows changes; since &&
        // binds tighter than ||, collection is valid whatever the form says, while delivery needs
        // a valid form.
        return Observable.combineLatest(this.deliveryForm.getPaymentDetails().combinedResult(), Observable.concat(Observable.just(Order.getCurrent().orderType.fulfilment), Order.getCurrent().orderType.getChanges()),
                (valid, serviceType) -> ServiceType.COLLECTION.equals(serviceType) || ServiceType.DELIVERY.equals(serviceType) && valid);
    }

    @Override
    public final Observable<Boolean> observeLoading() {
        // Collection reports true at once; delivery follows the form's async result; any other
        // type returns null.
        ServiceType orderType = Order.getCurrent().orderType.fulfilment;
        if (ServiceType.COLLECTION.equals(orderType)) {
            return Observable.just(Boolean.valueOf(true));
        }
        if (ServiceType.DELIVERY.equals(orderType)) {
            return this.deliveryForm.getPaymentDetails().combinedAsyncResult();
        }
        return null;
    }

    @Override
    public final Observable<Void> observeSuccess() {
        Observable then;
        if (ServiceType.COLLECTION.equals(Order.getCurrent().orderType.fulfilment)) {
            then = Observable.just(null);
        } else {
            // A copy is saved, so the working location stays unchanged; the copy is also handed to
            // the form as its selected address before saving.
            Location2 updatedLocation = this.location.copy();
            this.deliveryForm.setSelectedAddress(updatedLocation);
            then = updatedLocation.saveLocation().flatMap(new ServiceDetailsUpdateFunction(this, updatedLocation));
        }
        return then;
    }

    @Override
    public final void reset() {
        updateServiceView();
    }

    @OnClick
    void onDeliverySelected() {
        // Closed restaurants get an error dialog, and an open one below the minimum gets an alert
        // instead of switching to delivery.
        if (Order.getCurrent().restaurant.isOpen) {
            if (Order.getCurrent().isBelowMinimum()) {
                AlertDialogFragment.withFragment(this).setTitle(2131297066).setMessage(2131297065).setPositiveButton(2131296904, null).show();
                return;
            } else {
                selectService(ServiceType.DELIVERY);
                return;
            }
        }
        showErrorDialog(getString(2131296687));
    }

    @OnClick
    void onCollectionSelected() {
        // Collection is allowed only when the restaurant supports online payment.
        if (Order.getCurrent().restaurant.isOnlinePayment) {
            selectService(ServiceType.COLLECTION);
        } else {
            showErrorDialog(getString(2131296650));
        }
    }

    @OnClick
    void onTimeInputSelected() {
        TimeSlotsDialog timeSlotsFragment = TimeSlotsDialog.newInstance();
        // Request code 342 routes the dialog's result to the matching case in onActivityResult.
        timeSlotsFragment.setTargetFragment(this, 342);
        timeSlotsFragment.showFor(this, null, 0);
    }

    public static Order getAppState() {
        return Order.getCurrent();
    }

    private void selectService(ServiceType service) {
        // Refresh and checkout processing run only when selectServiceType reports true.
        if (DataStore.selectServiceType(Order.getCurrent(), service)) {
            updateServiceView();
            CheckoutManager.getInstance().process((Object) null);
        }
    }

    private void showErrorDialog(String errorMessage) {
        // The message is inserted into a format string resource before the dialog shows.
        AlertDialogFragment.withFragment(this).setMessage(String.format(getString(2131297121), errorMessage)).setPositiveButton(2131296904, null).show();
    }
}
