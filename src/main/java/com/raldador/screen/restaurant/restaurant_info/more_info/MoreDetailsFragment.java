/*
 * Fills a details page for one restaurant passed as a serialized argument. onCreate reads the
 * restaurant, onCreateView inflates and binds the views, and onViewCreated sets badges, a padded
 * title, opening hours, address, minimum order, an optional delivery fee list and an embedded map.
 * bindOpeningHours writes each opening period as a time line plus a service label. The map is a
 * child fragment that is looked up or added under a fixed tag, and its touch listener is given
 * this fragment.
 */
package com.raldador.screen.restaurant.restaurant_info.more_info;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import unnamed.BasketItemOption;
import unnamed.ColorResolver;
import unnamed.CurrencyFormatter;
import unnamed.DeviceConfig;
import unnamed.MapFragment;
import unnamed.MoreDetailsScrollListener;
import unnamed.OpeningHours;
import unnamed.OpeningStatus;
import unnamed.PaddedBackgroundSpan;
import unnamed.Postcode;
import unnamed.Restaurant;

public final class MoreDetailsFragment extends Fragment {

    @BindView(2131755435)
    View newRestaurantBadge;

    @BindView(2131755430)
    View topRestaurantBadge;

    @BindView(2131755431)
    View tasteTestRestaurantBadge;

    @BindView(2131755319)
    TextView restaurantName;

    @BindView(2131755664)
    TableLayout contentTable;

    @BindView(2131755808)
    TableRow openingHoursRow;

    @BindView(2131755809)
    TextView openingHoursLabel;

    @BindView(2131755811)
    TextView openingHours;

    @BindView(2131755813)
    TextView secondaryOpeningHours;

    @BindView(2131755812)
    TextView openingHoursService;

    @BindView(2131755814)
    TextView secondaryOpeningHoursService;

    @BindView(2131755810)
    View openingsHoursPreorderAvailability;

    @BindView(2131755815)
    TextView addressDetails;

    @BindView(2131755816)
    TextView addressTown;

    @BindView(2131755817)
    TextView minimumOrderValue;

    @BindView(2131755818)
    TableRow deliveryFeeRow;

    @BindView(2131755819)
    RecyclerView deliveryFeeRecyclerView;

    @BindView(2131755820)
    View mapContainer;

    /**
     * This is the only public bound view, so objects outside this class can reach the scroll view.
     */
    @BindView(2131755703)
    public NestedScrollView nestedScrollView;

    private Unbinder unbinder;

    private Restaurant restaurant;

