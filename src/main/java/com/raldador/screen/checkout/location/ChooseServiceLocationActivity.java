/*
 * Hosts the service and location choice for the current order and writes it into the order when
 * the user finishes. It starts with ChooseServiceFragment and pushes AddEditLocationFragment when
 * a location is picked or added. The child screens report back through the three listener
 * interfaces, which fill the service and location fields. Submitting, or saving a location, then
 * calls applyOrderSelection and closes the activity.
 */
package com.raldador.screen.checkout.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BaseNavigationActivity;
import unnamed.Location2;
import unnamed.DataStore;
import unnamed.LocationPrefs;
import unnamed.Order;
import unnamed.ServiceType;
import unnamed.CheckoutManager;
import unnamed.SharedWaiterHelper;
import unnamed.UserTagger;

public class ChooseServiceLocationActivity extends BaseNavigationActivity
  implements AddEditLocationFragment.OnLocationSavedListener,
  ChooseLocationFragment.ChooseLocationListener, ChooseServiceFragment.ServiceListener {

  private ServiceType service;
  private Location2 location;

  public static Intent createIntent(Context context) {
    return new Intent(context, ChooseServiceLocationActivity.class);
  }

  @Override protected void onCreate(Bundle state) {
    super.onCreate(state);

    SharedWaiterHelper.attach(this);

    if (state != null) {
      if (state.containsKey("NEW_ORDER_SERVICE")) {
        service = ServiceType.values()[state.getInt("NEW_ORDER_SERVICE")];
      }

      if (state.containsKey("NEW_ORDER_LOCATION")) {
        location = (Location2) state.getSerializable("NEW_ORDER_LOCATION");
      }
    }

    // The first fragment is pushed only onto an empty back stack, so a recreated activity keeps
    // its restored stack without a duplicate.
    if (getBackStackDepth() <= 0) {
      pushFragment(ChooseServiceFragment.newInstance());
    }
  }

  @Override protected void onSaveInstanceState(Bundle state) {
    // The service is not saved until it has been chosen, and onCreate then leaves service null.
    if (service != null) {
      state.putInt("NEW_ORDER_SERVICE", service.ordinal());
    }
    if (location != null) {
      state.putSerializable("NEW_ORDER_LOCATION", location);
    }
    super.onSaveInstanceState(state);
  }

  @Override public final void onLocationSelected(Location2 contact) {
    String restaurantId = Order.getCurrent().restaurant.id;
    pushFragment(AddEditLocationFragment.newInstanceForRestaurant(contact, restaurantId));
  }

  @Override public final void onAddLocation() {
    Order order = Order.getCurrent();
    String restaurantId = order.restaurant.id;
    Location2 contact = DataStore.locationFor(order);
    pushFragment(AddEditLocationFragment.newInstanceForRestaurant(contact, restaurantId));
  }

  @Override public final void onLocationEdited(Location2 contact) {
    // Editing only records the location; nothing reaches the order until onSubmit or
    // onLocationSaved calls applyOrderSelection.
    location = contact;
  }

  @Override public final void onServiceChanged(ServiceType service) {
    this.service = service;
  }

  @Override public final void onSubmit() {
    applyOrderSelection();
    finish();
  }

  @Override public final void onLocationSaved(Location2 contact) {
    location = contact;
    applyOrderSelection();
    finish();
  }

  /**
   * Applies the chosen service and location to the current order and reprocesses the checkout
   * if either of them changed it.
   */
  private void applyOrderSelection() {
    // The flag works as a logical OR: compareAndSet(false, x) only writes while the flag is false,
    // so once it is true it stays true. For example, an unchanged service followed by a set
    // location gives false, then true, and the checkout is reprocessed.
    AtomicBoolean basketInvalidated = new AtomicBoolean(false);

    {
      boolean serviceChanged = DataStore.updateOrderType(Order.getCurrent(), service);
      basketInvalidated.compareAndSet(false, serviceChanged);
    }

    {
      boolean locationChanged = false;
      // Any stored location counts as a change, even one equal to the location the order already
      // has.
      if (location != null) {
        Order order = Order.getCurrent();
        order.location = location;
        order.priceInfo.nonce = location.locationId;
        String postcode = location.postcode.value;
        UserTagger.setTag("zipcode", postcode);
        LocationPrefs.saveLocationArea(this, postcode);
        locationChanged = true;
      }

      basketInvalidated.compareAndSet(false, locationChanged);
    }

    if (basketInvalidated.get()) {
      CheckoutManager.getInstance().process((Object) null);
    }
  }
}
