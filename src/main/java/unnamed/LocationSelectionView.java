/*
 * Contract for a view that sets a selected location, shows messages by dialog id and provides
 * payment details.
 */
package unnamed;

public interface LocationSelectionView {

    void setSelectedAddress(Location2 location);

    void showMessage(int dialogId, String message);

    ValidatorGroup getPaymentDetails();
}
