/*
 * Consumer that ignores its event data and has the checkout button fragment redraw its button
 * text.
 */
package unnamed;

import com.raldador.screen.CheckoutButtonFragment;

public final class CheckoutButtonRefresher implements Consumer {
  private final CheckoutButtonFragment fragment;

  @Override public final void accept(Object data) {
    fragment.updateButtonText();
  }

  public CheckoutButtonRefresher(CheckoutButtonFragment fragment) {
    this.fragment = fragment;
  }
}
