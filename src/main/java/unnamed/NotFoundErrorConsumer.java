/*
 * Error consumer for the location fields fragment that reacts only to errors ApiErrorChecks
 * reports as having status 404. It shows the postcode dialog with a fixed string resource and
 * ignores other errors.
 */
package unnamed;

import com.raldador.screen.checkout.location.LocationFieldsFragment;

public final class NotFoundErrorConsumer implements Consumer {

    private final LocationFieldsFragment fragment;

    @Override
    public final void accept(Object o) {
        if (ApiErrorChecks.hasStatusCode((Throwable) o, 404)) {
            fragment.showPostcodeDialog(fragment.getString(2131296888));
        }
    }

    public NotFoundErrorConsumer(LocationFieldsFragment fragment) {
        this.fragment = fragment;
    }
}
