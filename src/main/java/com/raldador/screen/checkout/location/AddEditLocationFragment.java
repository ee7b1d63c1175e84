/*
 * Screen for adding or editing a delivery location. The factory methods put an optional location,
 * postcode and restaurant id into the arguments, and onCreate reads the location back; null means
 * add mode. onViewCreated sets up an optional mobile-number field and embeds a child
 * LocationFieldsFragment that holds the address fields. saveLocation merges the child's address
 * and the phone field into the location, then saves it off the main thread. Two subscription sets
 * exist: subscriptions lives from onCreate to onDestroy and is cleared on each pause, while
 * viewSubscriptions lives only as long as the view.
 */
package com.raldador.screen.checkout.location;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.raldador.R;
import com.raldador.common_ui.widget.InputLayout;
import com.raldador.screen.appbar.AppBar;

import java.util.Locale;

import rx.schedulers.Schedulers;

import unnamed.ViewTapClickListener;
import unnamed.FragmentAlertDialog;
import unnamed.PhoneNumberValidator;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.ActivityNavigator;
import unnamed.Postcode;
import unnamed.UserSession;
import unnamed.BaseFragment;
import unnamed.AppBarConfig;
import unnamed.SubmitClickListener;
import unnamed.PaymentDetailsConsumer;
import unnamed.SaveLocationFunc;
import unnamed.LocationSavedAction;
import unnamed.MainThreadScheduler;
import unnamed.SaveSuccessConsumer;
import unnamed.SaveErrorConsumer;
import unnamed.LocationSaveErrorDismissListener;
import unnamed.AddressEntry;
import unnamed.LocationSelectionView;
import unnamed.PhoneNumberFormattingWatcher;
import unnamed.StringUtils;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import unnamed.Location2;

public class AddEditLocationFragment extends BaseFragment implements AddressEntry {
	/**
	 * Null in add mode until saveLocation creates one.
	 */
	public Location2 location;
	public LocationSelectionView locationFieldsFragment;
	/**
	 * Cleared in onPause, which also cancels a save that is still running.
	 */
	public CompositeSubscription subscriptions;
	/**
	 * Set from the host context in onAttach.
	 */
	public OnLocationSavedListener listener;
	@BindView(R.id.bottomSubmitButton) public Button bottomSubmitButton;
	@BindView(R.id.mobileInputLayout) InputLayout mobileInputLayout;
	@BindView(R.id.mobileEditText) TextInputEditText mobileEditText;
	@BindView(R.id.mobileCheckBox) AppCompatCheckBox mobileCheckBox;
	private CompositeSubscription viewSubscriptions;
	private Unbinder unbinder;

	public static AddEditLocationFragment newInstance() {
		return createWithArguments(null, null, null);
	}

	public static AddEditLocationFragment newInstanceForLocation(Location2 location) {
		return createWithArguments(location, null, null);
	}

	public static AddEditLocationFragment newInstanceForRestaurant(Location2 location, String restaurantId) {
		return createWithArguments(location, null, restaurantId);
	}

	public static AddEditLocationFragment newInstanceForPostcode(String postcode, String restaurantId) {
		return createWithArguments(null, postcode, restaurantId);
	}

