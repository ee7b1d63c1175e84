package unnamed;

/**
 * A PaymentListener that also signals completion.
 */
public interface CompletionListener extends PaymentListener {
    void onComplete();
}