    /**
     * The restaurant is stored under RESTAURANT_KEY, the key that onCreate reads back.
     */
    public static MoreDetailsFragment newInstance(Restaurant restaurant) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("RESTAURANT_KEY", restaurant);
        MoreDetailsFragment fragment = new MoreDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment came from newInstance, so the arguments bundle holds
        // RESTAURANT_KEY.
        restaurant = (Restaurant) getArguments().getSerializable(
                "RESTAURANT_KEY"
        );
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(2130968762, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each badge shows only when its restaurant flag is true; otherwise GONE removes it from
        // the layout.
        newRestaurantBadge.setVisibility(restaurant.isVegetarian ? View.VISIBLE : View.GONE);
        topRestaurantBadge.setVisibility(restaurant.hasDeals ? View.VISIBLE : View.GONE);
        tasteTestRestaurantBadge.setVisibility(restaurant.isVegan ? View.VISIBLE : View.GONE);

        int sidePadding = getContext().getResources().getDimensionPixelOffset(2131362128);
        // The name padding is capped at 24 pixels: a 32 px dimension gives 24, while a 16 px one
        // stays 16. The same value sets the shadow radius and is passed to the background span.
        int restaurantNameTextPadding = Math.min(
                24,
                getContext()
                        .getResources()
                        .getDimensionPixelOffset(2131362102)
        );

        restaurantName.setShadowLayer(restaurantNameTextPadding, 0, 0, 0);
        restaurantName.setPadding(
                restaurantNameTextPadding,
                sidePadding,
                restaurantNameTextPadding,
                sidePadding
        );

        // The title text is restaurant.address, wrapped whole (0 to its length) in a
        // PaddedBackgroundSpan built from the resolved colour and both paddings.
        SpannableString sp = new SpannableString(restaurant.address);
        int paddedTextBackgroundColour = ColorResolver.getColor(getContext(), 2131624076);
        PaddedBackgroundSpan paddedBackgroundSpan = new PaddedBackgroundSpan(
                paddedTextBackgroundColour,
                restaurantNameTextPadding,
                sidePadding
        );
        sp.setSpan(
                paddedBackgroundSpan,
                0,
                sp.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        restaurantName.setText(sp);

        // On tablets the table is centred horizontally through its own layout params; the cast
        // expects a LinearLayout parent.
        if (DeviceConfig.isTablet(getContext())) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentTable.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            contentTable.setLayoutParams(layoutParams);
        }

        OpeningStatus status = restaurant.status;
        // Only OPEN gets the first label; every other status, including OPEN_LATER and CLOSED,
        // gets the second.
        openingHoursLabel.setText(OpeningStatus.OPEN.equals(status) ? 2131297062 : 2131297060);

        this.openingsHoursPreorderAvailability.setVisibility(OpeningStatus.OPEN_LATER.equals(status) ? View.VISIBLE : View.GONE);

        // All optional hours views start hidden, so only the views filled below appear.
        openingHoursRow.setVisibility(View.GONE);
        openingHoursService.setVisibility(View.GONE);
        secondaryOpeningHours.setVisibility(View.GONE);
        secondaryOpeningHoursService.setVisibility(View.GONE);

        // CLOSED shows fixed text in the row. Otherwise the row appears only when deals has
        // periods: period 0 fills the primary views, and period 1, if present, fills the secondary
        // views. Periods after the second are not shown.
        if (OpeningStatus.CLOSED.equals(status)) {
            openingHoursRow.setVisibility(View.VISIBLE);
            openingHours.setText(2131296647);
        } else {
            OpeningHours deals = restaurant.deals;
            if (deals != null && deals.hasPeriods()) {
                List<BasketItemOption> options = deals.periods;
                openingHoursRow.setVisibility(View.VISIBLE);
                bindOpeningHours(
                        openingHours,
                        openingHoursService,
                        options.get(0)
                );
                if (options.size() > 1) {
                    bindOpeningHours(
                            secondaryOpeningHours,
                            secondaryOpeningHoursService,
                            options.get(1)
                    );
                }
            }
        }

        addressDetails.setText(restaurant.imageUrl);

        // The town line is slug, one space, then headline formatted through Postcode.
        String addressTownText = String.format("%s %s", restaurant.slug, new Postcode(restaurant.headline).format());
        addressTown.setText(addressTownText);

        minimumOrderValue.setText(CurrencyFormatter.formatCurrency(restaurant.maxDeliveryCost));

        // && binds tighter than ||, so this reads (not delivery-available and new) or not open;
        // for example, an open restaurant with delivery off that is not new still shows the fee
        // row.
        boolean isClosed = !restaurant.isDeliveryAvailable && restaurant.isNew || !restaurant.isOpen;
        if (isClosed) {
            deliveryFeeRow.setVisibility(View.GONE);
        } else {
            deliveryFeeRow.setVisibility(View.VISIBLE);
            // With nested scrolling off, the list does not scroll separately from its parent.
            deliveryFeeRecyclerView.setNestedScrollingEnabled(false);
            deliveryFeeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            deliveryFeeRecyclerView.setAdapter(new DeliveryFeeAdapter(restaurant));
            deliveryFeeRecyclerView.addItemDecoration(
                    new DeliveryFeeDecoration(getResources().getDimensionPixelSize(2131362044))
            );
        }

        FragmentManager mapFragmentManager = getChildFragmentManager();
        String mapFragmentTag = "MAP_FRAGMENT";
        // Reusing a map found by tag keeps a restored child fragment from being added a second
        // time; a new map is created only when none exists.
        MapFragment mapFragment = (MapFragment) mapFragmentManager.findFragmentByTag(mapFragmentTag);
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance(
                    new LatLng(restaurant.location.latitude, restaurant.location.longitude),
                    true
            );
            mapFragmentManager.beginTransaction()
                    .add(2131755820, mapFragment, mapFragmentTag)
                    .commit();
        }
        // The listener is set outside the if, so a map found by tag also gets a listener tied to
        // this fragment instance.
        mapFragment.touchListener = new MoreDetailsScrollListener(this);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Writes one period: times gets the start and end through a format string, and service gets
     * one of three labels.
     */
    private void bindOpeningHours(TextView times, TextView service, BasketItemOption option) {
        times.setVisibility(View.VISIBLE);
        times.setText(getString(2131297027, option.startTime, option.endTime));

        service.setVisibility(View.VISIBLE);

        // Without a service type the default label stays; with one, delivery picks the first
        // alternative and anything else picks the second.
        int serviceText = 2131296651;
        if (option.hasServiceType()) {
            serviceText = option.delivery ? 2131296653 : 2131296690;
        }
        service.setText(serviceText);
    }
}
