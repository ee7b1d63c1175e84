package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

final class ItemDialogDismissListener implements android.content.DialogInterface.OnDismissListener {

  private final OrderBasketFragment fragment;

  private final OrderItem orderItem;

  @Override
  public final void onDismiss(DialogInterface dialog) {
    OrderItem orderItem = this.orderItem;
    OrderBasketFragment.getBasket().items.remove(orderItem);
  }

  ItemDialogDismissListener(OrderBasketFragment fragment, OrderItem orderItem) {
    super();
    this.fragment = fragment;
    this.orderItem = orderItem;
  }
}
