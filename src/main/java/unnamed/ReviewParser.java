/*
 * Fills the Review2 given at construction from the first order element of a response document and
 * returns that same instance, so the caller's object is updated in place.
 */
package unnamed;

import org.w3c.dom.Document;

public final class ReviewParser implements ResponseCallback.ResponseParser {
    private final Review2 review;

    public ReviewParser(Review2 review) {
        this.review = review;
    }

    @Override
    public final Object parse(Object doc) {
        Review2 review = this.review;
        review.parseReview(XmlUtils.getFirstChildElement((Document)doc, "order"));
        return review;
    }
}
