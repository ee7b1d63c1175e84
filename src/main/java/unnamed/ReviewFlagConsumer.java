/*
 * Consumer callback that gives its own review status 4 in the collection; the accepted value,
 * which shadows the field name, is ignored.
 */
package unnamed;

public final class ReviewFlagConsumer
        implements Consumer
{
    private final ReviewCollection collection;
    private final Review2 review;

    public ReviewFlagConsumer(ReviewCollection collection, Review2 review) {
        this.collection = collection;
        this.review = review;
    }

    @Override
    public final void accept(Object review) {
        this.collection.setStatus(this.review, 4);
    }
}
