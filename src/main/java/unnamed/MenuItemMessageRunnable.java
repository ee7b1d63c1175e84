/*
 * Runnable that shows a short toast with the stored string resource id, using the fragment's
 * context as read when it runs, not when it is built.
 */
package unnamed;

import android.widget.Toast;

import com.raldador.screen.menu_item.MenuItemFragment;

public final class MenuItemMessageRunnable implements Runnable {

    private final MenuItemFragment fragment;
    private final int messageId;

    public MenuItemMessageRunnable(
            final MenuItemFragment fragment,
            final int messageId) {

        this.fragment = fragment;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        ToastFactory.makeToast(fragment.getContext(), messageId, Toast.LENGTH_SHORT);
    }
}
