/*
 * A profile screen where the user edits a name and mobile number, checked by a ValidatorGroup
 * whose state is saved and restored across recreation and which enables the save button while the
 * fragment is resumed. Saving sends both values through Account2.updateProfile on a new thread,
 * lets ProfileUpdateHandler react, then maps through ContactLoadMapper to a Boolean: true opens a
 * confirmation dialog with retry and cancel, false shows a toast and closes. refreshAddresses
 * re-saves each session location accepted by ContactChangedMapper, one at a time, and closes the
 * same way. Two subscription sets are kept: viewSubscriptions live with the view, subscriptions
 * are cleared on every pause.
 */
package com.raldador.screen;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.raldador.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.schedulers.Schedulers;

import unnamed.AlertDialogFragment;
import unnamed.Account2;
import unnamed.AppBarConfig;
import unnamed.AppBarFragment;
import unnamed.CancelClickListener;
import unnamed.Location2;
import unnamed.ContactChangedMapper;
import unnamed.ContactLoadMapper;
import unnamed.ContactSaveErrorHandler;
import unnamed.ContactSaveFunction;
import unnamed.ErrorScroller;
import unnamed.LoadErrorHandler;
import unnamed.PhoneNumberFormattingWatcher;
import unnamed.ProfileUpdateHandler;
import unnamed.ActivityNavigator;
import unnamed.ReattachActivityAction;
import unnamed.RefreshActivityAction;
import unnamed.RetryClickListener2;
import unnamed.SaveButtonEnabler;
import unnamed.SaveClickListener;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.TextInputValidator;
import unnamed.ToastHelper;
import unnamed.UserSession;
import unnamed.ValidatorGroup;
import unnamed.ValidatorStateSaver;
import unnamed.Validators;
import unnamed.ViewTapClickListener;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;

public class ContactDetailsFragment extends AppBarFragment {
    /**
     * Lives from onViewCreated to onDestroyView and holds the save-button click subscription.
     */
    private CompositeSubscription viewSubscriptions;
    /**
     * Holds work started while resumed, including save and address refresh; cleared on pause, so
     * leaving the screen cancels that work.
     */
    public CompositeSubscription subscriptions;
    private Unbinder unbinder;

    @BindView(R.id.editText_contactName) TextInputEditText userNameEditText;
    @BindView(R.id.editText_contactPhone) TextInputEditText mobileEditText;
    @BindView(R.id.textInputLayout_contactName) public TextInputLayout userNameInputLayout;
    @BindView(R.id.textInputLayout_contactPhone) public TextInputLayout mobileInputLayout;
    @BindView(R.id.button_save) public Button saveButton;

    /**
     * Rebuilt in each onViewCreated; its state is written in onSaveInstanceState and read back
     * when the view is created again.
     */
    public ValidatorGroup validators;

    public boolean editLocationsPhones;
    public ContactDetailsListener listener;


    public static ContactDetailsFragment newInstance() {
        return newInstanceWithEditMode(true);
    }

    public static ContactDetailsFragment newInstanceWithEditMode(boolean editLocationsPhones) {
        ContactDetailsFragment contactDetailsFragment = new ContactDetailsFragment();
        Bundle args = new Bundle();
        args.putBoolean("EDIT_LOCATIONS_PHONES", editLocationsPhones);
        contactDetailsFragment.setArguments(args);
        return contactDetailsFragment;
    }


    //-- AppBar


    @Override public final AppBarConfig getAppBarInfo() {
        // The title switches on whether the account profile is complete.
        boolean isProfileComplete = UserSession.getCurrent().account.isProfileComplete();
        return AppBarConfig.builder(getContext())
                .setTitleRes(isProfileComplete ? R.string.action_myProfile : R.string.action_addContactDetails)
                .setShowBackArrow(false).config;
    }


    //-- Fragment life cycle


    @Override public void onAttach(Context context) {
        super.onAttach(context);
        listener = (ContactDetailsListener)context;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true when the argument is missing.
        editLocationsPhones = getArguments().getBoolean("EDIT_LOCATIONS_PHONES", true);
        subscriptions = new CompositeSubscription();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_contact_details, container, false);
        unbinder = ButterKnife.bind(this, root);

        return root;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewSubscriptions = new CompositeSubscription();
        validators = new ValidatorGroup();

        // The watcher is attached before the initial setText, so the loaded number passes through
        // it as well.
        mobileEditText.addTextChangedListener(new PhoneNumberFormattingWatcher());

        // Only a fresh creation loads the fields from the account; after recreation the edit texts
        // keep their own restored text.
        if(savedInstanceState == null) {
            Account2 account = UserSession.getCurrent().account;
            String mobile = account.getMobileNumber();
            mobileEditText.setText(mobile);
            if(!TextUtils.isEmpty((CharSequence) mobile)) {
                // Places the caret at the end of the field's current text, measured on the field
                // rather than on the source string.
                mobileEditText.setSelection(mobileEditText.length());
            }
            String fullName = account.getFullName();
            userNameEditText.setText(fullName);
            if(!TextUtils.isEmpty((CharSequence) fullName)) {
                userNameEditText.setSelection(fullName.length());
            }
        }

        TextInputValidator userNameValidator = TextInputValidator.forLayoutWithFlag(userNameInputLayout, false);
        // A name failing TwoWordValidator is reported as an error.
        userNameValidator.addErrorRule(new Validators.TwoWordValidator(), getString(R.string.msg_error_oneword));
        validators.addValidator(userNameValidator);

