/*
 * Shared mapper that ignores its input and returns the one-item null observable from
 * FeedbackRequest.emptyResult.
 */
package unnamed;

final class FeedbackSupplier implements Mapper {
    static final Mapper INSTANCE = new FeedbackSupplier();

    private FeedbackSupplier() {
    }

    @Override
    public final Object apply(Object obj) {
        return FeedbackRequest.emptyResult();
    }
}
