/*
 * Rewrites an EditText's contents as a formatted postcode after each change and puts the cursor at
 * the end. The editing flag stops the setText call from re-entering afterTextChanged and
 * formatting again.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public final class CurrencyInputWatcher implements TextWatcher {
   private final EditText editText;
   private boolean editing;

   public CurrencyInputWatcher(EditText editText) {
      this.editText = editText;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      if(!this.editing) {
         String formatted = (new Postcode(editable.toString())).format();
         // An empty result leaves the user's text as it was typed.
         if(!TextUtils.isEmpty(formatted)) {
            this.editing = true;
            this.editText.setText(formatted);
            // Places the cursor after the last character of the new text.
            this.editText.setSelection(formatted.length());
            this.editing = false;
         }

      }
   }

   @Override
   public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }
}
