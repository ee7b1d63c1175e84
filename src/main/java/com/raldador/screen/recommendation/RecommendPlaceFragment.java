/*
 * Lets the user pick a place from Places autocomplete suggestions and submit it as a
 * recommendation. onCreate builds a GoogleApiClient for the Places geo-data API; onStart connects
 * it and onStop disconnects it. onViewCreated wires a bounded, filtered suggestion adapter into
 * the search input. The chosen Recommendation sits in the place field, survives recreation through
 * the saved-instance Bundle, and decides which views updatePlaceViews shows. Submitting runs the
 * request on the IO scheduler, delivers the outcome on the main thread, and is unsubscribed in
 * onPause.
 */
package com.raldador.screen.recommendation;

import com.raldador.R;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.raldador.common_ui.widget.SearchInput;
import com.raldador.screen.appbar.AppBar;

import rx.schedulers.Schedulers;

import unnamed.AppBarConfig;
import unnamed.BaseFragment;
import unnamed.IntegerLookupTables;
import unnamed.MainThreadScheduler;
import unnamed.PlaceAutocompleteAdapter;
import unnamed.PlaceSuggestionClickListener;
import unnamed.RecommendErrorCallback;
import unnamed.RecommendSavedCallback;
import unnamed.Recommendation;
import unnamed.Restaurant;
import unnamed.SearchBackListener;
import unnamed.SearchInputUpdater;
import rx.Subscription;

public class RecommendPlaceFragment extends BaseFragment {

    /**
     * Created in onCreate and handed to the suggestion adapter. It is connected only between
     * onStart and onStop.
     */
    public GoogleApiClient googleApiClient;
    public IntegerLookupTables placeStore;
    /**
     * The selected place, or null when none is chosen. Null blanks the result views, hides both
     * buttons and makes onResume post the delayed search-input update.
     */
    public Recommendation place;

    @BindView(R.id.search_another)
    Button searchAnotherButton;
    @BindView(R.id.search_input)
    public SearchInput searchInput;
    @BindView(R.id.submit)
    Button submitButton;
    @BindView(R.id.place_name)
    TextView placeNameTextView;
    @BindView(R.id.place_address)
    TextView placeAddressTextView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set by submitPlace and null before the first submit. onPause unsubscribes it so the submit
     * callbacks stop once the fragment is paused.
     */
    private Subscription placeSubscription;
    private Unbinder unbinder;

    public static RecommendPlaceFragment newInstance() {
        Bundle args = new Bundle();
        RecommendPlaceFragment fragment = new RecommendPlaceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        placeStore = new IntegerLookupTables();
        googleApiClient = new GoogleApiClient.Builder(getActivity()).addApi(Places.GEO_DATA_API).build();

        // Reads back the selection stored under the same "PLACE" key that onSaveInstanceState
        // writes. On a first creation place stays null.
        if (savedInstanceState != null) {
            place = (Recommendation) savedInstanceState.getSerializable("PLACE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(2130968776, container, false);
        // Binding follows inflation because it looks views up in the inflated tree. It is undone
        // through unbinder in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        AppBarConfig appBarConfig = AppBarConfig.builder(getContext())
                .setToolbar(toolbar)
                .setTitleRes(2131297037)
                .config;
        AppBar.setConfig(this, appBarConfig);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // lower to upper bounds
        LatLng southWest = new LatLng(50.451317, -7.581459);
        LatLng northEast = new LatLng(61.048143, 1.506729);

        // adapter for place suggestions
        LatLngBounds bounds = new LatLngBounds(southWest, northEast);
        int typeFilter = 34;
        AutocompleteFilter filter = new AutocompleteFilter.Builder().setTypeFilter(typeFilter).build();
        PlaceAutocompleteAdapter adapter =
                new PlaceAutocompleteAdapter(getActivity(), googleApiClient, bounds, filter);

        searchInput.setAdapter(adapter);
        // Suggestion clicks and up navigation from the search input are handed to listeners that
        // are given this fragment.
        searchInput.setOnItemClickListener(new PlaceSuggestionClickListener(this, adapter));
        searchInput.setUpNavigationListener(new SearchBackListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checking both connected and connecting keeps connect from being called again while a
        // connection is already under way.
        if (!googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Views are refreshed from place on every resume, including after place was restored from
        // the saved Bundle.
        updatePlaceViews();

        if (place == null) {
            // With nothing chosen, the search input update is posted to the input's own queue
            // after a short delay rather than run inline.
            searchInput.postDelayed(new SearchInputUpdater(this), 50);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (placeSubscription != null) {
            placeSubscription.unsubscribe();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Recommendation must be Serializable for this call. A null place is stored as null and
        // restores as null.
        outState.putSerializable("PLACE", place);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (googleApiClient.isConnected() || googleApiClient.isConnecting()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields and click listeners are cleared, so no method that
        // touches the views may run until a new view is bound.
        unbinder.unbind();
        unbinder = null;
    }

    @OnClick
    void onSubmitClicked() {
        submitPlace();
    }

    @OnClick
    void onSearchAnotherClicked() {
        // Clears the query and expands the search so another place can be picked. place itself is
        // not cleared here, so the current result views stay as they are.
        searchInput.setQuery(null);
        searchInput.expand(true);
    }

    public final void updatePlaceViews() {
        // A non-null place shows its name and address with both action buttons. Null empties both
        // texts and hides both buttons with GONE, so they take no layout space.
        if (place != null) {
            placeNameTextView.setText(place.name);
            placeAddressTextView.setText(place.address);
            submitButton.setVisibility(View.VISIBLE);
            searchAnotherButton.setVisibility(View.VISIBLE);
        } else {
            placeNameTextView.setText(null);
            placeAddressTextView.setText(null);
            submitButton.setVisibility(View.GONE);
            searchAnotherButton.setVisibility(View.GONE);
        }
    }

    // Recommendation submitting

    public final void submitPlace() {
        // The request is subscribed on the IO scheduler, and its result or error reaches callbacks
        // holding this fragment on the main thread. The subscription is kept so onPause can cancel
        // it.
        placeSubscription = Restaurant.submitRecommendation(place)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.instance())
                .subscribe(new RecommendSavedCallback(this), new RecommendErrorCallback(this));
    }
}
