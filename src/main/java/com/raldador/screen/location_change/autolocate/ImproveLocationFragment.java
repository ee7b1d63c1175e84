/*
 * Lets the user pick a search location by moving a map or typing a postcode. The fragment first
 * asks LocationUtils for the user's location. Its listener callbacks (onLocationFound, onTimeout,
 * onOutsideUk, onSettingsReady) build PendingAction objects, which run at once if the child
 * MapFragment is ready. Otherwise they are stored until MapReadyListener.applyCameraState sets
 * mapReady. Camera moves go into resultSubject and are debounced on the main thread, while
 * Geocoder lookups turn a camera position into a postcode and a postcode into coordinates on
 * background threads. Rx work lives in subscriptions (cleared in onPause) and viewSubscriptions
 * (cleared in onDestroyView), and view and map state round-trips through the saved-instance
 * Bundle.
 */
package com.raldador.screen.location_change.autolocate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.raldador.R;
import com.raldador.screen.appbar.AppBar;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

import unnamed.AlertDialogBuilder;
import unnamed.AppBarConfig;
import unnamed.BaseFragment;
import unnamed.CameraMoveListener;
import unnamed.CameraMoveResultConsumer;
import unnamed.ClearPostcodeCallback;
import unnamed.CollectionUtils2;
import rx.subscriptions.CompositeSubscription;
import unnamed.ConnectionErrorTracker;
import com.android.volley.NoConnectionError;
import unnamed.DismissFinishListener;
import unnamed.EmptyAction2;
import unnamed.FragmentAlertDialog;
import unnamed.ApiErrorChecks;
import unnamed.ErrorScroller;
import unnamed.FindRestaurantsClickListener;
import unnamed.FindRestaurantsEnableConsumer;
import unnamed.GeoLocation;
import unnamed.ImproveLocationClearJAction;
import unnamed.ImproveLocationClearKeyAction;
import unnamed.ImproveLocationDismissListener;
import unnamed.ImproveLocationErrorConsumer;
import unnamed.ImproveLocationOkClickListener;
import unnamed.ImproveLocationPermissionRunnable;
import unnamed.ImproveLocationPostcodeConsumer;
import unnamed.KeyboardVisibilityFragment;
import unnamed.MapFragment;
import unnamed.LocationErrorConsumer;
import unnamed.LocationFetchSuccessListener;
import unnamed.LocationHelper;
import unnamed.PaymentSource;
import unnamed.LocationUtils;
import unnamed.MainThreadScheduler;
import rx.Observable;
import rx.functions.Actions;
import rx.subjects.PublishSubject;
import unnamed.PositionUnavailableErrorTracker;
import unnamed.Postcode;
import unnamed.PostcodeSearchResultConsumer;
import unnamed.CurrencyInputWatcher;
import unnamed.RunnableClickListener;
import rx.Scheduler;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.ShowPostcodeKeyboardDelayedTask;
import unnamed.ShowPostcodeKeyboardTask;
import unnamed.StringUtils;
import rx.Subscription;
import unnamed.TextInputValidator;
import unnamed.UnableToLoadErrorTracker;
import unnamed.ValidatorStateSaver;
import unnamed.Validators;
import unnamed.ViewTapClickListener;

/**
 * Fragment that lets the user refine the location on a map or by entering a postcode.
 */
