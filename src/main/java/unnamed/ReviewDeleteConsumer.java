/*
 * Consumer callback that gives its own review status 3 in the collection, which also evicts the
 * order; the accepted value, which shadows the field name, is ignored.
 */
package unnamed;

public final class ReviewDeleteConsumer
        implements Consumer
{
    private final ReviewCollection collection;
    private final Review2 review;

    public ReviewDeleteConsumer(ReviewCollection collection, Review2 review) {
        this.collection = collection;
        this.review = review;
    }

    @Override
    public final void accept(Object review) {
        this.collection.setStatus(this.review, 3);
    }
}
