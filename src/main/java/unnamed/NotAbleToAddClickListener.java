/*
 * Click handler for an add that cannot go ahead. It tracks the NOT_ABLE_TO_ADD event first, then
 * shows an alert with a title, a message and a single OK button, all taken from string resources.
 */
package unnamed;

import android.view.View;

import com.raldador.R;
import com.raldador.screen.menu_item.MenuItemFragment;

public final class NotAbleToAddClickListener implements View.OnClickListener {
    private final MenuItemFragment fragment;

    @Override
    public final void onClick(View view) {
        MenuItemFragment fragment = this.fragment;
        fragment.trackEvent(ItemComplexityEvent.NOT_ABLE_TO_ADD);
        // The title is read through getActivity() and the rest through the fragment, so the
        // fragment must be attached to an activity when this runs.
        AlertDialogFragment.withFragment(fragment)
                           .setTitle((CharSequence) fragment.getActivity()
                                   .getString(R.string.menu_item_dialog_too_many_free_title))
                           .setMessage(fragment.getString(R.string.menu_item_dialog_too_many_free_message))
                           .setPositiveButton(fragment.getString(R.string.ok), null)
                           .show();
    }

    public NotAbleToAddClickListener(MenuItemFragment fragment) {
        this.fragment = fragment;
    }
}