	/**
	 * A null location puts null in the arguments, which later selects add mode; this is the case
	 * for newInstance and newInstanceForPostcode.
	 */
	private static AddEditLocationFragment createWithArguments(Location2 location, String postcode, String restaurantId) {

		Bundle args = new Bundle();
		AddEditLocationFragment fragment = new AddEditLocationFragment();
		// The copy is stored rather than the caller's object itself.
		args.putSerializable("LOCATION", location != null ? location.copy() : null);
		args.putString("POSTCODE", postcode);
		args.putString("RESTAURANT_ID", restaurantId);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The host must implement OnLocationSavedListener, or this cast throws ClassCastException.
		listener = (OnLocationSavedListener) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		subscriptions = new CompositeSubscription();
		location = (Location2) getArguments().getSerializable("LOCATION");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// In edit mode the title joins the edit string and the location name with a space, e.g.
		// "Edit" and "Home" give "Edit Home".
		String screenTitle = (location == null ?
				getString(R.string.add_address) :
				String.format("%s %s", getString(R.string.edit), location.name));
		AppBar.setConfig(this, AppBarConfig.builder(getContext()).setTitle(screenTitle).config);

		View view = inflater.inflate(R.layout.fragment_add_edit_location, container, false);

		unbinder = ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mobileEditText.addTextChangedListener(new PhoneNumberFormattingWatcher());

		// Both are hidden by default; the mobile field appears only in edit mode when at least one
		// of the two numbers is a valid UK mobile.
		mobileInputLayout.setVisibility(View.GONE);
		mobileCheckBox.setVisibility(View.GONE);

		if (location != null) {
			// formatPhoneNumber gives null for an empty number and national format for a valid
			// one, so both numbers are compared in the same form.
			String inputMobile = formatPhoneNumber(location.phone);
			boolean isLocationMobile = PhoneNumberValidator.isValidUkMobile(inputMobile);

			String accountMobile = formatPhoneNumber(UserSession.getCurrent().account.getMobileNumber());
			boolean isAccountMobile = PhoneNumberValidator.isValidUkMobile(accountMobile);

			// This fills the field with the location's phone when that is a valid mobile, else
			// with the account mobile.
			if (isAccountMobile || isLocationMobile) {
				mobileInputLayout.setVisibility(View.VISIBLE);
				onMobileCheckedChanged(!isLocationMobile);
			}

			// The choice box only appears when the account has a valid mobile that differs from
			// the location's. For example, with location 07700 900123 and account 07700 900456 it
			// shows and is enabled.
			if (isAccountMobile && !accountMobile.equals(inputMobile)) {
				mobileCheckBox.setVisibility(View.VISIBLE);
				// Checked if the saved state says so, or if the location has no valid mobile,
				// since then the account number is the only usable one.
				boolean usingAccountMobile = (savedInstanceState != null && savedInstanceState.getBoolean("MOBILE_CHECKED")) || !isLocationMobile;
				mobileCheckBox.setChecked(usingAccountMobile);
				// When the location's number is not a valid mobile, the box stays checked and
				// disabled, so the account number cannot be switched off.
				mobileCheckBox.setEnabled(isLocationMobile);
			}
		}

		// A non-empty restaurant id means the flow continues after saving, so the button reads
		// save_and_continue.
		bottomSubmitButton.setText(!TextUtils.isEmpty(getArguments().getString("RESTAURANT_ID")) ? R.string.save_and_continue : R.string.save);

		viewSubscriptions = new CompositeSubscription();
		// An existing child in contentLayout is reused, so a restored view does not get a second
		// fields fragment.
		Fragment frag = getChildFragmentManager().findFragmentById(R.id.contentLayout);
		if (frag == null) {
			Location2 editedLocation = location != null ? location : new Location2();
			String postcode = getArguments().getString("POSTCODE");
			// A postcode argument overrides whatever postcode the location had.
			if (!StringUtils.isEmpty(postcode)) {
				editedLocation.postcode = new Postcode(postcode);
			}
			String restaurantId = getArguments().getString("RESTAURANT_ID");
			frag = LocationFieldsFragment.newInstance(editedLocation, restaurantId, true);
			getChildFragmentManager().beginTransaction().replace(R.id.contentLayout, frag).commit();
		}
		// This cast needs the child in contentLayout to implement LocationSelectionView.
		this.locationFieldsFragment = (LocationSelectionView) frag;

		// The submit subscription lives in viewSubscriptions, so it is dropped in onDestroyView
		// along with the view.
		Subscription subscription =

				new ViewTapClickListener(bottomSubmitButton)
				.setClickListener(new SubmitClickListener(this));

		viewSubscriptions.add(subscription);
	}

