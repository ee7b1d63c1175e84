/*
 * Headless fragment tagged AppBarWaiter that shows the actionbar_progress menu item while at least
 * one requester is waiting. Callers add and remove requesters through setMenuItemRequested. That
 * call invalidates the options menu, so onCreateOptionsMenu sets the item's visibility from the
 * pending list.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.ArrayList;

public final class OptionsMenuFragment extends Fragment {

    private ArrayList<Object> pendingItems = new ArrayList<>();

    public static void install(FragmentActivity activity) {
        if (OptionsMenuFragment.find(activity) == null) {
            OptionsMenuFragment awaiter = new OptionsMenuFragment();
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(awaiter, "AppBarWaiter")
                    .commit();
            // Runs the add at once so that find, and thus setMenuItemRequested, sees the fragment
            // as soon as install returns.
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Nullable
    private static OptionsMenuFragment find(FragmentActivity activity) {
        return (OptionsMenuFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("AppBarWaiter");
    }

    /**
     * Does nothing before install. Each requester is stored once, compared with equals. Example: A
     * and B request, then A finishes; the list still holds B and the menu is left alone. When B
     * finishes, the list empties and the progress item is hidden.
     */
    public static void setMenuItemRequested(FragmentActivity activity, boolean cond, Object requester) {
        OptionsMenuFragment awaiter = OptionsMenuFragment.find(activity);
        if (awaiter != null) {
            if (cond) {
                if (!awaiter.pendingItems.contains(requester)) {
                    awaiter.pendingItems.add(requester);
                }
                awaiter.getActivity().invalidateOptionsMenu();
            } else {
                awaiter.pendingItems.remove(requester);
                if (awaiter.pendingItems.isEmpty()) {
                    awaiter.getActivity().invalidateOptionsMenu();
                }
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu is never called.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item = menu.findItem(R.id.actionbar_progress);
        // Inflates only when the item is missing, so the menu never holds it twice.
        if (item == null) {
            inflater.inflate(R.menu.actionbar_progress, menu);
            item = menu.findItem(R.id.actionbar_progress);
        }
        // Progress indicator is shown while anyone is still waiting.
        item.setVisible(!pendingItems.isEmpty());
        super.onCreateOptionsMenu(menu, inflater);
    }
}
