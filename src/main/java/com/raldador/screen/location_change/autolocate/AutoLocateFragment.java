/*
 * Offers automatic location and tracks how often the user refuses it. A deny counter in the
 * application preferences gates shouldAutoLocate and picks the refusal label. That counter rises
 * on each refusal and on each back press. Tapping locate-me removes this screen and asks the host,
 * which must implement Callback2, to continue.
 */
package com.raldador.screen.location_change.autolocate;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.raldador.R;
import com.raldador.screen.appbar.AppBar;

import unnamed.AppBarConfig;
import unnamed.BaseFragment;
import unnamed.BaseNavigationActivity;
import unnamed.AutoGeolocationAction;
import unnamed.GaEventTracker;
import unnamed.PermissionHelper;
import unnamed.PreferenceFile;
import unnamed.ScreenName;
import unnamed.ScreenTracker;

/**
 * Offers to locate the user automatically. Each refusal increments a deny counter
 * kept in the application preferences.
 */
public class AutoLocateFragment extends BaseFragment implements BaseNavigationActivity.BackHandler
{
    @BindView(R.id.deny_tv)
    TextView denyView;

    private Unbinder unbinder;
    private Callback2 callback;

    public interface Callback2
    {
        void onLocateMe();
    }

    private static final String AUTO_LOCATE_DENY_COUNTER = "AUTO_LOCATE_DENY_COUNTER";
    /**
     * With a limit of 2, counts of 0 and 1 still allow auto-locate. After the second refusal the
     * count is 2, so 2 < 2 fails and shouldAutoLocate returns false.
     */
    private static final int MAX_AUTO_LOCATE_DENY = 2;

    public static AutoLocateFragment create()
    {
        return new AutoLocateFragment();
    }

    /**
     * Whether auto-locate may be offered: not denied too often, location permission
     * available and Google Play Services ready.
     */
    public static boolean shouldAutoLocate(Context context)
    {
        // All three checks must hold. The preference read runs first and short-circuits the
        // permission and Play Services checks.
        boolean shouldAutoLocate = getDenyCount(context) < MAX_AUTO_LOCATE_DENY
                && PermissionHelper.isGrantedOrAskedBefore(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        return shouldAutoLocate;
    }

    private static int getDenyCount(Context context)
    {
        SharedPreferences prefsEditor = PreferenceFile.APPLICATION.getPrefs(context);
        // Returns 0 when no refusal has been stored yet.
        return prefsEditor.getInt(AUTO_LOCATE_DENY_COUNTER, 0);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Throws ClassCastException if the host activity doesn't implement Callback2.
        callback = (Callback2) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup to,
                             Bundle savedInstanceState)
    {
        AppBar.setConfig(this, AppBarConfig.builder(getContext())
                .useDefaultToolbar()
                .config);
        super.onCreateView(inflater, to, savedInstanceState);
        View roomView = inflater.inflate(R.layout.f_auto_locate, to, false);

        unbinder = ButterKnife.bind(this, roomView);

        // With no prior refusal the label is No_thanks_plus; after one or more refusals it is
        // No_thanks.
        boolean hasDeny = getDenyCount(getContext()) > 0;
        String denyText = hasDeny ? getString(R.string.No_thanks) : getString(R.string.No_thanks_plus);
        denyView.setText(denyText);
        return roomView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        ScreenTracker.logScreen(getActivity(), ScreenName.AUTOGEOLOCATION);
    }

    @Override
    public void onDestroyView()
    {
        // Bindings are released before the view is destroyed. A second unbind on the same binding
        // throws.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.locate_me_btn)
    void onLocateMeClick()
    {
        AutoGeolocationAction event = AutoGeolocationAction.LOCATE_ME;
        GaEventTracker.logEvent(getActivity(), event);
        // This screen is popped first, and then the host is told to continue. In LocationActivity,
        // continuing pushes ImproveLocationFragment.
        getFragmentManager().popBackStack();
        callback.onLocateMe();
    }

    @OnClick(R.id.deny_tv)
    void onDenyAutoLocate()
    {
        //Set the counter, ++
        boolean hasDeny = getDenyCount(getContext()) == 0;
        if (hasDeny) {
            AutoGeolocationAction event = AutoGeolocationAction.NO_THANKS;
            GaEventTracker.logEvent(getContext(), event);
        } else {
            AutoGeolocationAction event = AutoGeolocationAction.DONT_SHOW_AGAIN;
            GaEventTracker.logEvent(getContext(), event);
        }
        incrementDenyCount(getContext());
        close();
    }

    @Override
    public final boolean handle(int requestCode)
    {
        // A back press also counts as a refusal. The method returns false whatever requestCode is.
        incrementDenyCount(getContext());
        return false;
    }

    private static void incrementDenyCount(Context context)
    {
        // Read-then-write: the stored count plus one is saved with apply, which commits in the
        // background. Example: a stored value of 1 becomes 2.
        int denyCounter = getDenyCount(context);
        PreferenceFile.APPLICATION.getPrefsEditor(context)
                .putInt(AUTO_LOCATE_DENY_COUNTER, denyCounter + 1)
                .apply();
    }
}
