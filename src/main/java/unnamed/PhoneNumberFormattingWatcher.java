package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

/**
 * Reformats valid UK numbers in national format as the user types.
 */
public final class PhoneNumberFormattingWatcher implements TextWatcher {

    /**
     * Numbers are always parsed with the UK region.
     */
    private static final String countryCode = Locale.UK.getCountry();

    private PhoneNumberUtil phoneUtil;

    private boolean updating;

    public PhoneNumberFormattingWatcher() {
        phoneUtil = PhoneNumberUtil.getInstance();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // replace() below fires this callback again. The flag makes that nested call return at
        // once.
        if (updating) {
            return;
        }

        String formatted = formatNumber(editable);
        if (formatted == null) {
            // Nothing to change
            return;
        }

        updating = true;

        // Example: input "02079460000" becomes "020 7946 0000".
        editable.replace(0, editable.length(), formatted, 0, formatted.length());
        // The cursor moves to the end only if the text now matches the formatted number exactly.
        if (formatted.equals(editable.toString())) {
            Selection.setSelection(editable, editable.length());
        }

        updating = false;
    }

    /**
     * Formats a valid UK number in national format.
     *
     * @param s the input String
     * @return the formatted number, or null if the number is invalid or already formatted
     */
    private String formatNumber(CharSequence s) {
        try {
            String str = s.toString();
            // Invalid or unparseable input yields null, so whatever the user typed is kept
            // unchanged.
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(str, countryCode);
            if (!phoneUtil.isValidNumber(phoneNumber)) {
                return null;
            }

            String formatted = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
            // Only return it if the formatting differs
            if (!str.equals(formatted)) {
                return formatted;
            }
        } catch (NumberParseException e) {
            return null;
        }

        return null;
    }
}