public class ImproveLocationFragment extends BaseFragment implements KeyboardVisibilityFragment.KeyboardVisibilityListener,
        LocationUtils.LocationFetchListener {
    private static final String TAG = ImproveLocationFragment.class.getSimpleName();
    public static final String IS_POSTCODE_KNOWN_KEY = "is_postcode_known";
    public static final String USER_COORDINATES = "USER_COORDINATES";
    public static final String IS_DISABLED_CURRENT_LOCATION_MODE = "IS_DISABLED_CURRENT_LOCATION_MODE";
    public static final String IS_HOME_SMALL_CLOUD_VISIBLE = "IS_HOME_SMALL_CLOUD_VISIBLE";
    public static final String IS_HOME_WIDE_CLOUD_VISIBLE = "IS_HOME_WIDE_CLOUD_VISIBLE";
    public static final String IS_OVERLAY_VISIBLE = "IS_OVERLAY_VISIBLE";
    public static final String IS_FAB_BUTTON_VISIBLE = "IS_FAB_BUTTON_VISIBLE";
    public static final String WIDE_POSTCODE_TEXT = "WIDE_POSTCODE_TEXT";
    public static final String IS_CURRENT_LAT_LNG = "IS_CURRENT_LAT_LNG";
    public static final String CAMERA_POSITION = "CAMERA_POSITION";
    public static final String POSTCODE_EDIT_TEXT = "POSTCODE_EDIT_TEXT";
    public static final String LAST_ZOOM = "LAST_ZOOM";
    public static final String VALIDATOR_STATE = "VALIDATOR_STATE";
    public static final String INITIALLY_PROVIDED_POSTCODE = "INITIALLY_PROVIDED_POSTCODE";
    public static final String IS_LOCATION_REQUEST_FINISHED = "IS_LOCATION_REQUEST_FINISHED";

    /**
     * Cleared when the postcode field is tapped, when the keyboard opens or when the postcode
     * state is cleared; set again by the FAB, the current-location action, markPostcodeKnown or
     * the keyboard closing.
     */
    public boolean postcodeKnown = true;
    public Subscription postcodeSubscription;
    public Subscription geocodeSubscription;
    /**
     * Last camera target chosen in code; saved in the Bundle and preferred over currentLatLng when
     * hasRestoredState is true.
     */
    public LatLng cameraPosition;
    public float zoomLevel = 18f;
    public GeoLocation userCoordinates;
    /**
     * Device location from the last successful fetch; onFabClicked and UseCurrentLocationAction
     * move the camera back to it.
     */
    public LatLng currentLatLng;

    public String initialPostcode;
    /**
     * True only after a Bundle restore; tapping the postcode field resets it, so a later map-ready
     * pass stops reusing the saved camera.
     */
    public boolean hasRestoredState;
    public FragmentListener host;
    public MapFragment mapFragment;
    private CompositeSubscription subscriptions;
    private Unbinder unbinder;
    private TextInputValidator postcodeValidator;
    @BindView(R.id.homeSmallCloud) FrameLayout homeSmallCloud;
    @BindView(R.id.homeWideCloud) FrameLayout homeWideCloud;
    @BindView(R.id.whiteShadowOverlay) View whiteShadowOverlay;
    @BindView(R.id.fabButton) FloatingActionButton floatingActionButton;
    @BindView(R.id.widePostcodeTextView) TextView widePostcodeTextView;
    @BindView(R.id.postcodeTextInputLayout) TextInputLayout postcodeInputLayout;
    @BindView(R.id.postcodeEditText) public TextInputEditText postcodeEditText;
    @BindView(R.id.toolbar) Toolbar toolbar;
    private CompositeSubscription viewSubscriptions;
    public @BindView(R.id.restaurantsTextView) View findRestaurantsButton;
    /**
     * Fixed fallback coordinates; nothing in this file reads them.
     */
    public static final LatLng DEFAULT_LOCATION = new LatLng(51.574525, -0.083058);
    /**
     * Camera-move events; startPostcodeSearch debounces them, and UseCurrentLocationAction pushes
     * one in by hand after moving the camera.
     */
    private PublishSubject<Integer> resultSubject = PublishSubject.create();

    public static PublishSubject<Integer> getResultSubject(ImproveLocationFragment improveLocationFragment) {
        return improveLocationFragment.resultSubject;
    }

    public static ImproveLocationFragment newInstance() {
        return new ImproveLocationFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 543 is handled. OK asks the helper for a location again; cancel runs
        // the helper listener's onSettingsReady, which in this fragment clears the postcode at
        // once.
        LocationUtils locationHelper = this.locationHelper;
        if (requestCode == 543) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    locationHelper.requestLocation();
                    break;
                case Activity.RESULT_CANCELED:
                    locationHelper.listener.onSettingsReady();
                    break;
                default:
                    break;
            }
        }
        // The super call still runs for every request code, so other result handling further up is
        // not lost.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // This runs for map children re-attached after recreation too, so each one gets a ready
        // listener before its map reports ready.
        if (childFragment != null && childFragment instanceof MapFragment) {
            ((MapFragment) childFragment).readyListener = new MapReadyListener();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting Activity must implement FragmentListener; any other host fails here with a
        // ClassCastException.
        host = (FragmentListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptions = new CompositeSubscription();
        // Built once per fragment instance and reused across start/stop; onStart and onStop only
        // swap its listener.
        locationHelper = new LocationUtils(getActivity(), LocationHelper.getInstance(getActivity()).fusedLocationClient);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_improve_location, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        AppBar.setConfig(this,
                AppBarConfig.builder(getContext())
                        .setToolbar(toolbar)
                        .setShowBackArrow(true)
                        .config);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewSubscriptions = new CompositeSubscription();

        if (savedInstanceState != null) {
            // Every key read here is written in onSaveInstanceState; a key that is saved without
            // being read, or read without being saved, leaves a field at its Bundle default.
            postcodeKnown = savedInstanceState.getBoolean(IS_POSTCODE_KNOWN_KEY);
            userCoordinates = (GeoLocation) savedInstanceState.getSerializable(USER_COORDINATES);
            disabledCurrentLocation = savedInstanceState.getBoolean(IS_DISABLED_CURRENT_LOCATION_MODE);

            currentLatLng = savedInstanceState.getParcelable(IS_CURRENT_LAT_LNG);
            cameraPosition = savedInstanceState.getParcelable(CAMERA_POSITION);
            zoomLevel = savedInstanceState.getFloat(LAST_ZOOM);
            initialPostcode = savedInstanceState.getString(INITIALLY_PROVIDED_POSTCODE);

            // Must be restored before the check below so the caps formatting is reinstalled on a
            // recreated view.
            locationRequestFinished = savedInstanceState.getBoolean(IS_LOCATION_REQUEST_FINISHED);
            hasRestoredState = true;
        }

        // On a first run this flag is still false; constructing the first PendingAction sets it
        // and calls setupPostcodeEditText then.
        if (locationRequestFinished) {
            setupPostcodeEditText();
        }

        if (savedInstanceState != null) {
            boolean isHomeSmallCloudVisible = savedInstanceState.getBoolean(IS_HOME_SMALL_CLOUD_VISIBLE);
            if (isHomeSmallCloudVisible) {
                homeSmallCloud.setVisibility(View.VISIBLE);
            } else {
                homeSmallCloud.setVisibility(View.GONE);
            }

            boolean isHomeWideCloudVisible = savedInstanceState.getBoolean(IS_HOME_WIDE_CLOUD_VISIBLE);
            if (isHomeWideCloudVisible) {
                homeWideCloud.setVisibility(View.VISIBLE);
            } else {
                homeWideCloud.setVisibility(View.GONE);
            }

            boolean isOverlayVisible = savedInstanceState.getBoolean(IS_OVERLAY_VISIBLE);
            if (isOverlayVisible) {
                whiteShadowOverlay.setVisibility(View.VISIBLE);
            } else {
                whiteShadowOverlay.setVisibility(View.GONE);
            }

            boolean isFabButtonVisible = savedInstanceState.getBoolean(IS_FAB_BUTTON_VISIBLE);
            if (isFabButtonVisible) {
                floatingActionButton.setVisibility(View.VISIBLE);
            } else {
                floatingActionButton.setVisibility(View.GONE);
            }

            String widePostcodeText = savedInstanceState.getString(WIDE_POSTCODE_TEXT);
            widePostcodeTextView.setText(widePostcodeText);

            String postcodeEditTextText = savedInstanceState.getString(POSTCODE_EDIT_TEXT);
            // The text is restored after the caps filter is in place, so restored text passes
            // through the same watcher as typed text.
            postcodeEditText.setText(postcodeEditTextText);
        }

        // Until the location request has finished, the field only takes clicks;
        // onPostcodeEditTextClick and the pending actions make it focusable later.
        if (savedInstanceState == null || !locationRequestFinished) {
            setPostcodeFocusable(false);
        }

        postcodeValidator = TextInputValidator.forLayoutWithFlag(postcodeInputLayout, false);
        postcodeValidator.addErrorRule(new Validators.CardNumberValidator(), getString(R.string.dh_myaccount_validation_postcode_invalid));

        // With no saved Bundle, null is passed and the validator starts fresh.
        new ValidatorStateSaver(Collections.singletonList(postcodeValidator))
                .restoreState(savedInstanceState != null ?
                        savedInstanceState.getBundle(VALIDATOR_STATE) : null);

        Subscription findRestaurantClickSubscription = new ViewTapClickListener(findRestaurantsButton)
                .setClickListener(new FindRestaurantsClickListener(this));
        viewSubscriptions.add(findRestaurantClickSubscription);

        ErrorScroller.forLayout(postcodeInputLayout);

        // Called last, once postcodeEditText is bound, because each debounced event is handled by
        // consumers holding this fragment.
        startPostcodeSearch();
    }

    /**
     * Debounces camera move events from the result subject and handles them on the main thread.
     */
    public final void startPostcodeSearch() {
        // Drops any earlier chain so two debouncers never feed the consumer at once.
        if (postcodeSubscription != null) {
            postcodeSubscription.unsubscribe();
        }

        // The clear-key action runs for every raw event. Only the last event after 500 ms of quiet
        // reaches CameraMoveResultConsumer: events at 0, 200 and 400 ms give one delivery at about
        // 900 ms.
        Observable<Integer> observable = resultSubject
                .doOnNext(Actions.toAction1(new ImproveLocationClearKeyAction(this)));
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = MainThreadScheduler.mainThread();
        postcodeSubscription = observable
                .debounce(500, unit, scheduler)
                .subscribe(new CameraMoveResultConsumer(this));
        // Registered in subscriptions, so onPause cuts it off and onResume starts it again.
        subscriptions.add(postcodeSubscription);
    }

    private void setPostcodeFocusable(boolean focusable) {
        postcodeEditText.setFocusableInTouchMode(focusable);
        postcodeEditText.setFocusable(focusable);
    }

    @Override
    public void onStart() {
        super.onStart();
        locationHelper.listener = this;

        // With no saved coordinates, the last location is fetched and the permission runnable is
        // posted so it runs after the view is laid out. With coordinates already known, the map is
        // shown at once. If none are known and current location was turned off, nothing happens
        // here.
        if (userCoordinates == null && !disabledCurrentLocation) {
            locateUser(null);
            getView().post(new ImproveLocationPermissionRunnable(this));
        } else if (userCoordinates != null) {
            showMap(new LatLng(userCoordinates.latitude, userCoordinates.longitude), null);
        }
    }

    private void setupPostcodeEditText() {
        postcodeEditText.addTextChangedListener(new CurrencyInputWatcher(postcodeEditText));
        // Forces capitals both through the keyboard type and through an AllCaps filter, so pasted
        // text is caught as well.
        postcodeEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        postcodeEditText
                .setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    @Override
    public void onResume() {
        super.onResume();

        ScreenTracker.logScreen(getActivity(), ScreenName.MAP_ADJUSTMENT);

        Subscription validationResultSubscription = postcodeValidator
                .resultStream(true)
                .subscribe(new FindRestaurantsEnableConsumer(this), EmptyAction2.create());
        subscriptions.add(validationResultSubscription);
        // Both validator subscriptions go into subscriptions, so they live only from onResume to
        // onPause.
        subscriptions.add(postcodeValidator.startValidation());
        // onPause clears the debounce chain along with the rest, so it is started again here.
        if (postcodeSubscription != null && postcodeSubscription.isUnsubscribed()) {
            startPostcodeSearch();
        }
        // Paired with removeListener in onPause so keyboard events reach postcodeKnown only while
        // resumed.
        KeyboardVisibilityFragment.find(getActivity()).addListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        ValidatorStateSaver validatorStateSaver = new ValidatorStateSaver();
        validatorStateSaver.addValidator(postcodeValidator);

        outState.putBundle(VALIDATOR_STATE, validatorStateSaver.saveState());
        outState.putBoolean(IS_POSTCODE_KNOWN_KEY, postcodeKnown);
        outState.putSerializable(USER_COORDINATES, userCoordinates);
        outState.putBoolean(IS_DISABLED_CURRENT_LOCATION_MODE, disabledCurrentLocation);

        boolean isHomeSmallCloudVisible = (homeSmallCloud.getVisibility() == View.VISIBLE);
        outState.putBoolean(IS_HOME_SMALL_CLOUD_VISIBLE, isHomeSmallCloudVisible);

        boolean isHomeWideCloudVisible = (homeWideCloud.getVisibility() == View.VISIBLE);
        outState.putBoolean(IS_HOME_WIDE_CLOUD_VISIBLE, isHomeWideCloudVisible);

        boolean isOverlayVisible = (whiteShadowOverlay.getVisibility() == View.VISIBLE);
        outState.putBoolean(IS_OVERLAY_VISIBLE, isOverlayVisible);

        boolean isFabButtonVisible = (floatingActionButton.getVisibility() == View.VISIBLE);
        outState.putBoolean(IS_FAB_BUTTON_VISIBLE, isFabButtonVisible);

        String widePostcodeText = widePostcodeTextView.getText().toString();
        outState.putString(WIDE_POSTCODE_TEXT, widePostcodeText);

        outState.putParcelable(IS_CURRENT_LAT_LNG, currentLatLng);
        outState.putParcelable(CAMERA_POSITION, cameraPosition);

        String postcodeEditTextText = postcodeEditText.getText().toString();
        outState.putString(POSTCODE_EDIT_TEXT, postcodeEditTextText);

        outState.putFloat(LAST_ZOOM, zoomLevel);
        outState.putString(INITIALLY_PROVIDED_POSTCODE, initialPostcode);

        outState.putBoolean(IS_LOCATION_REQUEST_FINISHED, locationRequestFinished);

        // The fields are written before the super call so every key is in outState when the base
        // class handles it.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardVisibilityFragment.find(getActivity()).removeListener(this);
        // clear() unsubscribes every entry but leaves the CompositeSubscription usable, which lets
        // onResume add to it again.
        subscriptions.clear();
    }

    @Override
    public void onStop() {
        locationHelper.stopLocationUpdates();
        // ImproveLocationPermissionCallback.onPermissionGranted checks this field and skips the
        // location fetch while it is null.
        locationHelper.listener = null;
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        viewSubscriptions.clear();
        viewSubscriptions = null;
        unbinder.unbind();
        mapFragment = null;
        // A new view needs a new map, so pending actions defer again until the next
        // MapReadyListener pass.
        mapReady = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // onPause has already cleared it; after this, any call that adds to subscriptions would
        // throw a NullPointerException.
        subscriptions = null;
        super.onDestroy();
    }

    /**
     * Requests the user's last known location.
     */
    private void locateUser(@Nullable OnReadyCallback callback) {
        // The callback, which may be null, is handed to LocationFetchSuccessListener together with
        // this fragment.
        LocationHelper.getInstance(getActivity())
                .getLastLocation(new LocationFetchSuccessListener(this, callback));
    }

    @OnClick void onPostcodeEditTextClick() {
        // Taps before the map and the location request are both ready are ignored.
        if (!isMapReady()) {
            return;
        }

        if (!KeyboardVisibilityFragment.find(getActivity()).keyboardOpen) {
            setPostcodeFocusable(true);
            postcodeEditText.requestFocus();
            // The 200 ms delay lets the field take focus before ShowPostcodeKeyboardTask runs.
            postcodeEditText.postDelayed(new ShowPostcodeKeyboardTask(this), 200L);
        }

        // Marks the postcode as being edited and stops later camera passes from reusing restored
        // state.
        postcodeKnown = false;
        hasRestoredState = false;
    }

    @OnEditorAction
    public boolean onInputFieldAction(int itemId) {
        // Returns true only for the Done action, which consumes it; other IME actions fall through
        // to default handling. An input that already validates searches directly
        // (shouldShowOneError false), while an invalid one asks for a single error to be shown.
        if (itemId == EditorInfo.IME_ACTION_DONE) {
            if (postcodeValidator.isValid()) {
                onSearchRestaurantClick();
            } else {
                validateAndSearch(true);
            }

            return true;
        }

        return false;
    }

    @OnClick void onClearButtonClicked() {
        if (!isMapReady()) {
            return;
        }

        setPostcodeFocusable(true);
        String postcodeText = postcodeEditText.getText().toString();

        // Three cases: an empty field just gets focus; the use-current-position placeholder is
        // cleared and focused; any other text is only cleared.
        if (StringUtils.isEmpty(postcodeText)) {
            postcodeEditText.requestFocus();
        } else if (postcodeText.equals(getString(R.string.map_adjustment_use_current_position))) {
            postcodeEditText.getText().clear();
            postcodeEditText.requestFocus();
        } else {
            postcodeEditText.getText().clear();
        }

        if (!KeyboardVisibilityFragment.find(getActivity()).keyboardOpen) {
            // The keyboard task is posted only when the keyboard is closed, so an open keyboard is
            // left as it is.
            postcodeEditText.postDelayed(new ShowPostcodeKeyboardDelayedTask(this), 200L);
        }
    }

    public final boolean isMapReady() {
        // Both halves are needed: locationRequestFinished is set by constructing a PendingAction,
        // and mapReady by MapReadyListener.applyCameraState.
        return locationRequestFinished && mapReady;
    }

    @OnClick void onSearchRestaurantClick() {
        validateAndSearch(false);
    }

    @OnClick void onFabClicked() {
        if (!isMapReady()) {
            return;
        }

        // The FAB does nothing until a location has been found.
        if (currentLatLng != null) {
            postcodeKnown = true;
            moveCameraTo(currentLatLng);
            postcodeEditText.clearFocus();
        }
    }

    private boolean disabledCurrentLocation;

    private boolean locationRequestFinished;

    public final void moveCameraTo(LatLng latLng) {
        // Position and zoom are stored even when googleMap is still null, so saved state and the
        // next applyCameraState pass use the new target.
        cameraPosition = latLng;
        zoomLevel = 18f;
        MapFragment controller = mapFragment;
        LatLng target = cameraPosition;
        if (controller.googleMap != null) {
            // Zoom is always reset to 18 here, whatever zoom the user had chosen.
            controller.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, 18f));
        }
    }

    public final void validateAndSearch(boolean shouldShowOneError) {
        Subscription validationSubscription = postcodeValidator
                .validateAsync(true)
                .subscribe(new PostcodeSearchResultConsumer(this, shouldShowOneError), EmptyAction2.create());
        subscriptions.add(validationSubscription);
    }

    public final void showSmallCloud() {
        // The small and wide clouds are toggled as a pair, so at most one of them is made visible
        // here.
        homeSmallCloud.setVisibility(View.VISIBLE);
        homeWideCloud.setVisibility(View.GONE);
    }

    public final void showWidePostcode(String postcode) {
        widePostcodeTextView.setText(postcode);
        homeSmallCloud.setVisibility(View.GONE);
        homeWideCloud.setVisibility(View.VISIBLE);
    }

    public final void showMap(LatLng coordinates, @Nullable OnReadyCallback callback) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Looks up the child by tag first so a map restored by the FragmentManager is reused
        // instead of adding a second one.
        mapFragment = (MapFragment) fragmentManager.findFragmentByTag("MAP_FRAGMENT");

        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance(new LatLng(coordinates.latitude,
                    coordinates.longitude), false);
            // commit() is asynchronous, so the map is not yet attached when the callback below
            // runs; readiness is signalled separately through MapReadyListener.
            fragmentManager.beginTransaction().add(R.id.mapContainer, mapFragment, "MAP_FRAGMENT").commit();
        }

        if (mapFragment != null && callback != null) {
            callback.onReady();
        }
    }

    public final Observable<String> reverseGeocode() {
        // cameraPosition is read when this method is called, not on subscription, so later camera
        // moves do not change this lookup.
        return Observable.just(cameraPosition)
                // Find the first valid postcode at the camera position
                .flatMap(latLng -> {
                    String postcode;
                    try {
                        List<Address> addresses = new Geocoder(getContext())
                                .getFromLocation(latLng.latitude, latLng.longitude, 1);
                        // Emits null when the Geocoder returns no address or no address carries a
                        // valid Postcode; only the first valid one is used, and at most one result
                        // is requested.
                        postcode = null;
                        if (addresses != null && addresses.size() > 0) {
                            for (Address address : addresses) {
                                Postcode candidate = new Postcode(address.getPostalCode());
                                if (candidate.isValid()) {
                                    postcode = candidate.value;
                                    break;
                                }
                            }
                        }
                    } catch (IOException e) {
                        // An IOException from the Geocoder becomes an error event, which
                        // showConversionError later wraps as a connection error.
                        return Observable.error(e);
                    }
                    return Observable.just(postcode);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .cache();
    }

    public final void hideOverlay() {
        // Guards against being called after the view is unbound, when the bound views are null.
        if (whiteShadowOverlay != null && floatingActionButton != null) {
            whiteShadowOverlay.setVisibility(View.GONE);
            floatingActionButton.setVisibility(View.GONE);
        }
    }

    public final Observable<LatLng> geocodePostcode(final String address) {
        return Observable.just(address)
                // Look up the coordinates with the Geocoder
                .flatMap(postcode -> {
                    try {
                        Geocoder geocoder = new Geocoder(getContext());
                        @Nullable LatLng location = null;
                        List<Address> addresses = geocoder.getFromLocationName(postcode, 1);
                        // Only the first match is used; an empty or null result emits a null
                        // LatLng, not an error.
                        if (!CollectionUtils2.isEmpty(addresses)) {
                            Address addr = addresses.get(0);
                            location = new LatLng(addr.getLatitude(), addr.getLongitude());
                        }
                        return Observable.just(location);
                    } catch (IOException e) {
                        return Observable.error(e);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                // Return value on main thread
                .observeOn(MainThreadScheduler.mainThread())
                // Cache value for later subscriptions
                .cache();
    }

    public final void subscribeToLocation(Observable<LatLng> locationFetch) {
        Subscription locationSubscription = locationFetch
                .subscribe(this::moveCameraTo,
                        new ImproveLocationErrorConsumer(this));
        subscriptions.add(locationSubscription);
    }

    public final void subscribeToPostcode(Observable<String> postcodeFetchObject) {
        // Only one postcode lookup is followed at a time; a new call drops the previous one.
        if (geocodeSubscription != null) {
            geocodeSubscription.unsubscribe();
        }

        geocodeSubscription = postcodeFetchObject
                .doOnNext(Actions.toAction1(new ImproveLocationClearJAction(this)))
                .subscribe(new ImproveLocationPostcodeConsumer(this),
                        new LocationErrorConsumer(this));
        subscriptions.add(geocodeSubscription);
    }

    public final void showConversionError(Throwable error, final Runnable launchDialogRunnable) {
        if (postcodeSubscription != null) {
            // Stops the debounced camera chain so no new lookups start while the error dialog is
            // up.
            postcodeSubscription.unsubscribe();
        }

        Throwable requestError = error;
        if (error instanceof IOException) {
            // Wrapping the IOException lets ApiErrorChecks and the dialog treat a Geocoder failure
            // as a connection error; for example, a failed getFromLocation is tracked by
            // ConnectionErrorTracker rather than UnableToLoadErrorTracker.
            requestError = new NoConnectionError(error);
        }

        if (ApiErrorChecks.isNetworkError(requestError)) {
            ConnectionErrorTracker.trackConnectionError(getContext());
        } else {
            UnableToLoadErrorTracker.track(getContext());
        }

        FragmentAlertDialog.withFragment(this)
                .setPositiveButton(R.string.result_settings_open,
                        new RunnableClickListener(launchDialogRunnable))
                .setError(requestError)
                .setOnDismissListener(new DismissFinishListener(this))
                .show("CONVERSION_ERROR_DIALOG", 1);
    }

    public static void markPostcodeKnown(ImproveLocationFragment fragment) {
        fragment.postcodeKnown = true;
    }

    public static final void runAction(Runnable runnable) {
        runnable.run();
    }

    public interface OnReadyCallback {
        void onReady();
    }

    private boolean mapReady;
    private PendingAction pendingAction;

    @Override
    public final void onSettingsReady() {
        // Runs execute() directly rather than dispatch(), so the clear happens even before the map
        // is ready; the constructor still marks the location request finished.
        new ClearPostcodeAction().execute();
    }

    @Override
    public final void onOutsideUk() {
        new LocationSettingsAction().dispatch();
    }

    @Override
    public final void onLocationFound(Location last) {
        // Stored before dispatch so a deferred UseCurrentLocationAction still sees this location
        // when it runs later.
        currentLatLng = new LatLng(last.getLatitude(), last.getLongitude());
        new UseCurrentLocationAction().dispatch();
    }

    @Override
    public final void onTimeout() {
        new LocationSettingsAction().dispatch();
    }

    public final void clearPostcodeState() {
        // The asserts only check when assertions are enabled; otherwise a null view fails on the
        // next line.
        assert whiteShadowOverlay != null;
        whiteShadowOverlay.setVisibility(View.VISIBLE);
        assert floatingActionButton != null;
        floatingActionButton.setVisibility(View.VISIBLE);
        showSmallCloud();
        postcodeKnown = false;
    }

    public interface FragmentListener {
        void onLocationSelected(PaymentSource locationSource);
    }

    @Override
    public final void onKeyboardVisibilityChanged(boolean open) {
        // An open keyboard means the postcode is being typed, so it is treated as unknown until
        // the keyboard closes.
        postcodeKnown = !open;
    }

    /**
     * Action that runs once the map is ready, or is kept until then.
     */
    abstract class PendingAction {
        /**
         * Building any action has side effects: it marks the location request finished and
         * reinstalls the caps formatting, even when the action is only deferred.
         */
        PendingAction() {
            locationRequestFinished = true;
            setupPostcodeEditText();
        }

        final void dispatch() {
            if (mapReady) {
                execute();
            } else {
                // Deferring stores one action in pendingAction; a later deferral replaces it, so
                // only the newest waits for the map.
                defer();
            }
        }

        abstract void execute();

        abstract void defer();
    }

    final class ClearPostcodeAction extends PendingAction {
        @Override
        final void execute() {
            postcodeEditText.getText().clear();
            clearPostcodeState();
        }

        @Override
        final void defer() {
            // A fresh instance is stored, so its constructor runs again at this point.
            pendingAction = new ClearPostcodeAction();
        }
    }

    final class UseCurrentLocationAction extends PendingAction {
        @Override
        public final void execute() {
            // Starts the debounced chain if onViewCreated has not started it.
            if (postcodeSubscription == null) {
                startPostcodeSearch();
            }

            // Only the use-current-position placeholder is cleared; a postcode the user typed
            // stays.
            if (postcodeEditText != null && postcodeEditText.getText().toString().equals(
                    getString(R.string.map_adjustment_use_current_position))) {
                postcodeEditText.getText().clear();
            }

            postcodeKnown = true;
            mapFragment.moveCamera(currentLatLng, 18f);
            whiteShadowOverlay.setVisibility(View.GONE);
            setPostcodeFocusable(true);
            // Feeding a value through the result subject sends the new position down the same
            // debounced path as a user camera move.
            getResultSubject(ImproveLocationFragment.this).onNext(12);
        }

        @Override
        final void defer() {
            pendingAction = new UseCurrentLocationAction();
        }
    }

    final class LocationSettingsAction extends PendingAction {
        @Override
        public final void execute() {
            if (postcodeSubscription == null) {
                startPostcodeSearch();
            }

            postcodeEditText.getText().clear();

            // The settings dialog appears at most once: the flag blocks repeats here and also
            // stops onStart from trying to locate the user again.
            if (!disabledCurrentLocation) {
                PositionUnavailableErrorTracker.track(getContext());
                AlertDialogBuilder.withFragment(ImproveLocationFragment.this)
                        .setTitle(R.string.settings_title)
                        .setOnDismissListener(new ImproveLocationDismissListener(ImproveLocationFragment.this))
                        .setMessage(R.string.settings_message)
                        .setPositiveButton(R.string.ok, new ImproveLocationOkClickListener(ImproveLocationFragment.this))
                        .show();

                disabledCurrentLocation = true;
            }
        }

        @Override
        final void defer() {
            pendingAction = new LocationSettingsAction();
        }
    }

    /**
     * Package-private so ImproveLocationPermissionCallback can reach the helper's listener,
     * activity and location client.
     */
    LocationUtils locationHelper;

    public final class MapReadyListener implements MapFragment.MapReadyListener {
        public final ImproveLocationFragment fragment = ImproveLocationFragment.this;

        @Override
        public final void onReady() {
            if (mapFragment == null) {
                // The field is null when the map reports ready before showMap has assigned it; the
                // location fetch runs first and applyCameraState is passed as the callback, which
                // showMap runs only after it sets mapFragment.
                locateUser(this::applyCameraState);
            } else {
                applyCameraState();
            }
        }

        public final void applyCameraState() {
            if (hasRestoredState) {
                // Restored state wins: the saved camera, or failing that the current location, at
                // the saved zoom. Without restored state, the camera moves only once a location is
                // known.
                mapFragment.moveCamera(cameraPosition != null ? cameraPosition : currentLatLng, zoomLevel);
            } else if (currentLatLng != null) {
                mapFragment.moveCamera(currentLatLng, 18f);
            }

            mapFragment.touchListener = new ClearPostcodeCallback(this);

            if (mapFragment != null) {
                MapFragment controller = mapFragment;
                CameraMoveListener cameraMoveListener = new CameraMoveListener(this);
                if (controller.googleMap != null) {
                    controller.googleMap.setOnCameraMoveListener(cameraMoveListener);
                }
            }

            // Set only after the listeners are installed, so a dispatch() that sees mapReady can
            // rely on the map being wired up.
            mapReady = true;

            if (pendingAction != null) {
                PendingAction action = pendingAction;
                // The stored action is discarded even when it does not run, so it never runs
                // twice.
                if (locationRequestFinished) {
                    action.execute();
                }
                pendingAction = null;
            }
        }
    }
}
