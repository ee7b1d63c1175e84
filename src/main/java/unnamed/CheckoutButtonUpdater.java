/*
 * Consumer for checkout events that updates the button fragment's amount from the event and then
 * redraws its text.
 */
package unnamed;

import com.raldador.screen.CheckoutButtonFragment;

public final class CheckoutButtonUpdater implements Consumer {
  private final CheckoutButtonFragment fragment;

  @Override public final void accept(Object data) {
    CheckoutButtonFragment checkoutButtonFragment = fragment;
    // data must be a CheckoutManager.Event. The amount is updated before the text so the text
    // reflects the new amount.
    checkoutButtonFragment.updateAmount(((CheckoutManager.Event)data).isType(0));
    checkoutButtonFragment.updateButtonText();
  }

  public CheckoutButtonUpdater(CheckoutButtonFragment fragment) {
    this.fragment = fragment;
  }
}
