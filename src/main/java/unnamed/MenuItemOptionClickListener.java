/*
 * Turns a tap in the quantity list into a quantity, then refreshes the menu item fragment's
 * quantity and total views.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.raldador.screen.menu_item.MenuItemFragment;

import java.util.List;

public final class MenuItemOptionClickListener implements AdapterView.OnItemClickListener {

    private final MenuItemFragment fragment;
    private final List<Integer> options;

    public MenuItemOptionClickListener(
            final MenuItemFragment fragment,
            final List<Integer> options) {

        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public void onItemClick(
            final AdapterView<?> parent,
            final View view,
            final int position,
            final long id) {

        final MenuItem2 merged = fragment.composedItem;
        // options maps list positions to quantities, so with options [1, 2, 5] a tap at position 2
        // sets quantity 5. The composed item is changed in place before both refreshes read it.
        merged.quantity = options.get(position);

        fragment.refreshQuantity();
        fragment.refreshTotal();
    }
}
