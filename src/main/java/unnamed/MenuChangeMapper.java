package unnamed;

import com.raldador.screen.checkout.basket.OrderBasketFragment;
import rx.Observable;

public final class MenuChangeMapper implements Function {

  private final OrderBasketFragment fragment;

  @Override
  public final Object apply(Object restaurant) {
    OrderBasketFragment fragment = this.fragment;
    ResultCode result = (ResultCode)restaurant;

    Observable observable;
    // A non-null result shows its text in the item-error dialog and passes an Exception to Observable.error
    // in place of the removed items.
    if (result != null) {
      fragment.showItemErrorDialog(result.text, new ClearBasketClickListener(fragment));
      observable = Observable.error(new Exception("menu_changed error found!"));
    } else {
      observable = Observable.just(OrderBasketFragment.getRemovedItems());
    }
    return observable;
  }

  public MenuChangeMapper(OrderBasketFragment fragment) { this.fragment = fragment; }
}
