/*
 * Shows a full-screen sheet with a postcode field and a list of location sources. The host
 * activity must implement LocationSheetListener. On a fresh start, a one-shot pre-draw listener
 * moves the toolbar from the rectangle given in the arguments, or fades it in, fades in the
 * background, and then reveals the list. The computed deltas and scales are saved, so a recreated
 * fragment skips this entry animation. onViewCreated sets up the field, its validator and a merged
 * adapter. onResume subscribes to validation and, for fully authenticated sessions, to a
 * state-flag stream, and onPause drops both. A search action either passes the postcode to the
 * listener or triggers validation, and a back press runs the exit animation.
 */
package com.raldador.screen.location_change.location_sheet;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.google.android.gms.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.raldador.common_ui.adapter.MergerAdapter;
import com.raldador.common_ui.widget.InputLayout;
import com.raldador.screen.appbar.AppBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppBarConfig;
import unnamed.UserSession;
import unnamed.BaseFragment;
import unnamed.BaseNavigationActivity;
import unnamed.ClearPostcodeClickListener;
import android.support.v4.content.res.ResourcesCompat;
import rx.subscriptions.CompositeSubscription;
import unnamed.Location2;
import unnamed.DeviceConfig;
import unnamed.EmptyAction2;
import unnamed.KeyboardHelper;
import unnamed.LocationListConsumer;
import unnamed.LocationSheetItemListener;
import unnamed.LocationSheetRetryListener;
import unnamed.PaymentSource;
import unnamed.MainThreadScheduler;
import unnamed.PermissionHelper;
import unnamed.Postcode;
import unnamed.PostcodeStore;
import unnamed.CurrencyInputWatcher;
import unnamed.RxUtils;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import rx.Subscription;
import unnamed.TextInputValidator;
import unnamed.TextWatcherRemover;
import unnamed.ToolbarFadeRunnable;
import unnamed.TransitionBundle;
import unnamed.TransitionOnceRunnable;
import unnamed.ValidatorStateSaver;
import unnamed.Validators;

public class LocationSheetFragment extends BaseFragment implements BaseNavigationActivity.BackHandler {

    /**
     * The arguments are read in onCreateView through TransitionBundle to get the source view
     * rectangle and the orientation.
     */
    public static LocationSheetFragment newInstance(final Bundle args) {
        final LocationSheetFragment fragment = new LocationSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement LocationSheetListener.
        this.listener = (LocationSheetListener) context;
    }

    public interface LocationSheetListener {
        void onLocationSelected(final PaymentSource source);

        void onLocateMe();
    }

