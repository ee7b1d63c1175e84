/*
 * Applies a choice made in the freebie dialog to the offer it shows, then always dismisses the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.checkout.basket.ChooseFreebieDialog;

public final class FreebieChoiceClickListener implements android.content.DialogInterface.OnClickListener {

  private final ChooseFreebieDialog dialog;

  @Override
  public final void onClick(DialogInterface dialog, int choice) {
    ChooseFreebieDialog dialogx = this.dialog;
    if (dialogx.freebieConfig.options == null) {
      // With no options the dialog works as yes or no: index 0 means no and any other index means
      // yes.
      boolean yes = choice != 0;
      ItemList items = ChooseFreebieDialog.getFreebieFactory();
      Offer offer = dialogx.freebieConfig;
      items.updateItem(offer, yes);
    } else if (choice < dialogx.freebieConfig.options.size()) {
      ItemList items = ChooseFreebieDialog.getFreebieFactory();
      Offer item = dialogx.freebieConfig;

      int position = items.items.indexOf(item);
      // An offer missing from the list is left unchanged, though the dialog is still dismissed.
      if (position != -1) {
        item.option = item.options.get(choice).id;
        item.disabled = false;
        items.getChanges().onNext(new TaggedValue(3, position, 1));
      }
    } else {
      ItemList items = ChooseFreebieDialog.getFreebieFactory();
      Offer offer = dialogx.freebieConfig;
      items.updateItem(offer, true);
    }
    dialogx.dismiss();
  }

  public FreebieChoiceClickListener(ChooseFreebieDialog dialog) { this.dialog = dialog; }
}
