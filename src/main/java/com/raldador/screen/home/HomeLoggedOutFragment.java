/*
 * Home screen for the logged-out state (it logs the HOME_LOGGED_OUT screen name). It lets the user
 * enter a postcode and start a restaurant search. Each resume refills the postcode field from
 * PostcodeStore. The find-restaurants handler writes a valid postcode back to that store, to the
 * user tag and to the saved location area before handing it to the host. Views are bound in
 * onCreateView and unbound in onDestroyView, and a view-session tracker is started in onStart and
 * ended in onStop.
 */
package com.raldador.screen.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.raldador.screen.appbar.AppBar;

import unnamed.AppBarConfig;
import unnamed.BaseFragment;
import android.support.v4.content.ContextCompat;
import unnamed.GaEventTracker;
import unnamed.ErrorEvent;
import unnamed.GaTimingTracker;
import unnamed.Postcode;
import unnamed.LocationPrefs;
import unnamed.PostcodeStore;
import unnamed.TransitionBundle;
import unnamed.ScreenTracker;
import unnamed.HomeIndexable;
import unnamed.PaymentSource;
import unnamed.ScreenName;
import unnamed.UserTagger;

public class HomeLoggedOutFragment extends BaseFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and used once in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * The hosting context, cast on attach; it receives the postcode-entry and search requests.
     */
    private HomeCallbacks listener;
    /**
     * Created in onCreate; startView runs in onStart and endView in onStop.
     */
    private HomeIndexable sessionTracker;

    @BindView(2131755771)
    View postcodeContainer;
    @BindView(2131755772)
    AppCompatEditText postcodeText;

    /**
     * Implemented by the host context; its two methods carry the screen's two outcomes, opening
     * postcode entry or starting a search.
     */
    public interface HomeCallbacks {
        void openPostcodeEntry(TransitionBundle postcodeTransition);

        void onFindTakeaways(PaymentSource source);
    }

    public static HomeLoggedOutFragment newInstance() {
        return new HomeLoggedOutFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context does not implement HomeCallbacks.
        listener = (HomeCallbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionTracker = new HomeIndexable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // App bar settings are passed to AppBar.setConfig before the layout is inflated, with the
        // back arrow turned off.
        AppBarConfig.AppBarConfigBuilder builder = AppBarConfig.builder(getContext())
                .setBackgroundColor(ContextCompat.getColor(getContext(), 2131624173))
                .setTextColor(0);
        // The logo is shown only when no title has been set
        AppBarConfig.setShowLogo(builder.config, AppBarConfig.getTitle(builder.config) == null);
        AppBar.setConfig(this, builder.setShowBackArrow(false).config);

        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(2130968752, container, false);

        // Binding fills postcodeContainer and postcodeText and wires the touch and click handlers;
        // the unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        sessionTracker.startView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the stored postcode on every resume, so a value changed on the entry screen shows
        // when the user returns.
        Postcode postcode = new Postcode(PostcodeStore.getPostcode(getActivity()));
        postcodeText.setText(postcode.format());

        ScreenTracker.logScreen(getActivity(), ScreenName.HOME_LOGGED_OUT);
    }

    @Override
    public void onStop() {
        // endView runs before super.onStop, mirroring startView after super.onStart.
        sessionTracker.endView();

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears the bound view fields, so postcodeText is null if the
        // click handler runs afterwards.
        unbinder.unbind();

        super.onDestroyView();
    }

    /**
     * Returning true consumes every touch, so the text field itself never handles the event. Only
     * ACTION_DOWN opens the entry screen, so one tap opens it once and not again for the move and
     * up events.
     */
    @OnTouch
    boolean onPostcodeClick(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            openPostcodeEntry();
        }

        return true;
    }

    private void openPostcodeEntry() {
        // postcodeContainer is wrapped in a TransitionBundle and handed to the host along with the
        // request.
        listener.openPostcodeEntry(new TransitionBundle(postcodeContainer));
    }

    @OnClick
    public void onFindRestaurantsClicked() {
        // The timer stops on every tap, whether or not the postcode turns out to be valid.
        GaTimingTracker.stopTimer(getActivity(), "User_Time", "Postcode_entry",
                "Postcode_entry");

        // Skipped after the views have been unbound.
        if (postcodeText != null) {
            String postcodeStr = postcodeText.getText().toString();
            Postcode postcode = new Postcode(postcodeStr);
            // Valid: store the postcode, tag the user, save the location area, then ask the host
            // to search with a PaymentSource built from null and the postcode. Invalid: log the
            // raw text as an error event and reopen the entry screen.
            if (postcode.isValid()) {
                PostcodeStore.setPostcode(getActivity(), postcode.value);
                UserTagger.setTag("zipcode", postcode.value);
                LocationPrefs.saveLocationArea(getActivity(), postcode.value);
                listener.onFindTakeaways(new PaymentSource(null, postcode.value));
            } else {
                GaEventTracker.logLabeledEvent(getActivity(), ErrorEvent.INVALID_POSTCODE, postcodeStr);
                openPostcodeEntry();
            }
        }
    }
}
