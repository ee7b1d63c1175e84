package unnamed;

/**
 * A payment presenter that exposes validity, loading, completion, retry and reset.
 */
public interface PaymentPresenterContract {

    fbh<Boolean> isValid();

    fbh<Boolean> isLoading();

    fbh<Void> observeCompletion();

    void retry();

    void reset();

    interface DismissListener {

        void onDismissed();
    }
}
