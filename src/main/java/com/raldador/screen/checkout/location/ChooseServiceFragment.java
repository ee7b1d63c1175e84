/*
 * Lets the user choose delivery or collection for the current order and shows the matching detail
 * screen under the choice. The chosen service is held in the service field, which is seeded from
 * the current order or from saved state. Every change goes through selectService, which redraws
 * via refreshView and then tells the host ServiceListener. Both child fragments are added once to
 * the same container and kept, and refreshView shows one and hides the other.
 */
package com.raldador.screen.checkout.location;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldador.common_ui.widget.CheckableRelativeLayout;
import com.raldador.screen.appbar.AppBar;

import unnamed.AddressEntry;
import unnamed.AlertDialogFragment;
import unnamed.AppBarFragment;
import unnamed.ServiceType;
import unnamed.Order;
import unnamed.PaymentSource;
import unnamed.Location2;
import unnamed.Restaurant;
import unnamed.ScreenName;
import unnamed.ScreenTracker;

public class ChooseServiceFragment extends AppBarFragment {

  // region View Refs
  @BindView(2131755717) ViewGroup serviceRadios;
  @BindView(2131755902) CheckableRelativeLayout deliveryRadio;
  @BindView(2131755904) CheckableRelativeLayout collectionRadio;
  @BindView(2131755673) Button bottomSubmitButton;
  @BindView(2131755716) ViewGroup nestedScrollChildView;
  @BindView(com.appboy.ui.R.id.title)
  TextView serviceSubTitleTextView;

  // endregion
  // region Local Fields

  private ServiceListener listener;
  private Unbinder binding;
  private Fragment deliveryFragment;
  private Fragment collectionFragment;
  private ServiceType service;

  // endregion
  // region Lifecycle

