/*
 * Action that sets status 2 for its review in the collection, which records the review and
 * notifies getChanges subscribers.
 */
package unnamed;

public final class ReviewStatusAction
        implements Action2
{
    private final ReviewCollection collection;
    private final Review2 review;

    public ReviewStatusAction(ReviewCollection collection, Review2 review) {
        this.collection = collection;
        this.review = review;
    }

    @Override
    public final void call() {
        this.collection.setStatus(this.review, 2);
    }
}
