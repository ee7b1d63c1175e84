/*
 * Lists the user's saved locations so one can be chosen for the current order, highlighting the
 * one already in use. selectedLocation comes from the order on a fresh start and from saved state
 * after recreation, and onStart marks its row. checkLocationAvailability asks whether the
 * restaurant delivers to a location's postcode, keeping at most one such request and cancelling it
 * on stop. The host activity receives selections, edits and add requests through
 * ChooseLocationListener.
 */
package com.raldador.screen.checkout.location;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.common_ui.decoration.DividerDecoration;

import java.util.List;

import unnamed.AlertDialogBuilder;
import unnamed.AlertDialogFragment;
import unnamed.Order;
import unnamed.Restaurant;
import unnamed.Location2;
import unnamed.UserSession;
import unnamed.BaseFragment;
import unnamed.LocationItemClickListener;
import unnamed.LocationEditListener;
import unnamed.ChooseLocationConfirmListener;
import unnamed.OpenPostcodeLinkListener;
import unnamed.HideKeyboardAction;
import unnamed.ClearSelectedLocationAction;
import unnamed.ChooseLocationErrorConsumer;
import rx.Subscription;
import unnamed.MainThreadScheduler;
import unnamed.Consumer;

public class ChooseLocationFragment extends BaseFragment {
	@BindView(R.id.title) TextView listTitleTextView;
	@BindView(com.raldador.R.id.recyclerView) RecyclerView recyclerView;
	public ChooseLocationListener listener;
	public Location2 selectedLocation;
	/**
	 * Holds only the latest availability check; each new check or onStop unsubscribes it.
	 */
	public Subscription locationSubscription;
	private LocationsAdapter adapter;
	private Unbinder unbinder;

	public static ChooseLocationFragment newInstance() {
		Bundle args = new Bundle();
		ChooseLocationFragment fragment = new ChooseLocationFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement ChooseLocationListener, or this cast throws.
		listener = (ChooseLocationListener) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A fresh start takes the order's location; a restore keeps whatever was highlighted
		// before.
		if (savedInstanceState == null) {
			selectedLocation = Order.getCurrent().location;
		} else {
			selectedLocation = (Location2) savedInstanceState.getSerializable("ORDER_LOCATION");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_choose_location, container, false);
		unbinder = ButterKnife.bind(this, v);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		listTitleTextView.setText(R.string.select_order_location);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.addItemDecoration(new DividerDecoration(getContext(), 1, 6));
		// The adapter gets the same session location object whose locations list
		// highlightSelectedLocation searches, so their positions line up.
		adapter = new LocationsAdapter(getContext(), UserSession.getCurrent().location);
		adapter.setOnItemClickListener(new LocationItemClickListener(this));
		adapter.setOnEditListener(new LocationEditListener(this));
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, after onViewCreated has created the adapter.
		highlightSelectedLocation();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// preserve highlighted address regardless
		outState.putSerializable("ORDER_LOCATION", selectedLocation);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		if (locationSubscription != null) {
			// Unsubscribing triggers ClearSelectedLocationAction through doOnUnsubscribe.
			locationSubscription.unsubscribe();
		}
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		unbinder.unbind();
		super.onDestroyView();
	}

	@OnClick void onAddLocationClicked() {
		listener.onAddLocation();
	}

	public final void highlightSelectedLocation() {
		// A null or incomplete selection highlights nothing. With ids [a, b, a] and a selected id
		// of a, position 0 is highlighted.
		if (selectedLocation != null && selectedLocation.isComplete()) {
			List<Location2> recentLocations = UserSession.getCurrent().location.locations;
			for (int i = 0; i < recentLocations.size(); i++) {
				Location2 location = recentLocations.get(i);
				if (location.locationId.equals(selectedLocation.locationId)) {
					// only the first matching location is selected
					adapter.setSelectedPosition(i);
					break;
				}
			}
		}
	}

	public final void showRemoveLocationDialog(Location2 location, boolean isLocationAvailable) {
		// The restaurant's address is the name shown in the message.
		String restaurantName = Order.getCurrent().restaurant.address;
		AlertDialogBuilder builder = AlertDialogFragment.withFragment(this)
				.setTitle(R.string.restaurant_outside)
				.setMessage(getString(R.string.restaurant_outside_message, restaurantName));

		// Confirm is offered only when the location is deliverable, while change-postcode is
		// always offered.
		if (isLocationAvailable) {
			builder.setPositiveButton(R.string.confirm, new ChooseLocationConfirmListener(this, location));
		}

		builder.setNegativeButton(getString(R.string.change_postcode, location.postcode.value),
				new OpenPostcodeLinkListener(this, location));
		builder.show();
	}

	public final void checkLocationAvailability(Location2 location, Consumer<Boolean> onNext) {
		String restaurantId = Order.getCurrent().restaurant.id;

		// The old check is cancelled first, which runs its ClearSelectedLocationAction before the
		// new one starts.
		if (locationSubscription != null) {
			locationSubscription.unsubscribe();
		}

		// The keyboard is hidden on subscribe, and results come back on the main thread. Errors go
		// to ChooseLocationErrorConsumer, which also gets onNext.
		locationSubscription =

				Restaurant.checkDelivery(restaurantId, location.postcode.value)
						.doOnSubscribe(new HideKeyboardAction(this))
						.doOnUnsubscribe(new ClearSelectedLocationAction(this))
						.observeOn(MainThreadScheduler.get())
						.subscribe(onNext, new ChooseLocationErrorConsumer(this, location, onNext));
	}

	/**
	 * Implemented by the host activity, as onAttach requires.
	 */
	public interface ChooseLocationListener {
		void onLocationSelected(Location2 location);

		void onLocationEdited(Location2 location);

		void onAddLocation();
	}
}
