package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

/**
 * Writes the billing postcode in capitals, as UK postcodes are written.
 */
public final class PostcodeFormatter implements TextWatcher {
    private boolean formatting;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String upper = text.toUpperCase(Locale.UK);
        if (!formatting && !upper.equals(text)) {
            formatting = true;
            editable.replace(0, editable.length(), upper);
            formatting = false;
        }
    }
}
