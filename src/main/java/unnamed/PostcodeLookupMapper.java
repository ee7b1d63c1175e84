package unnamed;

import com.raldador.common_ui.dialog.PostcodeInputDialog;

public final class PostcodeLookupMapper implements ValidationRule {
    private final PostcodeInputDialog dialog;

    public PostcodeLookupMapper(PostcodeInputDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Wraps the text in Postcode and checks it with the dialog's lookupKey.
     */
    public final fbh check(String charSequence) {
        return ApiRequests.checkPostcode(this.dialog.lookupKey, new Postcode(charSequence).value);
    }
}
