package unnamed;

import com.raldador.screen.checkout.location.LocationFieldsFragment;

public final class PostcodeErrorConsumer implements Consumer {

    private final LocationFieldsFragment fragment;

    @Override
    public final void accept(Object o) {
        // The field shows only the error state. The message text appears in the postcode dialog
        // instead.
        String message = (String) o;
        // A blank error marks the field as invalid without showing a text
        fragment.postcodeInputLayout.setError(" ");
        fragment.showPostcodeDialog(message);
    }

    public PostcodeErrorConsumer(LocationFieldsFragment fragment) {
        this.fragment = fragment;
    }
}
