/*
 * Edits a delivery location's postcode, address, custom address, notes and name, keeping the
 * working Location2 in `location` and the fetched address list in `addresses`. Both, with the
 * restaurant id and the details flag, come from the arguments on first creation and from saved
 * state after recreation. Postcode text runs through a validator whose results
 * PostcodeChangedConsumer receives while the fragment is resumed. Address fetches run on the io
 * scheduler and report on the main thread. The postcode and address dialogs report back through
 * onActivityResult, and setSelectedAddress copies the edited values into a caller's Location2.
 */
package com.raldador.screen.checkout.location;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.common_ui.dialog.PostcodeInputDialog;
import com.raldador.screen.location.AddressesDialog;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

import unnamed.Account2;
import unnamed.AddressListConsumer;
import unnamed.ApiErrorChecks;
import unnamed.ClearPostcodeErrorAction;
import rx.subscriptions.CompositeSubscription;
import unnamed.CurrencyInputWatcher;
import unnamed.DialogUtils;
import unnamed.EmptyAction2;
import unnamed.ErrorScroller;
import unnamed.FocusCustomAddressRunnable;
import unnamed.HideKeyboardIfEnabledAction;
import unnamed.InputObservables;
import unnamed.KeyboardHelper;
import unnamed.LoadingToggleConsumer;
import unnamed.Location2;
import unnamed.LocationSelectionView;
import unnamed.MainThreadScheduler;
import unnamed.NameDeduplicator;
import unnamed.NotBusyCallable;
import unnamed.NotFoundErrorConsumer;
import rx.Observable;
import unnamed.Postcode;
import unnamed.PostcodeChangedConsumer;
import unnamed.PostcodeErrorConsumer;
import unnamed.ActivityNavigator;
import unnamed.RemovePostcodeWatcherAction;
import unnamed.ResetFragmentClickListener;
import unnamed.RxUtils;
import unnamed.ShowKeyboardAction;
import unnamed.ShowKeyboardIfEnabledAction;
import unnamed.SnackbarHolder;
import unnamed.SnackbarSubscriber;
import unnamed.StringUtils;
import rx.Subscription;
import unnamed.TextInputValidator;
import unnamed.UserSession;
import unnamed.ActionValidationListener;
import unnamed.ValidatorGroup;
import unnamed.ValidatorStateSaver;
import unnamed.Validators;

public class LocationFieldsFragment extends Fragment implements LocationSelectionView {

    /**
     * Bundle keys shared by newInstance, onCreate and onSaveInstanceState; the "SHOW_ALL_DETAILS",
     * "ADDRESSES" and "VALIDATORS_STATE" keys are inline literals and must stay spelled the same
     * in each of those places.
     */
    private static final String RESTAURANT_ID_KEY = "RESTAURANT_ID";
    private static final String LOCATION_KEY = "LOCATION";

    @BindView(R.id.postcode_edit_layout)
    public TextInputLayout postcodeInputLayout;

    @BindView(R.id.postcode_edit_text)
    public TextInputEditText postcodeInputEditText;

    @BindView(R.id.address_edit_layout)
    TextInputLayout addressInputLayout;

    @BindView(R.id.address_edit_text)
    TextInputEditText addressInputEditText;

    @BindView(R.id.custom_address_input_layout)
    TextInputLayout customAddressInputLayout;

    @BindView(R.id.custom_address_edit_text)
    public TextInputEditText customAddressEditText;

    @BindView(R.id.notes_input_layout)
    TextInputLayout noteInputLayout;

    @BindView(R.id.notes_input_edittext)
    TextInputEditText noteEditText;

    @BindView(R.id.name_edit_layout)
    TextInputLayout nameInputLayout;

    @BindView(R.id.name_edit_text)
    TextInputEditText nameInputEditText;

    @BindView(R.id.button_more_details)
    TextView moreDetailsButton;

    public TextInputValidator postcodeValidator;

    public TextInputValidator addressValidator;

    public TextInputValidator customAddressValidator;

    /**
     * Working copy that setAddressText and onActivityResult mutate; setSelectedAddress reads it
     * back out.
     */
    public Location2 location;

    /**
     * Null until a fetch fills it; lookupAddress and lookupPostcode branch on null to decide
     * whether to fetch or show the picker.
     */
    public ArrayList<String> addresses;

    private String restaurantId;

    /**
     * Decides whether notes and name are shown; once the more-details button sets it true it is
     * saved, so it survives recreation.
     */
    private boolean showAllDetails = false;