  public static ChooseServiceFragment newInstance() {
    Bundle args = new Bundle();
    ChooseServiceFragment fragment = new ChooseServiceFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host context must implement ServiceListener, or this cast throws ClassCastException.
    listener = (ServiceListener) context;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (savedInstanceState == null) {
      service = Order.getCurrent().orderType.fulfilment;
    } else {
      // Restores by enum ordinal, so the int written in onSaveInstanceState only maps back
      // correctly while ServiceType keeps its constant order.
      service = ServiceType.values()[savedInstanceState.getInt("ORDER_SERVICE")];
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
    super.onCreateView(inflater, parent, state);
    View view = inflater.inflate(2130968742, parent, false);
    binding = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Let the radio group take focus in touch mode
    serviceRadios.setFocusableInTouchMode(true);

    // Determine the modes to show
    Restaurant rest = Order.getCurrent().restaurant;
    // These use the same tests as the click handlers, so a radio is marked selected exactly when
    // its service is unavailable; for example, isOpen false marks the delivery radio.
    collectionRadio.setSelected(!rest.isOnlinePayment);
    deliveryRadio.setSelected(!rest.isOpen);

    FragmentManager manager = getChildFragmentManager();

    // Children are looked up by tag first, so after recreation the child manager's existing
    // instances are reused instead of a second copy being added.
    deliveryFragment = manager.findFragmentByTag("DELIVERY_FRAGMENT");
    if (deliveryFragment == null) {
      String restaurantId = Order.getCurrent().restaurant.id;
      Location2 location = Order.getCurrent().location;
      PaymentSource priceInfo = Order.getCurrent().priceInfo;
      // Edit the current location while it is incomplete, else the stored one, else pick from the list
      if (priceInfo.hasNonce() && !location.isComplete()) {
        deliveryFragment = AddEditLocationFragment.newInstanceForRestaurant(location, restaurantId);
      } else if (priceInfo.hasCardNumber()) {
        deliveryFragment = AddEditLocationFragment.newInstanceForPostcode(priceInfo.cardNumber,
          restaurantId);
      } else {
        deliveryFragment = ChooseLocationFragment.newInstance();
      }

      // Delivery and collection children go into the same container; which one is visible is
      // decided later in refreshView.
      manager.beginTransaction().add(2131755284, deliveryFragment, "DELIVERY_FRAGMENT")
        .commit();
    }

    collectionFragment = manager.findFragmentByTag("COLLECTION_FRAGMENT");
    if (collectionFragment == null) {
      collectionFragment = CollectionDetailsFragment.newInstance();
      manager.beginTransaction()
        .add(2131755284, collectionFragment, "COLLECTION_FRAGMENT")
        .commit();
    }
  }

  @Override public void onStart() {
    super.onStart();
    refreshView();
    // The children are flagged as retained only while this fragment is stopped: onStop sets the
    // flag and the next onStart clears it.
    deliveryFragment.setRetainInstance(false);
    collectionFragment.setRetainInstance(false);
  }

  @Override public void onResume() {
    super.onResume();
    ScreenTracker.logScreen(getContext(), ScreenName.SELECT_SERVICE);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putInt("ORDER_SERVICE", service.ordinal());
    super.onSaveInstanceState(outState);
  }

  @Override public void onStop() {
    super.onStop();
    deliveryFragment.setRetainInstance(true);
    collectionFragment.setRetainInstance(true);
  }

  @Override public void onDestroyView() {
    binding.unbind();
    // Dropping the child references here pairs with the tag lookup in onViewCreated, which fetches
    // them again when a new view is built.
    deliveryFragment = null;
    collectionFragment = null;
    super.onDestroyView();
  }

  // endregion
  // region Click Handlers

  @OnClick(2131755902) void onDeliverySelected() {
    // An unavailable service only shows the dialog; the service field, the radios and the host are
    // left unchanged.
    if (!Order.getCurrent().restaurant.isOpen) {
      showUnavailableDialog(getString(2131296687));
    } else {
      selectService(ServiceType.DELIVERY);
    }
  }

  @OnClick(2131755904) void onCollectionSelected() {
    if (!Order.getCurrent().restaurant.isOnlinePayment) {
      showUnavailableDialog(getString(2131296650));
    } else {
      selectService(ServiceType.COLLECTION);
    }
  }

  @OnClick(2131755673) void onBottomSubmitClicked() {
    // The service is not passed here, because the host already received it through
    // onServiceChanged.
    listener.onSubmit();
  }

  // endregion
  // region Tools

  private void refreshView() {
    // The title depends on the service and, for delivery, on which kind of child onViewCreated
    // picked. Any value other than the two known services clears the title.
    if (ServiceType.DELIVERY.equals(service)) {
      if (deliveryFragment instanceof AddressEntry) {
        AppBar.getConfig(getActivity()).setTitle(getString(2131296528));
      } else {
        AppBar.getConfig(getActivity()).setTitle(getString(2131296627));
      }
    } else if (ServiceType.COLLECTION.equals(service)) {
      AppBar.getConfig(getActivity()).setTitle(getString(2131296953));
    } else {
      AppBar.getConfig(getActivity()).setTitle(null);
    }

    // Only the two known services update the radios and the subtitle; for any other value they
    // keep their last state.
    if (ServiceType.DELIVERY.equals(service)) {
      deliveryRadio.setChecked(true);
      collectionRadio.setChecked(false);
    } else if (ServiceType.COLLECTION.equals(service)) {
      deliveryRadio.setChecked(false);
      collectionRadio.setChecked(true);
    }

    if (ServiceType.DELIVERY.equals(service)) {
      serviceSubTitleTextView.setText(null);
      serviceSubTitleTextView.setVisibility(View.GONE);
    } else if (ServiceType.COLLECTION.equals(service)) {
      serviceSubTitleTextView.setText(2131296658);
      serviceSubTitleTextView.setVisibility(View.VISIBLE);
    }

    // Each call commits a new show/hide transaction, and with no known service both children are
    // hidden.
    if (ServiceType.DELIVERY.equals(service)) {
      getChildFragmentManager().beginTransaction()
        .show(deliveryFragment)
        .hide(collectionFragment)
        .commit();
    } else if (ServiceType.COLLECTION.equals(service)) {
      getChildFragmentManager().beginTransaction()
        .show(collectionFragment)
        .hide(deliveryFragment)
        .commit();
    } else {
      getChildFragmentManager().beginTransaction()
        .hide(collectionFragment)
        .hide(deliveryFragment)
        .commit();
    }

    // The bottom submit button is shown only when the displayed fragment is not an address entry;
    // otherwise it is gone and the scroll child drops its bottom padding.
    Boolean showTopButton = null;
    if (ServiceType.DELIVERY.equals(service)) {
      bottomSubmitButton.setText(2131297201);
      showTopButton = deliveryFragment instanceof AddressEntry;
    } else if (ServiceType.COLLECTION.equals(service)) {
      bottomSubmitButton.setText(2131296662);
      showTopButton = collectionFragment instanceof AddressEntry;
    }

    int left = nestedScrollChildView.getPaddingLeft();
    int right = nestedScrollChildView.getPaddingRight();
    int top = nestedScrollChildView.getPaddingTop();
    // The bottom padding is one dimension plus twice another; with 48 and 16 pixels it is 48 + 16
    // * 2 = 80 pixels.
    int bottom = getResources().getDimensionPixelSize(2131361975) + getResources()
      .getDimensionPixelSize(2131362050) * 2;

    // A null flag means neither known service is active and is treated like an address entry: the
    // button is gone and there is no bottom padding.
    if (showTopButton == null || showTopButton) {
      bottomSubmitButton.setVisibility(View.GONE);
      nestedScrollChildView.setPadding(left, top, right, 0);
    } else {
      bottomSubmitButton.setVisibility(View.VISIBLE);
      nestedScrollChildView.setPadding(left, top, right, bottom);
    }
  }

  private void showUnavailableDialog(String serviceName) {
    // The template resource receives the service name as its format argument, and the positive
    // button has no click action attached.
    String message = String.format(getString(2131297121), serviceName);
    AlertDialogFragment.withFragment(this)
      .setMessage(message)
      .setPositiveButton(2131296904, null)
      .show();
  }

  private void selectService(ServiceType service) {
    // The field is set before refreshView reads it, and the host is told last, once the screen
    // already reflects the choice.
    this.service = service;
    refreshView();
    listener.onServiceChanged(service);
  }

  // endregion
  // region Interface

  public interface ServiceListener {
    /**
     * Called each time the user picks an available service; ChooseServiceLocationActivity keeps
     * its own copy of the value.
     */
    void onServiceChanged(ServiceType service);

    /**
     * Fired by the bottom submit button; ChooseServiceLocationActivity responds by applying the
     * selection and finishing.
     */
    void onSubmit();
  }

  // endregion
}
