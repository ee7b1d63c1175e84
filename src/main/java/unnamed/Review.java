/*
 * Review read from one review XML element; its three ratings are converted from tenths and its
 * text fields are copied from child elements.
 */
package unnamed;

import android.util.Log;

import java.io.Serializable;

import org.w3c.dom.Element;

public final class Review implements Serializable {
    public float quality;
    public float service;
    public float value;
    public String comment = null;
    public String author = null;
    private String postcode = null;
    public String date = null;
    public String answer;

    public Review(Element raw) {
        this.quality = parseRating(XmlUtils.getChildText(raw, "quality"));
        this.service = parseRating(XmlUtils.getChildText(raw, "service"));
        this.value = parseRating(XmlUtils.getChildText(raw, "value"));
        this.comment = XmlUtils.getChildText(raw, "comment");
        this.author = XmlUtils.getChildText(raw, "author");
        this.postcode = XmlUtils.getChildText(raw, "postcode");
        this.date = XmlUtils.getChildText(raw, "date");
        this.answer = XmlUtils.getChildText(raw, "answer");
    }

    /**
     * Parses a whole number of tenths, so "45" gives 4.5. Null, empty or non-integer text such as
     * "4.5" makes parseInt throw, and the rating stays 0.0.
     */
    private static float parseRating(String r) {
        float rating = 0.0F;

        try {
            rating = (float) Integer.parseInt(r) / 10.0F;
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        return rating;
    }
}
