package unnamed;

/**
 * A view that exposes address lookup loading, validity and success, and can be reset.
 */
public interface AddressLookupView {

    fbh<Boolean> observeLoading();

    fbh<Boolean> observeValid();

    fbh<Void> observeSuccess();

    void reset();
}
