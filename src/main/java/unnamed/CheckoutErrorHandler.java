/*
 * Handles a failed order submission after first closing the progress dialog. Validation errors are
 * rewritten by the card brand rules and shown together in one dialog. Any other error gets a
 * dialog on the parent fragment, with a retry that calls startPlacingOrder again.
 */
package unnamed;

import com.raldador.screen.debug.DebugActivity;

import java.util.ArrayList;
import java.util.List;

final class CheckoutErrorHandler implements Consumer {
   private final OrderPlacementFragment presenter;

   CheckoutErrorHandler(OrderPlacementFragment presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(Object value) {
      OrderPlacementFragment fragment = this.presenter;
      Throwable error = (Throwable)value;
      fragment.dismissDialog();
      if(error instanceof Order.ValidationError) {
         List errors = ((Order.ValidationError)error).errors;
         // A validation error with a null or empty list shows no dialog at all.
         if(errors != null && errors.size() > 0) {
            CardBrandRules cardRules = new CardBrandRules(fragment.getActivity());
            // The list is copied so the card rules can rewrite entries without changing the list
            // held by the error.
            errors = new ArrayList(errors);
            DebugActivity.isDisabled();

            for(CardBrandRules.CardRule rule : cardRules.rules) {
               rule.replaceMatches(errors);
            }

            String message = fragment.buildStatusMessages(errors);
            AlertDialogBuilder dialog = AlertDialogFragment.withFragment(fragment).setTitle(2131296957).setMessage(message).setOnDismissListener(new CheckoutDismissListener(fragment));
            // The button reports a failed placement only when the single error is a bad card. For
            // example, two errors where one is a bad card still get the plain button.
            if(errors.size() == 1 && "ordr_bad_card".equals(((ResultCode)errors.get(0)).code)) {
               dialog.setPositiveButton(2131296707, new CheckoutCancelClick(fragment));
            } else {
               dialog.setPositiveButton(2131296904, null);
            }

            dialog.show();
         }
      } else {
         FragmentAlertDialog.withFragment(fragment.getParentFragment()).setTitle(2131297188).setMessage(2131297185).setNegativeButton(2131297041, new CheckoutRetryClick(fragment)).setError(error).show("submit_order_error_dialog", 1);
      }

   }
}
