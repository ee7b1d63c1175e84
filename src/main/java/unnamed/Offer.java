/*
 * Parses an offer from an XML element and writes back a short XML reference to it by oid. Boolean
 * attributes are read through XmlUtils, and a name that has text is converted from HTML to plain
 * text. When an option attribute is present, that option alone decides whether the offer is
 * disabled, and the child option elements become OfferOption entries.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class Offer implements Serializable {

  String oid;
  String type;
  public String amount;
  public String name;
  boolean hideFromTotals;
  public boolean disabled;
  public boolean canDisable;
  public String option;
  public List<OfferOption> options;

  Offer(Element xml) {
    oid = xml.getAttribute("oid");
    type = xml.getAttribute("type");
    String name = xml.getAttribute("name");
    if (StringUtils.hasText(name)) {
      this.name = HtmlCompat.fromHtml(name).toString();
    }
    amount = xml.getAttribute("amount");
    canDisable = XmlUtils.getBooleanAttribute(xml, "candisable");
    disabled = XmlUtils.getBooleanAttribute(xml, "disabled");
    hideFromTotals = XmlUtils.getBooleanAttribute(xml, "hide-from-totals");
    // hasAttribute is needed because getAttribute returns an empty string for a missing attribute,
    // which would look the same as an empty option.
    boolean hasOption = xml.hasAttribute("option");
    option = xml.getAttribute("option");
    if (hasOption) {
      // Overrides the disabled value read above. Example: option "0" or an empty option disables
      // the offer, while option "2" enables it even when the disabled attribute was set.
      disabled = option.isEmpty() || option.equals("0");
      parseOptions(xml);
    }
  }

  /**
   * Replaces options with one OfferOption per child option element, in the order getChildElements
   * returns them; options stays null when the element has no option attribute.
   */
  private void parseOptions(Element xml) {
    options = new ArrayList();
    ArrayList<Element> optionList = XmlUtils.getChildElements((Node) xml, "option");
    int i = 0, n = optionList.size();

    while (i < n) {
      Element optionElement = optionList.get(i);
      OfferOption option = new OfferOption(optionElement);
      options.add(option);
      i++;
    }
  }

  public final boolean hasOptions() {
    return options != null && !options.isEmpty();
  }

  /**
   * Disabled takes precedence over a chosen option, and an offer without options is written by oid
   * alone. Example: oid 7 with options and option 2 gives <offer oid="7" option="2"/>.
   */
  public final String toXml() {
    if (disabled) {
      return String.format("<offer oid=\"%s\" disabled=\"yes\"/>", oid);
    }
    if (hasOptions()) {
      return String.format("<offer oid=\"%s\" option=\"%s\"/>", oid, option);
    }
    return String.format("<offer oid=\"%s\"/>", oid);
  }

  /**
   * One selectable choice, with id taken from the id attribute and label from the element's text;
   * toString returns the label.
   */
  public static final class OfferOption implements Serializable {
    public String id;
    public String label;

    public OfferOption(Element xml) {
      id = xml.getAttribute("id");
      label = XmlUtils.getTextContent(xml);
    }

    public OfferOption(String id, String text) {
      this.id = id;
      label = text;
    }

    @Override
    public final String toString() {
      return label;
    }
  }
}
