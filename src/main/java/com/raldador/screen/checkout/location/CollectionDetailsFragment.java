/*
 * Shows the current order's restaurant for collection as two text lines and, when the restaurant
 * has coordinates, a map. The second line ends with a coloured, bracketed distance. The map child
 * is created once and found again by tag on later view creations.
 */
package com.raldador.screen.checkout.location;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

import unnamed.ColorResolver;
import unnamed.DisallowScrollInterceptAction;
import unnamed.GeoLocation;
import unnamed.MapFragment;
import unnamed.Order;
import unnamed.Restaurant;

public class CollectionDetailsFragment extends Fragment {

  // region View Refs
  @BindView(2131755397) TextView restaurantNameTextView;
  @BindView(2131755398) TextView restaurantDirectionsTextView;
  // endregion
  // region Local Fields
  private Unbinder binding;
  // endregion
  // region Lifecycle

  public static CollectionDetailsFragment newInstance() {
    Bundle args = new Bundle();
    CollectionDetailsFragment fragment = new CollectionDetailsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(2130968743, container, false);
    binding = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Restaurant restaurant = Order.getCurrent().restaurant;

    restaurantNameTextView.setText(restaurant.address);

    String directions = String.format(Locale.UK, "%s   (%s)", restaurant.imageUrl,
      getString(2131296858, restaurant.getDistanceMiles()));
    // For "High St   (2.1 miles)" the '(' is at index 10, so the span runs from 9 to 21. The first
    // part must contain no brackets, because indexOf finds the first one anywhere in the string.
    SpannableString spannable = new SpannableString(directions);
    // Colour the bracketed distance, including the space before it
    spannable.setSpan(new ForegroundColorSpan(ColorResolver.getColor(getContext(), 2131624145)), directions.indexOf('(') - 1, directions.indexOf(')') + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    restaurantDirectionsTextView.setText(spannable);

    FragmentManager manager = getChildFragmentManager();
    MapFragment fragment = (MapFragment) manager.findFragmentByTag("MAP_FRAGMENT");
    // Without restaurant coordinates no map is added, and the listener step below is skipped too.
    if (fragment == null) {
      GeoLocation pinPos = Order.getCurrent().restaurant.location;
      if (pinPos != null) {
        LatLng latLng = new LatLng(pinPos.latitude, pinPos.longitude);
        fragment = MapFragment.newInstance(latLng, true);
        manager.beginTransaction().add(2131755718, fragment, "MAP_FRAGMENT")
          .commit();
      }
    }

    // A map found again by tag also gets a new listener, tied to this fragment instance rather
    // than an earlier one.
    if (fragment != null) {
      fragment.touchListener = new DisallowScrollInterceptAction(this);
    }
  }

  @Override public void onDestroyView() {
    binding.unbind();
    super.onDestroyView();
  }

  // endregion
}
