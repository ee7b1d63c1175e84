package unnamed;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

public final class MenuChangeMapper implements fcg {

  private final OrderBasketFragment fragment;

  @Override
  public final Object a(Object restaurant) {
    OrderBasketFragment fragment = this.fragment;
    ResultCode result = (ResultCode)restaurant;

    fbh observable;
    // A non-null result shows its text in the item-error dialog and passes an Exception to fbh.b
    // in place of the removed items.
    if (result != null) {
      fragment.showItemErrorDialog(result.text, new MenuChangedHandler(fragment));
      observable = fbh.b(new Exception("menu_changed error found!"));
    } else {
      observable = fbh.b(OrderBasketFragment.getRemovedItems());
    }
    return observable;
  }

  public MenuChangeMapper(OrderBasketFragment fragment) { this.fragment = fragment; }
}
