/*
 * Snaps the list to the row after the group's adapter row; e.g. a group at adapter position 7
 * snaps to 8.
 */
package unnamed;

import com.raldador.screen.restaurant.MenuFragment;

final class MenuSnapTopRunnable implements Runnable {
    private final MenuFragment fragment;
    private final int position;

    MenuSnapTopRunnable(MenuFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        MenuFragment menuFragment = this.fragment;
        menuFragment.layoutManager.snapTop(menuFragment.menuAdapter.getAdapterPosition(this.position) + 1);
    }
}
