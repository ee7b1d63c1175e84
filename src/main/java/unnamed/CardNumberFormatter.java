/*
 * A TextWatcher that rewrites the text after every edit: it removes non-digits, forces a space at
 * each index in separatorPositions, then trims to maxLength. Both public fields must be set before
 * the watcher is attached.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.List;

public final class CardNumberFormatter implements TextWatcher {
    public List<Integer> separatorPositions;
    public int maxLength;
    /**
     * Guards against re-entry: the edits below fire afterTextChanged again, and this flag makes
     * those nested calls do nothing.
     */
    private boolean formatting;

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public final void afterTextChanged(Editable editable) {
        if (!formatting) {
            formatting = true;

            for (int i = 0; i < editable.length(); ++i) {
                char c = editable.charAt(i);

                // Example: with separatorPositions [4, 9], typing 12345 puts 5 at index 4. A space
                // is inserted there, giving "1234 5", and the 5 moves to index 5.
                if (!separatorPositions.contains(i)) {
                    if (!Character.isDigit(c)) {
                        editable.delete(i, i + 1);
                        // re-check the character that moved into this position
                        --i;
                    }
                } else {
                    if (c != ' ') {
                        editable.insert(i, " ");
                    }
                }
            }

            // Trimming runs after the spaces are inserted, so maxLength counts separators as well
            // as digits.
            if (editable.length() > maxLength) {
                editable.delete(maxLength, editable.length());
            }

            formatting = false;
        }
    }
}
