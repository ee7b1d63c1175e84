/*
 * Represents a selected item with its chosen options. It is built by copying another item, from a
 * menu entry, or from an XML element, and is written back as an XML item element. equals and
 * hashCode use id, sid and the option list, so quantity, name and position do not affect them.
 * Option labels are joined into one comma-separated string through an Rx pipeline, and the size
 * option's code is found by its type label.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;
import rx.Observable;
import rx.observables.BlockingObservable;

public final class MenuItem3 implements Serializable {
  public String id;
  public String sid;
  public String name;
  public List<ProductOption> options = new ArrayList();
  private int quantity;
  public int position = -1;

  /**
   * Each option is copied through ProductOption's copy constructor, so changing the copy's options
   * leaves the source untouched.
   */
  public MenuItem3(MenuItem3 clone) {
    id = clone.id;
    quantity = clone.quantity;
    name = clone.name;
    sid = clone.sid;
    if (options == null) {
      options = new ArrayList();
    }
    for (ProductOption opt : clone.options) {
      ProductOption newOption = new ProductOption(opt);
      options.add(newOption);
    }
    position = clone.position;
  }

  /**
   * Starts with quantity 1 and no options; position comes from the menu entry's globalIndex.
   */
  public MenuItem3(String sid, MenuItem4 selectedItem) {
    position = selectedItem.globalIndex;
    id = selectedItem.itemId;
    this.sid = sid;
    quantity = 1;
    name = selectedItem.name;
    if (options == null) {
      options = new ArrayList();
    }
  }

  /**
   * DOM getAttribute returns an empty string for a missing attribute, so name is never null here
   * and toXml takes its first branch. Quantity stays 0 and position -1, and no options are read
   * from the XML.
   */
  public MenuItem3(Element xml) {
    name = xml.getAttribute("name");
    sid = xml.getAttribute("sid");
    if (xml.getAttribute("id") != null) {
      id = xml.getAttribute("id");
    }
    if (options == null) {
      options = new ArrayList();
    }
  }

  /**
   * With a name, writes the escaped name plus raw sid and id as attributes, wrapped around each
   * option's own XML. Without a name, it writes empty name and sid and leaves out id when it is
   * null.
   */
  public final String toXml() {
    String result = "";
    if (this.name != null) {
      String children = "";
      for (int c = 0; c < options.size(); c++) {
        children = children + options.get(c).toXml();
      }
      result += String.format("<item name=\"%s\" sid=\"%s\" id=\"%s\">%s</item>\n", Escaper.escape(this.name), this.sid, this.id, children);
    } else {
      String children = "";
      String sid = String.format("sid=\"%s\" ", "");
      @SuppressWarnings("ALL")
      String name = String.format("name=\"%s\" ", Escaper.escape(""));
      String id = this.id != null ? String.format("id=\"%s\" ", this.id) : "";
      if (this.options != null && this.options.size() > 0) {
        for (int c = 0; c < options.size(); c++) {
          children = children + options.get(c).toXml();
        }
      }
      result += String.format("<item %s %s %s>%s</item>\n", name, sid, id, children);
    }
    return result;
  }

  public final String optionNames() {
    if (options == null || options.isEmpty()) {
      return null;
    }
    // Returns null when there are no options; otherwise it joins the labels in list order with ",
    // ". Example: Large and Extra Cheese give "Large, Extra Cheese". An error in the pipeline
    // becomes null through NullFunction.
    return (String) BlockingObservable.from(Observable.from(options).map(OptionNameFunction.INSTANCE).reduce((cur, next) -> String.format(Locale.UK, "%1$s, %2$s", cur, next)).onErrorReturn(NullFunction.INSTANCE)).single();
  }

  /**
   * Returns the code of the first option whose type label maps to OptionType.SIZE, or an empty
   * string when none does.
   */
  public final String sizeCode() {
    String sizeCode = "";
    for (ProductOption o : options) {
      OptionType optionFromTypeLabel = OptionType.fromLabel(o.type);
      if (OptionType.SIZE.equals(optionFromTypeLabel)) {
        sizeCode = o.code;
        break;
      }
    }
    return sizeCode;
  }

  /**
   * Hashes the same three fields that equals compares, so equal items get equal hashes.
   */
  @Override
  public final int hashCode() {
    return new ChainedValueWriter().append(id)
            .append(sid)
            .append(options).result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    MenuItem3 selectedItem = (MenuItem3) o;
    return new ComparisonBuilder().append(id, selectedItem.id)
            .append(sid, selectedItem.sid)
            .append(options, selectedItem.options).isEquals();
  }
}
