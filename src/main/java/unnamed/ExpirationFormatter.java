package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the expiry field as MM/YY: digits only, at most four, with the slash after the month.
 */
public final class ExpirationFormatter implements TextWatcher {
    private boolean formatting;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Replacing the text re-enters afterTextChanged; the flag makes that call do nothing.
        if (formatting) {
            return;
        }
        String digits = editable.toString().replaceAll("[^0-9]", "");
        if (digits.length() > 4) {
            digits = digits.substring(0, 4);
        }
        // "1225" becomes "12/25"; "12" stays "12", so deleting the slash deletes it.
        String formatted = digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
        if (!formatted.equals(editable.toString())) {
            formatting = true;
            editable.replace(0, editable.length(), formatted);
            formatting = false;
        }
    }
}
