/*
 * Holds a rating with three float scores and text, filled either by the constructor or from XML by
 * parseReview; ReviewCollection sets status separately.
 */
package unnamed;

import java.io.Serializable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class Review2
        implements Serializable {
    public float quality;
    public float service;
    public String id;
    public String text;
    public int status;
    public float value;

    public Review2(String id, float quality, float service, float value, String text) {
        this.id = id;
        this.quality = quality;
        this.service = service;
        this.value = value;
        this.text = text;
    }

    public Review2() {

    }

    public final void parseReview(Element rootReview) {
        if (rootReview != null) {
            // The id is read from the outer element, and the scores and text from its first review
            // child. If that child is missing, only the id changes.
            id = rootReview.getAttribute("id");
            Element review = XmlUtils.getFirstChildElement((Node) rootReview, "review");
            if (review != null) {
                quality = MathUtils.parseFloat(review.getAttribute("quality"));
                service = MathUtils.parseFloat(review.getAttribute("service"));
                value = MathUtils.parseFloat(review.getAttribute("value"));
                text = XmlUtils.getTextContent(review).trim();
            }
        }
    }

    public final float averageRating() {
        // A plain mean in float arithmetic: scores 4, 5 and 3 give 4.0.
        return (this.quality + this.service + this.value) / 3;
    }
}