        TextInputValidator mobileValidator = TextInputValidator.forLayoutWithFlag(mobileInputLayout, false);
        // The same message is attached as a warning for PhoneValidator and as an error for
        // UrlValidator.
        mobileValidator.addWarningRule(new Validators.PhoneValidator(), getString(R.string.msg_error_phone));
        mobileValidator.addErrorRule(new Validators.UrlValidator(), getString(R.string.msg_error_phone));
        validators.addValidator(mobileValidator);

        // Runs after both validators are added, since the saver works on the group's list; a fresh
        // start passes null.
        new ValidatorStateSaver(validators.validators).restoreState(savedInstanceState != null ? savedInstanceState.getBundle("VALIDATORS_STATE") : null);

        ViewTapClickListener saveClick = new ViewTapClickListener(saveButton);
        // Kept in viewSubscriptions so it ends with the view, not on pause.
        Subscription subscription = saveClick.setClickListener(new SaveClickListener(this));
        viewSubscriptions.add(subscription);

        ErrorScroller.forLayout(userNameInputLayout);
        ErrorScroller.forLayout(mobileInputLayout);
    }

    @Override public void onResume() {
        super.onResume();
        ScreenTracker.logScreen(getActivity(), ScreenName.CONTACT_DETAILS);

        // SaveButtonEnabler follows the validators only while resumed.
        Subscription subscription = validators.subscribe(new SaveButtonEnabler(this));
        subscriptions.add(subscription);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // validators is null if state is saved before the view was ever created.
        if(validators != null) {
            outState.putBundle("VALIDATORS_STATE", new ValidatorStateSaver(validators.validators).saveState());
        }
        super.onSaveInstanceState(outState);
    }

    @Override public void onPause() {
        super.onPause();
        subscriptions.clear();
    }

    @Override public void onDestroyView() {
        // Cleared before unbinding so no click handler runs against nulled views.
        viewSubscriptions.clear();
        viewSubscriptions = null;
        unbinder.unbind();

        super.onDestroyView();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        subscriptions = null;
    }


    //-- UserSession Interaction


    @OnEditorAction
    public boolean onMobileEditorAction(final int action) {
        // Done on the keyboard saves only while the save button is enabled; returning false leaves
        // other actions to the default handling.
        if (saveButton.isEnabled() && EditorInfo.IME_ACTION_DONE == action) {
            saveDetails();
            return true;
        }
        return false;
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onSaveClicked() {
        saveDetails();
    }


    //-- Action Flow


    public final void saveDetails() {
        // Field text is read on the calling thread when the method runs; the update itself runs on
        // a new thread.
        Subscription subscription = Account2.updateProfile(userNameEditText.getText().toString(), mobileEditText.getText().toString())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new RefreshActivityAction(this))
                .doOnUnsubscribe(() -> ActivityNavigator.hide(this))
                .doOnNext(new ProfileUpdateHandler(this))
                .flatMap(new ContactLoadMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( needConfirm -> {
                    // The mapped value is a Boolean; true means the user must confirm before the
                    // save finishes.
                    if((Boolean) needConfirm) {
                        AlertDialogFragment.withFragment(this)
                            .setTitle(R.string.title_account_name)
                            .setMessage(R.string.msg_account_name)
                            .setPositiveButton(R.string.action_yes, new RetryClickListener2(this))
                            .setNegativeButton(R.string.action_no, new CancelClickListener(this))
                            .show();
                    } else {
                        finishSave();
                    }
                }, new ContactSaveErrorHandler(this));

        subscriptions.add(subscription);
    }

    private void finishSave() {
        ToastHelper.show(getContext(), getString(R.string.message_profile_updated), 0);
        // Reached both from a direct save and after refreshAddresses completes.
        super.close(null);
    }

    public final void refreshAddresses() {
        List addresses = UserSession.getCurrent().location.locations;
        // A copy of the list is iterated, so later changes to the session's list do not affect
        // this pass.
        Observable ascend = Observable.from(new ArrayList(addresses))
            .filter(new ContactChangedMapper(this))
            .subscribeOn(Schedulers.computation())
            .concatMap(new ContactSaveFunction(this))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(new ReattachActivityAction(this))
            .doOnUnsubscribe(() -> ActivityNavigator.hide(this));
        Action1 onNext = Actions.empty();

        LoadErrorHandler onError = new LoadErrorHandler(this);
        // finishSave runs only after every location has been processed without an error.
        Action0 onComplete = () -> finishSave();

        if (onNext == null) {
            throw new IllegalArgumentException("onNext can not be null");
        } else {
            Subscription subscription = ascend.subscribe(onNext, onError, onComplete);
            subscriptions.add(subscription);
        }
    }


    /**
     * Stores the new location under the old location's id in the session's location store.
     */
    public static final void saveAddress(Location2 contact, Location2 oldContact) {
        UserSession currentUserStore = UserSession.getCurrent();

        String locationId = oldContact.locationId;
        currentUserStore.location.addLocation(contact, locationId);
    }

    public static String getFormattedMobile() {
        Account2 account = UserSession.getCurrent().account;
        return formatPhoneNumber(account.getMobileNumber());
    }

    public static String formatPhoneNumber(String mobileNumber) {
        // Numbers without a country code are read as UK numbers.
        String country = Locale.UK.getCountry();
        String output = null;
        // Null or empty input, a parse failure and an invalid number all return null; a valid one
        // comes back in national format, e.g. "+44 7700 900123" becomes "07700 900123".
        if(!TextUtils.isEmpty(mobileNumber)) {
            try {
                PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(mobileNumber, country);
                if(phoneNumberUtil.isValidNumber(phoneNumber)) {
                    output = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                }
            }
            catch (NumberParseException ignore) { }
        }
        return output;
    }


    public interface ContactDetailsListener {
        void onDetailsSaved();
    }
}