    @BindView(R.id.postcodeEditText)
    public TextInputEditText postcodeEditText;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.containerLayout)
    RelativeLayout containerLayout;

    @BindView(R.id.inputLayout)
    InputLayout postcodeInputLayout;

    @BindView(R.id.clearButton)
    View clearButton;

    public LocationSheetAdapter adapter;
    /**
     * This is the same list instance given to the adapter, so changing it changes what the adapter
     * shows.
     */
    public List<PaymentSource> sources;
    private Unbinder unbinder;
    private TextInputValidator validators;
    private CompositeSubscription subscriptions;
    private Subscription postcodeSubscription;
    /**
     * Once true, onCreateView skips the entry animation and only sets the window background. It is
     * set by restored state or by the first pre-draw.
     */
    boolean restoredFromState;

    public ColorDrawable backgroundDrawable;

    /**
     * The offset and size ratio between the source view and the toolbar on screen. They stay 0 and
     * 1 when there is no source view.
     */
    public int leftDelta;
    public int topDelta;
    public float widthScale;
    public float heightScale;
    public boolean hasSourceView;
    public int orientation;
    /**
     * Checked in handle so that the exit sequence is not started again.
     */
    public boolean exiting;

    public LocationSheetListener listener;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The composite is created once per fragment, so it outlives view recreation. It is
        // cleared in onPause and dropped in onDestroy.
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View result = inflater.inflate(2130968756, container, false);
        unbinder = ButterKnife.bind(this, result);

        AppBar.setConfig(this, AppBarConfig.builder(getContext()).setToolbar(toolbar).config);

        // This drawable starts fully opaque. The entry animation fades its alpha from 0 to 255.
        backgroundDrawable = new ColorDrawable(ResourcesCompat.getColor(getResources(), 2131624101, getContext().getTheme()));
        containerLayout.setBackground(backgroundDrawable);

        final TransitionBundle transitionBundle = new TransitionBundle(getArguments());
        // All four keys must be present. If any one is missing, the toolbar fades in instead of
        // moving.
        hasSourceView = transitionBundle.bundle.containsKey("SOURCE_VIEW_WIDTH")
                && transitionBundle.bundle.containsKey("SOURCE_VIEW_HEIGHT")
                && transitionBundle.bundle.containsKey("SOURCE_VIEW_TOP")
                && transitionBundle.bundle.containsKey("SOURCE_VIEW_LEFT");
        // This defaults to 0 when the key is absent. handle reads the current device orientation
        // instead of this field.
        orientation = transitionBundle.bundle.getInt("ORIENTATION_KEY", 0);

        // If this is a restoration.
        if (savedInstanceState != null) {
            // The saved values are restored so that they survive recreation and are written again
            // by onSaveInstanceState.
            restoredFromState = true;
            topDelta = savedInstanceState.getInt("TOP_DELTA_KEY");
            leftDelta = savedInstanceState.getInt("LEFT_DELTA_KEY");
            widthScale = savedInstanceState.getFloat("WIDTH_SCALE_KEY");
            heightScale = savedInstanceState.getFloat("HEIGHT_SCALE_KEY");
        }

        if (!restoredFromState) {
            // A pre-draw listener runs after layout, so the toolbar's size and screen position are
            // real when it is read.
            toolbar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The flag is set and the listener removed first, so this block runs only once
                    // per view.
                    restoredFromState = true;
                    toolbar.getViewTreeObserver().removeOnPreDrawListener(this);

                    leftDelta = 0;
                    topDelta = 0;
                    widthScale = 1;
                    heightScale = 1;
                    if (hasSourceView) {
                        final int[] location = new int[2];
                        toolbar.getLocationOnScreen(location);
                        // For example, a source at x=40 with the toolbar at x=0 gives leftDelta
                        // 40. A 300px-wide source over a 1080px toolbar gives widthScale of about
                        // 0.278.
                        leftDelta = transitionBundle.bundle.getInt("SOURCE_VIEW_LEFT") - location[0];
                        topDelta = transitionBundle.bundle.getInt("SOURCE_VIEW_TOP") - location[1];

                        widthScale = (float) transitionBundle.bundle.getInt("SOURCE_VIEW_WIDTH") / (float) toolbar.getWidth();
                        heightScale = (float) transitionBundle.bundle.getInt("SOURCE_VIEW_HEIGHT") / (float) toolbar.getHeight();
                    }

                    final long duration = (long) getResources().getInteger(android.R.integer.config_shortAnimTime);
                    final AccelerateInterpolator interpolator = new AccelerateInterpolator();

                    // With the pivot at the top-left corner, the scaled toolbar starts exactly
                    // over the source rectangle.
                    toolbar.setPivotX(0);
                    toolbar.setPivotY(0);
                    toolbar.setScaleX(widthScale);
                    toolbar.setScaleY(heightScale);
                    toolbar.setTranslationX(leftDelta);
                    toolbar.setTranslationY(topDelta);
                    // The list stays hidden until the toolbar animation ends.
                    recyclerView.setVisibility(View.GONE);
                    if (hasSourceView) {
                        toolbar.animate()
                                .setDuration(duration)
                                .scaleX(1)
                                .scaleY(1)
                                .translationX(0)
                                .translationY(0)
                                .setInterpolator(interpolator)
                                .withEndAction(() -> {
                                    setDefaultBackground();

                                    final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), 2131034133);
                                    recyclerView.setLayoutAnimation(controller);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    recyclerView.setLayoutAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            // The layout animation is cleared once it has played,
                                            // so later layout changes do not replay it.
                                            recyclerView.setLayoutAnimation(null);
                                            KeyboardHelper.hideKeyboard(postcodeEditText);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {
                                        }
                                    });
                                });
                    } else {
                        // Without a source rectangle the scale is 1 and the translation is 0, so
                        // the toolbar fades in where it already is.
                        toolbar.setAlpha(0);
                        toolbar.animate()
                                .setDuration(duration)
                                .alpha(1)
                                .setInterpolator(interpolator)
                                .withEndAction(() -> {
                                    setDefaultBackground();
                                    final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), 2131034133);
                                    recyclerView.setLayoutAnimation(controller);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    recyclerView.setLayoutAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            recyclerView.setLayoutAnimation(null);
                                            KeyboardHelper.hideKeyboard(postcodeEditText);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {
                                        }
                                    });
                                });
                    }

                    // The background fades in alongside the toolbar animation, with the same
                    // duration.
                    ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0, 255)
                            .setDuration(duration)
                            .start();

                    // Returning true lets this frame draw, starting from the values just set.
                    return true;
                }
            });
        } else {
            setDefaultBackground();
        }

        return result;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every letter typed into the field is converted to upper case.
        postcodeEditText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        final CurrencyInputWatcher watcher = new CurrencyInputWatcher(postcodeEditText);
        postcodeEditText.addTextChangedListener(watcher);
        // The watcher is removed through this subscription, which is unsubscribed in
        // onDestroyView.
        postcodeSubscription = RxUtils.create(new TextWatcherRemover(this, watcher));
        // The stored postcode is filled in only for sessions that are not fully authenticated, and
        // only when it is valid.
        if (!UserSession.getCurrent().isFullyAuthenticated()) {
            final String postcode = PostcodeStore.getPostcode(getContext());
            final Postcode postcodeObject = new Postcode(postcode);
            if (postcodeObject.isValid()) {
                postcodeEditText.setText(postcode);
            }
        }

        clearButton.setOnClickListener(new ClearPostcodeClickListener(this));

        // A new validator is built with each view. Its state comes from the VALIDATORS_STATE
        // bundle, or from null on a fresh start.
        validators = TextInputValidator.forLayoutWithFlag(postcodeInputLayout, false);
        validators.addErrorRule(new Validators.CardNumberValidator(), getString(2131296998));

        final ValidatorStateSaver saver = createValidatorState();
        saver.restoreState(savedInstanceState != null ? savedInstanceState.getBundle("VALIDATORS_STATE") : null);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LocationSourceDecorator(getContext()));

        // The local adapter is the merged one set on the RecyclerView. The field this.adapter is
        // the source list inside it.
        final MergerAdapter adapter = new MergerAdapter();
        sources = loadSources();
        this.adapter = new LocationSheetAdapter(getContext(), sources);
        this.adapter.setOnSourceClickListener(new LocationSheetItemListener(this));
        adapter.addAdapter(this.adapter);

        // The extra row is added only when the fine location permission is granted or was asked
        // for before, and Play Services reports SUCCESS.
        final boolean isFineLocationGranted = PermissionHelper.isGrantedOrAskedBefore(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (isFineLocationGranted
                && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) == ConnectionResult.SUCCESS)
        {
            // device has Google Play Services installed
            final View layoutView = LayoutInflater.from(getContext()).inflate(2130968625, recyclerView, false);
            layoutView.setOnClickListener(new LocationSheetRetryListener(this));
            adapter.addView(layoutView);
        }

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker.logScreen(getContext(), ScreenName.POSTCODE_SEARCH);

        // These subscriptions are added on every resume and cleared on every pause, so they never
        // pile up.
        subscriptions.add(validators.resultStream(true).subscribe(EmptyAction2.get(), EmptyAction2.get()));
        subscriptions.add(validators.startValidation());

        final UserSession session = UserSession.getCurrent();
        if (session.isFullyAuthenticated()) {
            // take(2) limits this to two emissions, after which the stream completes. Each
            // emission is delivered to LocationListConsumer on the main thread.
            final Subscription locationSubscription = session.stateFlags
                    .observeFlagWithCurrent(2).take(2)
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new LocationListConsumer(this));
            subscriptions.add(locationSubscription);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // validators is null if the view was never created. The deltas and scales are saved either
        // way.
        if (validators != null) {
            final ValidatorStateSaver saver = createValidatorState();
            outState.putBundle("VALIDATORS_STATE", saver.saveState());
        }
        outState.putInt("TOP_DELTA_KEY", topDelta);
        outState.putInt("LEFT_DELTA_KEY", leftDelta);
        outState.putFloat("WIDTH_SCALE_KEY", widthScale);
        outState.putFloat("HEIGHT_SCALE_KEY", heightScale);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // clear unsubscribes everything but leaves the composite usable for the next resume.
        subscriptions.clear();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The subscription is unsubscribed only if it is still active, and the reference is then
        // dropped with the view.
        if (!postcodeSubscription.isUnsubscribed()) {
            postcodeSubscription.unsubscribe();
        }
        postcodeSubscription = null;
        backgroundDrawable = null;

        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // After onDestroy no lifecycle callback adds to the composite, so it can be released.
        subscriptions = null;
        super.onDestroy();
    }

    /**
     * A fresh saver wraps the current validators for each save or restore.
     */
    private ValidatorStateSaver createValidatorState() {
        final ValidatorStateSaver saver = new ValidatorStateSaver();
        saver.addValidator(validators);
        return saver;
    }

    /**
     * For an authenticated session this returns one source per stored location id, each with a
     * null postcode. Otherwise it returns at most one source built from the stored postcode if
     * that is valid, and an empty list if not.
     */
    public final List<PaymentSource> loadSources() {
        final List<PaymentSource> sources = new ArrayList<>();
        if (UserSession.getCurrent().isFullyAuthenticated()) {
            for (final Location2 contact : UserSession.getCurrent().location.locations) {
                sources.add(new PaymentSource(contact.locationId, null));
            }
        } else {
            final String postcodeRaw = PostcodeStore.getPostcode(getContext());
            final Postcode postcode = new Postcode(postcodeRaw);
            if (postcode.isValid()) {
                sources.add(new PaymentSource(null, postcode.value));
            }
        }

        return sources;
    }

    private void setWindowBackground(final Drawable background) {
        // The window background is set only when the decor view is not null.
        final View window = getActivity().getWindow().getDecorView();
        if (window != null) {
            window.setBackground(background);
        }
    }

    public final void setDefaultBackground() {
        this.setWindowBackground(new ColorDrawable(ResourcesCompat.getColor(getResources(), 2131624101, getContext().getTheme())));
    }

    @OnEditorAction(R.id.postcodeEditText)
    boolean onInputFieldAction(final int actionId) {
        // Only IME_ACTION_SEARCH is consumed. Any other action returns false, so the default
        // editor handling still runs.
        final boolean handled = actionId == EditorInfo.IME_ACTION_SEARCH;

        if (handled) {
            // A valid postcode goes straight to the listener. An invalid one starts asynchronous
            // validation with its flag set to true, and the result is ignored.
            if (validators.isValid()) {
                final Postcode postcode = new Postcode(this.postcodeEditText.getText().toString());
                this.listener.onLocationSelected(new PaymentSource(null, postcode.value));
            } else {
                subscriptions.add(validators
                        .validateAsync(true)
                        .subscribe(EmptyAction2.get(), EmptyAction2.get()));
            }
        }

        return handled;
    }

    /**
     * Starts the exit animation unless it is already running; the event is always consumed.
     */
    @Override
    public final boolean handle(final int id) {
        if (!exiting) {
            // A color of 0 is fully transparent, so the window background clears before the list
            // fades out. The transition is handed to ToolbarFadeRunnable, which runs once the list
            // has faded out.
            final TransitionOnceRunnable transition = new TransitionOnceRunnable(this);
            KeyboardHelper.hideKeyboard(postcodeEditText);
            this.setWindowBackground(new ColorDrawable(0));

            final long duration = (long) getResources().getInteger(android.R.integer.config_shortAnimTime);
            final int orientation = DeviceConfig.getOrientation(getContext());
            final DecelerateInterpolator interpolator = new DecelerateInterpolator();

            // The list fades out first, and the toolbar step starts only when that fade ends.
            this.recyclerView
                    .animate()
                    .setDuration(duration)
                    .alpha(0f)
                    .setInterpolator(interpolator)
                    .withEndAction(new ToolbarFadeRunnable(this,
                            orientation,
                            duration,
                            interpolator,
                            transition));
        }

        return true;
    }
}
