/*
 * Replaces the fragment's toast: a previous one is cancelled first, then the new toast from
 * ToastFactory is stored in its place.
 */
package unnamed;

import com.raldador.screen.restaurant.MenuFragment;

public final class MenuToastShowRunnable implements Runnable {
    private final MenuFragment fragment;

    public MenuToastShowRunnable(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.toast != null) {
            fragment.toast.cancel();
        }
        fragment.toast = ToastFactory.makeToast(fragment.getContext(), 2131296823, 1);
    }
}
