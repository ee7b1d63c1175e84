/*
 * Holds a price label parsed from label elements: its text content plus the size and price
 * attributes, both kept as strings. parsePriceLabels makes one label per label child. copy
 * duplicates the three fields, and since they are immutable strings, sharing them is enough.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public final class PriceLabel implements Serializable {
private String text = "";
    String size;
    String price;

public PriceLabel() {

        }

private PriceLabel(final Element labelEl) {
this.text = XmlUtils.getTextContent(labelEl);
        this.size = labelEl.getAttribute("size");
        this.price = labelEl.getAttribute("price");
        }

public static List<PriceLabel> parsePriceLabels(final Element parentEl) {
final List<PriceLabel> labels = new ArrayList<PriceLabel>();
        for (final Element currLabelEl : XmlUtils.getChildElements(parentEl, "label")) {
        labels.add(new PriceLabel(currLabelEl));
        }
        return labels;
        }

public final PriceLabel copy() {
final PriceLabel priceLabel = new PriceLabel();
        priceLabel.text = text;
        priceLabel.size = size;
        priceLabel.price = price;
        return priceLabel;
        }
        }
