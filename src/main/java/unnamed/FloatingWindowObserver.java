/*
 * Headless fragment that keeps the soft-input mode of a window steady while a floating window sits
 * above it. When its own activity's window is floating, it broadcasts
 * ACTION_FLOATING_WINDOW_TOGGLE with true on view creation and false on view destruction. Every
 * observer registered at that moment handles the broadcast in a FloatingToggleReceiver. A false
 * toggle restores the mode read in onCreate, and onSaveInstanceState plus onCreateView carry the
 * current mode across recreation.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class FloatingWindowObserver extends Fragment {

    private BroadcastReceiver receiver;
    int savedSoftInputMode;
    private IntentFilter filter;

    public static FloatingWindowObserver attach(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        String tag = "FloatingWindowObserver";
        // The tag lookup keeps one instance per activity; a new instance is returned before the
        // asynchronous commit has added it.
        FloatingWindowObserver it = (FloatingWindowObserver) manager.findFragmentByTag(tag);
        if (it == null) {
            it = new FloatingWindowObserver();
            FragmentManager managerConst = activity.getSupportFragmentManager();
            Fragment arg = it;
            String argTag = "FloatingWindowObserver";
            managerConst.beginTransaction()
                    .add(arg, argTag)
                    .commit();
        }
        return it;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedSoftInputMode = currentSoftInputMode();

        // sendFloatingToggle and FloatingToggleReceiver use this same action string; all of them
        // must match.
        filter = new IntentFilter("ACTION_FLOATING_WINDOW_TOGGLE");
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        if (isFloating()) {
            sendFloatingToggle(true);
        }
        // After recreation the mode saved in onSaveInstanceState is put back, which may be
        // ADJUST_NOTHING if a floating window was showing at the time.
        if (savedInstanceState != null) {
            String softInputMode = "SAVED_SOFT_INPUT_MODE";
            int mode = savedInstanceState.getInt(softInputMode);
            getActivity().getWindow().setSoftInputMode(mode);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A new receiver is created at each start and unregistered in onStop, so toggles are
        // handled only while this fragment is started.
        receiver = new FloatingToggleReceiver(this);
        Context context = getActivity();
        context.registerReceiver(receiver, filter);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        String key = "SAVED_SOFT_INPUT_MODE";
        int mode = currentSoftInputMode();
        outState.putInt(key, mode);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStop() {
        getActivity().unregisterReceiver(receiver);
        super.onStop();
    }

    @Override
    public final void onDestroyView() {
        // Paired with the true toggle in onCreateView so the windows below restore their saved
        // mode.
        boolean floating = isFloating();
        if (floating) {
            sendFloatingToggle(false);
        }
        super.onDestroyView();
    }

    private boolean isFloating() {
        Window window = getActivity()
                .getWindow();
        return window.isFloating();
    }

    private int currentSoftInputMode() {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        return params.softInputMode;
    }

    private void sendFloatingToggle(boolean floating) {
        Intent intent = new Intent("ACTION_FLOATING_WINDOW_TOGGLE");
        String extraKey = "EXTRA_FLOATING_WINDOW_SHOWN";
        intent.putExtra(extraKey, floating);
        getActivity().sendBroadcast(intent);
    }
}
