package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.raldador.function.navigation.SynthesizedBackStack;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Screen stack of a BaseNavigationActivity. The screens shown so far are the fragment manager's
 * back stack (one entry per screen, tagged); below them lies the synthesized stack of screens that
 * a deep link put there and that are created only when the user comes back to them.
 * <ul>
 * <li>{@link #runOrQueue}: every change goes through here, so nothing commits after the state is
 * saved; queued changes run on the next {@link #popBackStackTo} (from onResumeFragments).</li>
 * <li>{@link #commit}: shows a fragment on top (CommitFragmentRunnable).</li>
 * <li>{@link #navigateOrPop}: pops to a tag like FragmentManager.popBackStack(tag, flags), going
 * on into the synthesized stack (NavigateOrPopRunnable).</li>
 * <li>{@link #popBackStackTo} then {@link #showTop} when it emits true (PopIfTrueSubscriber).</li>
 * </ul>
 */
public final class BackStackNavigator {
    public final FragmentManager fragmentManager;
    public final SynthesizedBackStack backStack;
    public final int containerId = R.id.container;
    /**
     * Told after every change of the fragment manager's back stack.
     */
    public Runnable stackChangedListener;
    private final List<Runnable> queue = new ArrayList<>();
    /**
     * Set while the listener runs inside the fragment manager's own run of its transactions.
     */
    private boolean executing;

    public BackStackNavigator(FragmentManager fragmentManager, Bundle savedInstanceState) {
        this.fragmentManager = fragmentManager;
        this.backStack = new SynthesizedBackStack(savedInstanceState);
        fragmentManager.addOnBackStackChangedListener(() -> {
            if (stackChangedListener != null) {
                executing = true;
                stackChangedListener.run();
                executing = false;
            }
        });
    }

    public final void runOrQueue(Runnable action) {
        if (fragmentManager.isStateSaved()) {
            queue.add(action);
        } else {
            action.run();
        }
    }

    /**
     * Drops the changes still queued from before the state was saved.
     */
    public final void reset() {
        queue.clear();
    }

    /**
     * Replaces the shown screen with fragment and adds it to the back stack under tag.
     */
    public final void commit(Fragment fragment, String tag, boolean animated) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animated) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        transaction.replace(containerId, fragment, tag).addToBackStack(tag).commit();
    }

    /**
     * Carries out the changes committed so far at once, so the screen shown is there on return;
     * inside the fragment manager's run they are carried out as soon as the listener returns.
     */
    public final void commit() {
        if (!executing) {
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Creates the top synthesized screen and shows it; does nothing when there is none.
     */
    public final void showTop(boolean animated) {
        if (!backStack.entries.isEmpty()) {
            Pair2<Fragment, String> entry = backStack.entries.pop();
            commit(entry.first, entry.second, animated);
            commit();
        }
    }

    /**
     * Pops as FragmentManager.popBackStack(tag, flags) does (flags 1: the tag's entry too; a null
     * tag: the top screen, or with flags 1 every screen and the synthesized ones). A tag that is
     * only in the synthesized stack pops every shown screen and the synthesized ones above it.
     * Whenever the shown screens are all popped, the top synthesized one is shown.
     */
    public final void navigateOrPop(String tag, boolean animated, int flags) {
        boolean inclusive = (flags & FragmentManager.POP_BACK_STACK_INCLUSIVE) != 0;
        int count = fragmentManager.getBackStackEntryCount();
        int index = -1;
        for (int i = count - 1; tag != null && i >= 0 && index < 0; i--) {
            if (tag.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                index = i;
            }
        }
        boolean emptied;
        if (tag == null) {
            emptied = inclusive || count == 1;
            if (inclusive) {
                backStack.entries.clear();
            }
        } else if (index >= 0) {
            emptied = index == 0 && inclusive;
        } else if (backStack.indexOfKey(tag) >= 0) {
            dropEntries(tag, inclusive);
            emptied = true;
            flags = FragmentManager.POP_BACK_STACK_INCLUSIVE;
            tag = null;
        } else {
            return;
        }
        if (count > 0) {
            fragmentManager.popBackStack(tag, flags);
        }
        if (emptied) {
            showTop(animated);
        }
    }

    /**
     * Runs the queued changes, then takes the synthesized stack down to tag (flags 1: the tag's
     * entry too; a null tag: none). Emits true when its top screen should now be shown
     * ({@link #showTop}); with whenEmpty only while no screen is shown.
     */
    public final Observable<Boolean> popBackStackTo(String tag, boolean whenEmpty, int flags) {
        return Observable.fromCallable(() -> {
            List<Runnable> actions = new ArrayList<>(queue);
            queue.clear();
            for (Runnable action : actions) {
                action.run();
            }
            if (whenEmpty) {
                fragmentManager.executePendingTransactions();
                // A popped screen still animating away is found by id, but no longer added.
                Fragment shown = fragmentManager.findFragmentById(containerId);
                if (shown != null && shown.isAdded()) {
                    return false;
                }
            }
            if (tag != null && backStack.indexOfKey(tag) >= 0) {
                dropEntries(tag, (flags & FragmentManager.POP_BACK_STACK_INCLUSIVE) != 0);
            }
            return !backStack.entries.isEmpty();
        });
    }

    private void dropEntries(String tag, boolean inclusive) {
        int keep = backStack.indexOfKey(tag) + (inclusive ? 0 : 1);
        while (backStack.entries.size() > keep) {
            backStack.entries.pop();
        }
    }
}
