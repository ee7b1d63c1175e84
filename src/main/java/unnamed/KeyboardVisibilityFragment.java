/*
 * Headless fragment, kept once per activity under a fixed tag, that infers soft-keyboard
 * visibility from window layout changes and tells registered listeners when it flips. getOrAdd
 * reuses or adds it. onCreateView picks the activity's content view and a 128 dp threshold. The
 * global-layout listener is attached only between onResume and onPause, and onGlobalLayout
 * notifies only when the open or closed state changes.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.HashSet;
import java.util.Set;

public final class KeyboardVisibilityFragment extends Fragment
        implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String KEYBOARD_OBSERVER_TAG = "KeyboardObserver";

    /**
     * Finds an instance of {@link KeyboardVisibilityFragment}, if it's already
     * a part of the supplied activity. Returns null otherwise.
     */
    public static KeyboardVisibilityFragment find(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        return (KeyboardVisibilityFragment) manager.findFragmentByTag(KEYBOARD_OBSERVER_TAG);
    }

    /**
     * Gets a {@link KeyboardVisibilityFragment} for a supplied activity. If the target
     * activity doesn't have one, then one is created and added.
     *
     * @param activity {@link FragmentActivity} to target.
     * @return keyboard visibility fragment added to target activity.
     */
    public static KeyboardVisibilityFragment getOrAdd(FragmentActivity activity) {
        KeyboardVisibilityFragment observer = find(activity);
        if (observer == null) {
            observer = new KeyboardVisibilityFragment();
            // commit is asynchronous, so a newly added fragment is not yet attached when returned,
            // and its listener set exists only after onCreate runs.
            activity.getSupportFragmentManager().beginTransaction().
                    add(observer, KEYBOARD_OBSERVER_TAG)
                    .commit();
        }
        return observer;
    }

    private View contentView;
    private float keyboardThreshold;

    private Rect visibleFrame;

    /**
     * Exists only from onCreate to onDestroy, so addListener and removeListener work only in that
     * window.
     */
    private Set<KeyboardVisibilityListener> listeners;
    /**
     * Last reported state. It starts false, so nothing is reported until the keyboard first
     * appears.
     */
    public boolean keyboardOpen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listeners = new HashSet<>();
        visibleFrame = new Rect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First child of the content frame, which is the activity's own layout root; it must be
        // set before onResume attaches the listener to it.
        contentView = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        // Converted to pixels once, so later comparisons are in pixels.
        keyboardThreshold = ThemeUtils.dpToPx(getContext(), 128.0F);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so a paused fragment receives no layout callbacks.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onPause() {
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }

    @Override
    public void onDestroy() {
        visibleFrame = null;
        listeners = null;
        super.onDestroy();
    }

    public void addListener(KeyboardVisibilityListener listener) {
        listeners.add(listener);
    }

    public void removeListener(KeyboardVisibilityListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        View rootView = contentView.getRootView();
        rootView.getWindowVisibleDisplayFrame(r);

        // visibleFrame starts empty with height 0, so the first layout pass always goes on to
        // evaluate.
        int oldHeight = visibleFrame.height();
        int newHeight = r.height();

        // Layout passes that leave the visible height unchanged are skipped.
        if (oldHeight != newHeight) {
            visibleFrame = r;
            // Space hidden below the visible frame. E.g. a root bottom of 2000 and a visible
            // bottom of 1200 give 800, above a 128 dp threshold of 384 px at density 3, so the
            // keyboard counts as open.
            int diff = rootView.getBottom() - r.bottom;
            boolean visible = diff > keyboardThreshold;
            // Listeners hear only transitions, not every resize.
            if (keyboardOpen != visible) {
                keyboardOpen = visible;
                notifyListeners(visible);
            }
        }
    }

    private void notifyListeners(boolean visible) {
        for (KeyboardVisibilityListener l : listeners) {
            l.onKeyboardVisibilityChanged(visible);
        }
    }

    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean visible);
    }
}
