/*
 * One page of restaurant reviews parsed from an XML document; fetchReviews requests a page and
 * passes the response document straight into the constructor.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import rx.Observable;

public final class ReviewPage implements Serializable {
    public String total = null;
    public List<Review> reviews = null;

    /**
     * A null document or a missing restreviews element leaves both fields null. reviews also stays
     * null when there is no reviews element, but becomes an empty list when that element has no
     * review children. Exceptions are caught, so a failure part-way through keeps the reviews
     * already added.
     */
    public ReviewPage(Document doc) {
        if (doc != null) {
            try {
                Element d = XmlUtils.getFirstChildElement(doc, "restreviews");
                if (d != null) {
                    this.total = XmlUtils.getChildText(d, "total");
                    Element r = XmlUtils.getFirstChildElement((Node) d, "reviews");
                    if (r != null) {
                        List<Element> m = XmlUtils.getChildElements((Node) r, "review");
                        if (this.reviews == null) {
                            this.reviews = new ArrayList<>();
                        }

                        for (Element i : m) {
                            Review review = new Review(i);
                            this.reviews.add(review);
                        }

                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    public static Observable<ReviewPage> fetchReviews(String id, int page) {
        int pageSize = 20;
        // Page 1 starts at 1 and page 2 at 21, while pages below 1 clamp to 1. The path then
        // reads, for example, "/restaurant/reviews/42/comments/21-20", where the last number is
        // the page size.
        int start = Math.max(1, (page - 1) * 20 + 1);
        ApiRequestBuilder builder = ApiRequestBuilder.newXmlRequest(0, String.format(Locale.UK, "/restaurant/reviews/%s%s/%d-%d", id, "/comments", start, pageSize));
        builder.parser = (ResponseCallback.ResponseParser<ReviewPage, Document>) ReviewPage::new;
        ApiRequest request = builder.build();
        return HttpClient.getInstance().execute(request);
    }
}
