/*
 * Dialog button handler that opens an in-app link for the captured address's postcode, started
 * from the choose location fragment's activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import com.raldador.screen.checkout.location.ChooseLocationFragment;

public final class OpenPostcodeLinkListener implements DialogInterface.OnClickListener {

    private final ChooseLocationFragment fragment;
    private final Location2 address;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The link targets the "takeaways" screen with a "postcode" parameter, taken from the
        // address's postcode value at click time.
        Uri uri = AppLinks.screenUriWithParam("takeaways", "postcode", address.postcode.value);
        AppLinks.startViewIntentWithOptions(fragment.getActivity(), uri, null, null);
    }

    public OpenPostcodeLinkListener(ChooseLocationFragment fragment, Location2 address) {
        this.fragment = fragment;
        this.address = address;
    }
}
