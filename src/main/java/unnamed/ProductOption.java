/*
 * One chosen option of an item, holding code, type, display label, prices and nested keys. It can
 * be built empty, by copy, from a menu option group and option, or from an XML element. Equality
 * and hashing use code, type and the nested keys only, so label, prices and rank do not affect
 * them. MenuItem3 compares its option lists through this equality.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Element;

public final class ProductOption implements Serializable {
  String label;
  public String type;
  public String code;
  private ArrayList<ItemKey> options = new ArrayList();
  private float priceAdd;
  private float price;
  private int rank;

  public ProductOption() { }

  /**
   * Each nested key is copied through ItemKey's copy constructor instead of sharing the list.
   */
  public ProductOption(ProductOption clone) {
    code = clone.code;
    type = clone.type;
    label = clone.label;
    price = clone.price;
    priceAdd = clone.priceAdd;
    rank = clone.rank;
    for (ItemKey option : clone.options) {
      options.add(new ItemKey(option));
    }
  }

  /**
   * Prices and rank stay at zero, and type is the group's type label.
   */
  public ProductOption(OptionGroup selectedProductOptionGroup, Option selectedProductOption) {
    code = selectedProductOption.code;
    type = selectedProductOptionGroup.type.label;
    label = selectedProductOption.getDisplayName();
  }

  public ProductOption(Element item) {
    type = item.getAttribute("type");
    code = item.getAttribute("code");
    label = XmlUtils.getTextContent(item);
    // An empty or missing price attribute leaves the field at zero; a non-numeric value makes
    // Float.parseFloat throw NumberFormatException.
    if (item.getAttribute("price") != null && !item.getAttribute("price").equals("")) {
      price = Float.parseFloat(item.getAttribute("price"));
    }
    if (item.getAttribute("priceAdd") != null && !item.getAttribute("priceAdd").equals("")) {
      priceAdd = Float.parseFloat(item.getAttribute("priceAdd"));
    }
  }

  /**
   * Only the label is escaped; code and type are written raw, and prices and nested keys are not
   * written.
   */
  public final String toXml() {
    return String.format("<option code=\"%s\" type=\"%s\">%s</option>\n", this.code, this.type, Escaper.escape(this.label));
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ProductOption that = (ProductOption) o;
    return new ComparisonBuilder().append(code, that.code)
            .append(type, that.type)
            .append(options, that.options).isEquals();
  }

  @Override
  public final int hashCode() {
    return new ChainedValueWriter().append(code)
            .append(type)
            .append(options).result;
  }
}
