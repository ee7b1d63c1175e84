/*
 * Handles an emission about the postcode field. When the flag is true and the entered text differs
 * from the stored postcode, it cancels the address lookup, drops the cached addresses, stores or
 * removes the postcode, then clears the address texts, the addresses dialog and both validators.
 */
package unnamed;

import com.raldador.screen.checkout.location.LocationFieldsFragment;

public final class PostcodeChangedConsumer implements Consumer {

    private final LocationFieldsFragment fragment;

    @Override
    public final void accept(Object o) {
        Boolean hasFocus = (Boolean) o;
        // A false flag yields null and returns at once, so only true emissions can change
        // anything.
        Postcode postcode = hasFocus ? new Postcode(fragment.postcodeInputEditText.getText().toString()) : null;
        if (postcode == null || postcode.equals(fragment.location.postcode)) {
            return;
        }

        fragment.cancelAddressLookup();
        fragment.addresses = null;
        // An emptied field, for example, sets location.postcode to null and skips the postcode
        // lookup, but the clearing steps below still run.
        boolean remove = StringUtils.isEmpty(postcode.value);
        fragment.location.postcode = remove ? null : postcode;
        if (!remove) {
            fragment.lookupPostcode(false);
        }
        fragment.setAddressText(null);
        fragment.customAddressEditText.setText(null);
        DialogUtils.dismissFor(fragment, "ADDRESSES_DIALOG");
        if (fragment.addressValidator != null) {
            fragment.addressValidator.reset();
        }
        if (fragment.customAddressValidator != null) {
            fragment.customAddressValidator.reset();
        }
    }

    public PostcodeChangedConsumer(LocationFieldsFragment fragment) {
        this.fragment = fragment;
    }
}