    private ValidatorGroup validators;

    /**
     * Created in onCreate rather than with the view, so it outlives view recreation; onPause
     * clears it, which unsubscribes its members but leaves it usable for the next resume.
     */
    private CompositeSubscription subscriptions;

    /**
     * onResume starts a fetch only while this is null, and cancelAddressLookup puts it back to
     * null so the next resume fetches again.
     */
    private Subscription addressSubscription;

    private Unbinder unbinder;

    /**
     * Holds the subscription whose unsubscribe runs the watcher-removal action; created in
     * onViewCreated and released in onDestroyView.
     */
    private Subscription postcodeSubscription;

    public static LocationFieldsFragment newInstance(Location2 location, String restaurantId, boolean showAllDetails) {
        final Bundle args = new Bundle();

        final LocationFieldsFragment fragment = new LocationFieldsFragment();

        args.putSerializable(LOCATION_KEY, location);
        args.putString(RESTAURANT_ID_KEY, restaurantId);
        // Arguments have no "ADDRESSES" entry, so a new fragment starts with `addresses` null and
        // onResume triggers the first fetch.
        args.putBoolean("SHOW_ALL_DETAILS", showAllDetails);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding stops any running fetch and the keyboard; showing again does not refetch here,
        // since onResume does not run for a hide or show.
        if (hidden) {
            cancelAddressLookup();
            KeyboardHelper.hideKeyboard(getView());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 34 is the request code showPostcodeDialog passes to show(); for result code 1 `data`
        // must be non-null, and the submitted text is reparsed through Postcode and written back
        // in formatted form.
        if (34 == requestCode && 1 == resultCode) {
            final String postcodeText = data.getStringExtra("SUBMITTED_INPUT");
            final Postcode postcode = new Postcode(postcodeText);
            postcodeInputEditText.setText(postcode.format());
        } else if (44 == requestCode) {
            String totalAddress = null;

            if (1 == resultCode) {
                totalAddress = data.getStringExtra("SELECTED_ADDRESS");
            } else if (2 == resultCode) {
                totalAddress = "n/a";

                // Set the focus after this dialog has been hidden
                customAddressEditText.post(new FocusCustomAddressRunnable(this));
            }

            // The custom address is cleared whenever a new address was stored, so text typed for
            // an earlier choice is not carried over.
            if (null != totalAddress) {
                setAddressText(totalAddress);
                customAddressEditText.setText(null);
            }

            // Pairs with setFocus(true) in lookupAddress just before the dialog opens, so focus
            // drops for every outcome of that dialog.
            addressValidator.setFocus(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        subscriptions = new CompositeSubscription();

        // Saved state takes precedence over the arguments
        Bundle args;

        // On recreation savedInstanceState is used in place of the arguments, so values changed
        // since creation, like showAllDetails or the fetched addresses, win.
        if (null == savedInstanceState) {
            args = getArguments();
        } else {
            args = savedInstanceState;
        }

        showAllDetails = args.getBoolean("SHOW_ALL_DETAILS");
        location = (Location2) args.getSerializable(LOCATION_KEY);
        restaurantId = args.getString(RESTAURANT_ID_KEY);
        addresses = args.getStringArrayList("ADDRESSES");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View result = inflater.inflate(R.layout.fragment_account_details_editor, container, false);
        // The unbinder is released in onDestroyView; every @BindView field is null outside
        // onCreateView to onDestroyView.
        unbinder = ButterKnife.bind(this, result);

        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // We capitalise the postcode input
        postcodeInputEditText.setFilters(new InputFilter[] { new InputFilter.AllCaps() });

        // The watcher is added on each view creation and removed again when postcodeSubscription
        // is unsubscribed in onDestroyView, so watchers do not pile up across view recreations.
        final CurrencyInputWatcher postcodeInputWatcher = new CurrencyInputWatcher(postcodeInputEditText);
        postcodeInputEditText.addTextChangedListener(postcodeInputWatcher);
        // Removes the watcher again once the view is destroyed
        postcodeSubscription =
                RxUtils.createSubscription(new RemovePostcodeWatcherAction(this,
                        postcodeInputWatcher));

        // Fields are filled from `location` only on a fresh start; after recreation the edit texts
        // restore their own text.
        if (null == savedInstanceState) {
            final Postcode postcode = location.postcode;
            if (null != postcode && !StringUtils.isEmpty(postcode.value)) {
                postcodeInputEditText.setText(postcode.format());
            }

            // Runs updateVisibility before customAddressValidator exists, which is why
            // updateVisibility null-checks that validator.
            setAddressText(location.address);

            String dropOffDetails;
            // For an n/a address the address ext belongs to the custom-address field, otherwise to
            // the notes field; setSelectedAddress reads it back using the same condition.
            if (location.isAddressNa()) {
                dropOffDetails = location.addressExt;
                customAddressEditText.setText(dropOffDetails);
            } else {
                dropOffDetails = location.addressExt;
                noteEditText.setText(dropOffDetails);
            }

            nameInputEditText.setText(location.name);
        }

        validators = new ValidatorGroup();

        // Postcode
        final Observable<Boolean> postcodeFocusChanges = InputObservables.focusChanges(postcodeInputEditText);
        final Observable<CharSequence> postcodeTextChanges = InputObservables.textChanges(postcodeInputEditText);
        // Unlike the other validators this one is built from raw text and focus streams, with its
        // errors going to ClearPostcodeErrorAction and PostcodeErrorConsumer instead of a layout.
        postcodeValidator = new TextInputValidator(postcodeTextChanges, postcodeFocusChanges, false,
                new ActionValidationListener(new ClearPostcodeErrorAction(this),
                        new PostcodeErrorConsumer(this)));
        postcodeValidator.addErrorRule(new Validators.RequiredValidator(), getString(R.string.invalid_postcode));
        validators.addValidator(postcodeValidator);

        // Address
        addressValidator = TextInputValidator.forLayoutWithFlag(addressInputLayout, false);
        addressValidator.addErrorRule(new Validators.RequiredValidator(), getString(R.string.please_select_address));
        validators.addValidator(addressValidator);

        // Custom address
        customAddressValidator = TextInputValidator.forLayoutWithFlag(customAddressInputLayout, false);
        customAddressValidator.addErrorRule(new Validators.MinLengthValidator(3), getString(R.string.please_enter_name));
        validators.addValidator(customAddressValidator);

        // Name
        final TextInputValidator nameValidator = TextInputValidator.forLayoutWithFlag(nameInputLayout, false);
        // An empty name passes, as does anything of three or more characters: "" and "Ali" are
        // valid, "Al" is not; setSelectedAddress later fills an empty name from the postcode.
        nameValidator.addErrorRule((name) -> {
            return Observable.just(StringUtils.isEmpty(name) || name.length() >= 3);
        }, getString(R.string.please_enter_valid_name));
        // The name rule is skipped entirely when the session's auth type is 3.
        nameValidator.setSkipped(UserSession.getCurrent().getAuthType() == 3);
        validators.addValidator(nameValidator);

        ErrorScroller.attach(postcodeInputEditText, new NotBusyCallable(this));
        ErrorScroller.forLayout(addressInputLayout);
        ErrorScroller.forLayout(customAddressInputLayout);
        ErrorScroller.forLayout(nameInputLayout);

        Bundle validatorsState = null;
        if (null != savedInstanceState) {
            validatorsState = savedInstanceState.getBundle("VALIDATORS_STATE");
        }
        // restoreState receives null on a fresh start and the saved bundle from
        // onSaveInstanceState after recreation.
        new ValidatorStateSaver(validators.validators).restoreState(validatorsState);


        // After recreation the address validator's focus follows whether the addresses dialog is
        // still showing, matching what lookupAddress set before it was opened.
        boolean addressesDialogVisible = DialogUtils.hasDialog(this, "ADDRESSES_DIALOG");
        addressValidator.setFocus(addressesDialogVisible);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listen for postcode validation results
        final Subscription postcodeChangedSub =
                postcodeValidator.resultStream(false)
                        .subscribe(new PostcodeChangedConsumer(this));

        subscriptions.add(postcodeChangedSub);

        updateVisibility();

        // Starts a fetch without progress only if none is held; lookupPostcode itself does nothing
        // when there is no postcode or addresses are already loaded.
        if (null == addressSubscription) {
            lookupPostcode(false);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        outState.putSerializable(LOCATION_KEY, location);
        outState.putString(RESTAURANT_ID_KEY, restaurantId);
        outState.putStringArrayList("ADDRESSES", addresses);
        outState.putBoolean("SHOW_ALL_DETAILS", showAllDetails);

        // Uses the validator group built in onViewCreated, so saving assumes the view was created.
        final ValidatorStateSaver stateSaver = new ValidatorStateSaver(validators.validators);
        final Bundle validatorsState = stateSaver.saveState();
        outState.putBundle("VALIDATORS_STATE", validatorsState);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // The fetch is cancelled before `subscriptions` is cleared so addressSubscription is reset
        // to null, letting onResume start a fresh fetch.
        KeyboardHelper.hideKeyboard(getView());
        cancelAddressLookup();
        subscriptions.clear();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing runs before unbind nulls the bound views, so the removal action still has
        // the view fields it is built around.
        if (!postcodeSubscription.isUnsubscribed()) {
            postcodeSubscription.unsubscribe();
        }

        postcodeSubscription = null;

        unbinder.unbind();

        super.onDestroyView();
    }

    private void updateVisibility() {
        // Custom address is shown and validated only for n/a addresses, so a hidden custom-address
        // field is never checked.
        customAddressInputLayout.setVisibility(location.isAddressNa() ? View.VISIBLE : View.GONE);

        if (null != customAddressValidator) {
            customAddressValidator.setSkipped(!location.isAddressNa());
        }

        // Notes appear only with all details on and a real address; name only with all details on
        // and a fully authenticated session.
        noteInputLayout.setVisibility(showAllDetails && !location.isAddressNa() ? View.VISIBLE : View.GONE);

        nameInputLayout.setVisibility(showAllDetails && UserSession.getCurrent().isFullyAuthenticated() ? View.VISIBLE : View.GONE);

        // Since && binds tighter than ||, this is !showAllDetails && (authenticated || !n/a): with
        // details off, a session that is not fully authenticated and an n/a address, the button is
        // hidden.
        moreDetailsButton.setVisibility(!showAllDetails && UserSession.getCurrent()
                .isFullyAuthenticated() || (!showAllDetails && !location.isAddressNa()) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.postcode_edit_text)
    void onPostcodeClicked() {
        showPostcodeDialog(null);
    }

    @OnClick(R.id.address_edit_text)
    void onAddressInputClicked() {
        lookupAddress();
    }

    @OnClick(R.id.button_more_details)
    void onMoreDetailsClicked() {
        // The flag is one-way here; after this the button hides, because every branch of its
        // visibility needs showAllDetails false.
        showAllDetails = true;
        updateVisibility();
    }

    /**
     * Opens the postcode dialog pre-filled with the current formatted postcode, or empty when
     * there is none, and with an error text when showMessage passes one; the answer returns as
     * request 34.
     */
    public final void showPostcodeDialog(String errorMessage) {
        final Postcode postcode = location.postcode;

        final String postcodeText;

        if (null == postcode) {
            postcodeText = null;
        } else {
            postcodeText = postcode.format();
        }

        PostcodeInputDialog.postcodeBuilder()
                .setPreFilledInputText(postcodeText)
                .setRestaurantId(restaurantId)
                .setInputError(errorMessage)
                .show(this, 34);
    }

    /**
     * Picks one of three steps: with no postcode it runs the postcode validator; with a postcode
     * but no address list it restarts the fetch with progress; with both it opens the picker with
     * the current address passed in.
     */
    public final void lookupAddress() {
        final Postcode postcode = location.postcode;

        if (null == postcode || StringUtils.isEmpty(postcode.value)) {
            final Subscription postcodeLookup = postcodeValidator.validateAsync(true)
                    .doOnSubscribe(new ShowKeyboardAction(this))
                    .doOnTerminate(() -> ActivityNavigator.hide(this))
                    .subscribe(new LoadingToggleConsumer(this), EmptyAction2.empty());

            // Added to `subscriptions` so onPause stops the validation if it is still running.
            subscriptions.add(postcodeLookup);
        } else if (null == addresses) {
            cancelAddressLookup();
            lookupPostcode(true);
        } else {
            // Focus is set before the dialog shows; onActivityResult clears it and onViewCreated
            // restores it from the dialog's presence.
            addressValidator.setFocus(true);

            final AddressesDialog dialog = AddressesDialog.newInstance(postcode.format(),
                    addresses, location.address);
            dialog.setTargetFragment(this, 44);
            dialog.showFor(this, "ADDRESSES_DIALOG", 0);
        }
    }

    public final void lookupPostcode(final boolean showProgress) {
        final Postcode postcode = location.postcode;

        // Fetches only when a postcode is set and no list is held, so calling again after
        // addresses arrived does nothing.
        if (null != postcode && !StringUtils.isEmpty(postcode.value) && null == addresses) {
            // One indefinite snackbar and one observable built on it are shared by every retry of
            // this fetch.
            final Snackbar retrySnackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), R.string
                    .little_issue_connecting, Snackbar.LENGTH_INDEFINITE);
            retrySnackbar.setAction(R.string.retry, ResetFragmentClickListener.instance);
            final SnackbarHolder snackbarHolder = new SnackbarHolder(retrySnackbar);

            // Shows the retry snackbar for errors other than a 404
            final Observable snackbarObservable =
                    Observable.create(new SnackbarSubscriber(snackbarHolder));

            // showProgress goes to the subscribe and terminate actions and to AddressListConsumer,
            // so a silent fetch from onResume and a user-started one differ only through those
            // classes.
            addressSubscription = Location2.fetchAddresses(postcode.value)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new ShowKeyboardIfEnabledAction(this, showProgress))
                    .doOnTerminate(new HideKeyboardIfEnabledAction(this, showProgress))
                    .retryWhen((errors) -> {
                        // Errors are examined on the main thread; a 404 passes on as an error to
                        // NotFoundErrorConsumer, while any other error is mapped to the snackbar
                        // observable, and each item it emits makes retryWhen subscribe to
                        // fetchAddresses again.
                        return errors
                                .observeOn(MainThreadScheduler.get())
                                .flatMap((error) -> {
                                    // If it's a 404, rethrow the error to be caught downstream.
                                    // Otherwise, show the snackbar.

                                    if (ApiErrorChecks.hasStatusCode(error, 404)) {
                                        return Observable.error(error);
                                    } else {
                                        return snackbarObservable;
                                    }
                                });
                    })
                    .observeOn(MainThreadScheduler.get()) // The callbacks run on the main thread
                    .subscribe(new AddressListConsumer(this, showProgress),
                            new NotFoundErrorConsumer(this));

            // Kept both in `subscriptions`, so onPause stops it, and in its own field, so
            // cancelAddressLookup can stop it alone.
            subscriptions.add(addressSubscription);
        }
    }

    public final void cancelAddressLookup() {
        if (null != addressSubscription) {
            addressSubscription.unsubscribe();
            addressSubscription = null;
        }
    }

    public static final void noOp() {

    }

    @Override
    public final ValidatorGroup getPaymentDetails() {
        return validators;
    }

    @Override
    public final void setSelectedAddress(final Location2 target) {
        // Copy the post code from the current working location
        target.postcode = location.postcode;
        target.address = location.address;

        // For an n/a address the custom address becomes the address ext, otherwise the note does
        if (location.isAddressNa()) {
            target.addressExt = customAddressEditText.getText().toString();
        } else {
            target.addressExt = noteEditText.getText().toString();
        }

        String name = nameInputEditText.getText().toString();

        // If the name is empty then we use the post code as the name
        if (StringUtils.isEmpty(name)) {
            name = location.postcode.format();
        }

        final UserSession userSession = UserSession.getCurrent();
        final Account2 account = userSession.account;

        // Fall back to the account's email and phone number
        if (StringUtils.isEmpty(target.email)) {
            target.email = account.email;
        }

        if (StringUtils.isEmpty(target.phone)) {
            target.phone = account.getMobileNumber();
        }

        // The final name goes through NameDeduplicator.withUniqueSuffix with the target's
        // locationId before being stored.
        target.name = NameDeduplicator.withUniqueSuffix(name, target.locationId);
    }

    @Override
    public final void showMessage(int messageId, String message) {

        // Routes message ids to fields: 1 reopens the postcode dialog showing the message, 2 the
        // address field, 3 the custom address or notes depending on n/a, 4 the name; any other id
        // is ignored.
        switch (messageId) {
            case 1:
                showPostcodeDialog(message);
                break;
            case 2:
                addressInputLayout.setError(message);
                break;
            case 3:
                if (location.isAddressNa()) {
                    customAddressInputLayout.setError(message);
                } else {
                    noteInputLayout.setError(message);
                }
                break;
            case 4:
                nameInputLayout.setError(message);
                break;
        }
    }

    public final void setAddressText(final String address) {
        // The address is stored before the n/a check and updateVisibility run, so both see the new
        // value; an n/a address shows a placeholder string instead of the raw text.
        location.address = address;

        if (location.isAddressNa()) {
            addressInputEditText.setText(getString(R.string.little_missing_address));
        } else {
            addressInputEditText.setText(address);
        }

        // Visibility depends on whether the address is n/a
        updateVisibility();
    }
}
