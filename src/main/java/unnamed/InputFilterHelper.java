package unnamed;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

public final class InputFilterHelper {

    private InputFilterHelper() {
    }

    /**
     * Appends the filter, keeping those already set.
     */
    public static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] added = Arrays.copyOf(filters, filters.length + 1);
        added[filters.length] = filter;
        editText.setFilters(added);
    }
}
