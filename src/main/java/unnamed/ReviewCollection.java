/*
 * Tracks review status by id and broadcasts each change. setStatus stores the review in a lazily
 * created map and pushes it to a PublishSubject obtained through getChanges. Both are transient,
 * so after deserialization only ids survives, and the map and subject are recreated empty on first
 * use.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import rx.subjects.PublishSubject;

public final class ReviewCollection
        implements Serializable
{
    List<String> ids;
    private transient HashMap<String, Review2> reviewsById;
    private transient PublishSubject<Review2> changes;

    ReviewCollection() {
        super();
    }

    final HashMap<String, Review2> getReviewMap() {
        if (this.reviewsById == null) {
            this.reviewsById = new HashMap<>();
        }

        return this.reviewsById;
    }

    public final PublishSubject<Review2> getChanges() {
        if (this.changes == null) {
            this.changes = PublishSubject.create();
        }

        return this.changes;
    }

    public final List<String> getIds() {
        if (this.ids == null) {
            // When ids is null, a new empty list is returned on each call, and adding to it does
            // not store anything.
            return  new ArrayList<>();
        }
        return this.ids;
    }

    public static final Boolean idMatches(String id, Review2 review) {
        return StringUtils.areEqual(review.id, id);
    }

    // unknown reviews report status 1
    public final int getStatus(String id) {
        Review2 review = getReviewMap().get(id);
        if (review == null)
            return 1;
        return review.status;
    }

    final void setStatus(Review2 review, int status) {
        // status 3 also evicts the order
        if (status == 3)
            Order.evictOrder(review.id);

        // The status is stored before onNext, so a subscriber that calls getStatus sees the new
        // value. A PublishSubject delivers only to subscribers that are already attached.
        review.status = status;
        getReviewMap().put(review.id, review);
        getChanges().onNext(review);
    }
}