	@Override
	public void onResume() {
		super.onResume();

		// The screen is logged only when this fragment is not nested in another fragment.
		if (getParentFragment() == null) {
			final ScreenName screenName = (location == null
					? ScreenName.ADD_ADDRESS
					: ScreenName.EDIT_ADDRESS);
			ScreenTracker.logScreen(getContext(), screenName);
		}

		// The payment-details stream is subscribed on each resume and dropped by the clear in
		// onPause.
		Subscription subscription =
				locationFieldsFragment.getPaymentDetails()
						.subscribe(new PaymentDetailsConsumer(this));

		subscriptions.add(subscription);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Read back in onViewCreated, so the user's checkbox choice survives recreation.
		outState.putBoolean("MOBILE_CHECKED", mobileCheckBox.isChecked());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		super.onPause();
		// clear unsubscribes everything but leaves the composite usable, so the next onResume can
		// add to it again.
		subscriptions.clear();
	}

	@Override
	public void onDestroyView() {
		viewSubscriptions.clear();
		viewSubscriptions = null;

		// Unbinding nulls the bound views and detaches their listeners before the view is
		// destroyed.
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		subscriptions = null;
	}

	/**
	 * The number is parsed as a GB number. For example, "+447700900123" is valid and becomes
	 * "07700 900123". Invalid or unparsable input comes back unchanged, and empty input gives
	 * null.
	 */
	private static String formatPhoneNumber(String number) {
		if (TextUtils.isEmpty(number)) {
			return null;
		}

		try {
			PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
			Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(number, Locale.UK.getCountry());
			if (phoneUtil.isValidNumber(phoneNumber)) {
				return phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
			}
			return number;
		} catch (NumberParseException e) {
			return number;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The hidden state is passed on to the child in contentLayout, which onViewCreated puts in
		// place once the view exists.
		getChildFragmentManager().findFragmentById(R.id.contentLayout).onHiddenChanged(hidden);
	}

	@OnClick void onBottomSubmitClicked() {
		saveLocation();
	}

	@OnCheckedChanged void onMobileCheckedChanged(boolean checked) {
		// Checked shows the account mobile, unchecked the location's own phone. It relies on
		// location being non-null, which holds because the mobile controls are only set up in edit
		// mode.
		mobileEditText.setText(checked ? UserSession.getCurrent().account.getMobileNumber() : location.phone);
	}

	public final void saveLocation() {
		// In add mode the Location2 is created only now, at save time.
		location = (location == null ? new Location2() : location);

		// The id from before the save is passed to SaveLocationFunc along with the save's result.
		String oldLocationId = location.locationId;

		// The child writes the user's address fields into location before it is saved.
		locationFieldsFragment.setSelectedAddress(location);

		// The phone comes from the field whenever it is shown (the account mobile when the checkbox
		// is checked, else the location's own), with spaces stripped, e.g. "07700 900123" becomes
		// "07700900123".
		if (mobileInputLayout.getVisibility() == View.VISIBLE) {
			String phone = mobileEditText.getText().toString();
			location.phone = phone.replace(" ", "");
		}

		// The save runs on the io scheduler, and the result and LocationSavedAction come back on
		// the main thread. doOnUnsubscribe runs ActivityNavigator.hide when the stream ends or
		// when onPause clears it.
		Subscription subscription =

				location.saveLocation()
						.flatMap(new SaveLocationFunc(this, oldLocationId))
						.subscribeOn(Schedulers.io())
						.observeOn(MainThreadScheduler.get())
						.doOnNext(new LocationSavedAction(this))
						.doOnUnsubscribe(() -> ActivityNavigator.hide(this))
						.subscribe(new SaveSuccessConsumer(this), new SaveErrorConsumer(this));

		subscriptions.add(subscription);
	}

	/**
	 * Shows the save-failure alert with dialog id 1; the positive button's handling goes to
	 * LocationSaveErrorDismissListener.
	 */
	public final void showSaveError(Throwable e) {
		FragmentAlertDialog.withFragment(this)
				.setTitle(R.string.error_save_location_title)
				.setMessage(R.string.error_save_location_message)
				.setPositiveButton(R.string.ok, new LocationSaveErrorDismissListener(this))
				.setError(e)
				.show("save_location_error_dialog", 1);
	}

	/**
	 * Must be implemented by the host activity, as onAttach casts the context to it.
	 */
	public interface OnLocationSavedListener {
		void onLocationSaved(Location2 contact);
	}
}
