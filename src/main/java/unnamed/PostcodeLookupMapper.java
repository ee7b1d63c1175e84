package unnamed;

import com.raldador.common_ui.dialog.PostcodeInputDialog;
import rx.Observable;

public final class PostcodeLookupMapper implements ValidationRule {
    private final PostcodeInputDialog dialog;

    public PostcodeLookupMapper(PostcodeInputDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Wraps the text in Postcode and checks that the dialog's restaurant delivers there.
     */
    public final Observable check(String charSequence) {
        return Restaurant.checkDelivery(this.dialog.restaurantId, new Postcode(charSequence).value);
    }
}
