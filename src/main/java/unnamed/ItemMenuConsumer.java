/*
 * Handles the lookup of a basket item's menu entry. A found item opens the item composer in
 * editing mode, with the order item in its bundle and the anchor view passed to start. A null
 * result shows an item-not-found alert whose dismissal removes that item from the basket.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.OrderBasketFragment;
import com.raldador.screen.menu_item.MenuItemComposerActivity;

public final class ItemMenuConsumer implements Consumer {

  private final OrderBasketFragment fragment;

  private final MenuItem2 orderItem;

  private final View anchorView;

  @Override
  public final void accept(Object result) {
    OrderBasketFragment fragment = this.fragment;
    MenuItem2 orderItem = this.orderItem;
    View anchorView = this.anchorView;

    MenuItem4 item = (MenuItem4)result;
    if (item != null) {
      MenuItemComposerActivity.Builder builder = MenuItemComposerActivity.builder(item);
      // The order item goes into the builder's bundle under ORDER_ITEM, and editing is set before
      // start.
      builder.params.bundle.putSerializable("ORDER_ITEM", orderItem);
      builder.params.setEditing(true);
      builder.start(fragment, anchorView);
    } else {
        AlertDialogFragment.withFragment(fragment)
            .setTitle(R.string.item_not_found_title)
            .setMessage(R.string.item_not_found)
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener(new ItemDialogDismissListener(fragment, orderItem))
            .show();
    }
  }

  public ItemMenuConsumer(OrderBasketFragment fragment, MenuItem2 orderItem, View anchorView) {
    this.fragment = fragment;
    this.orderItem = orderItem;
    this.anchorView = anchorView;
  }
}
