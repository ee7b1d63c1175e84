/*
 * Represents one selectable option parsed from an option XML element: its code, name, price,
 * dietary levels, nested option groups and per-size price labels. parseOptions builds one option
 * for each option child. Where a child carries a ref attribute, the options that
 * IncludeLoader.expandOptions returns take its place. Nested groups take included groups first and
 * then the option's own options children, so groups and options can nest inside each other to any
 * depth. copy duplicates nested groups and labels recursively, while the copy constructor makes
 * new lists holding the same group and label objects.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public final class Option implements Serializable {
    public String code = "";
    String name = "";
    public String price = "";
    public boolean priceAdd;
    int vegLevel;
    int spicyLevel;
    List<OptionGroup> nestedGroups = null;
    private List<PriceLabel> properties = null;
    /**
     * Set from the ref attribute; parseOptions keeps an option as parsed only when this is empty.
     */
    String reference = "";

    public Option() {}

    /**
     * The new lists hold the same group and label objects, so changing a nested group through one
     * option shows in the other.
     */
    public Option(final Option option) {
        if (option.nestedGroups != null) {
            nestedGroups = new ArrayList<>(option.nestedGroups);
        }

        if (option.properties != null) {
            properties = new ArrayList<>(option.properties);
        }

        this.code = option.code;
        this.name = option.getDisplayName();
        this.price = option.price;
        this.priceAdd = option.priceAdd;
        this.vegLevel = option.vegLevel;
        this.spicyLevel = option.spicyLevel;
    }

    private Option(final Element element) {
        code = element.getAttribute("code");
        name = element.getAttribute("name");
        price = element.getAttribute("price");
        // priceAdd is true only when the attribute reads as exactly 1; any other number leaves it
        // false.
        priceAdd = XmlUtils.getIntAttribute(element, "priceAdd", 0) == 1;
        spicyLevel = XmlUtils.getIntAttribute(element, "spicy", 0);
        vegLevel = XmlUtils.getIntAttribute(element, "veg", 0);

        nestedGroups = new ArrayList<>();
        final List<OptionGroup> includes = IncludeLoader.loadItems(element);
        if (includes.size() > 0) {
            nestedGroups.addAll(includes);
        }
        final List<OptionGroup> groups = OptionGroup.parseOptionGroups(element);
        if (groups.size() > 0) {
            nestedGroups.addAll(groups);
        }

        properties = PriceLabel.parsePriceLabels(element);
        reference = element.getAttribute("ref");
    }

    public static List<Option> parseOptions(final Element parent) {
        final List<Option> options = new ArrayList<>();
        final List<Element> optionList = XmlUtils.getChildElements(parent, "option");
        for (final Element optionElement : optionList) {
            final Option opt = new Option(optionElement);
            // Options without a reference are added as they were parsed and the loop moves on.
            if (opt.reference.equals("")) {
                options.add(opt);
                continue;
            }

            // A referencing option is replaced by the options it points to.
            options.addAll(IncludeLoader.expandOptions(opt));
        }

        return options;
    }

    /**
     * Returns the name; name must be non-null here, since its length is read.
     */
    public final String getDisplayName() {
        return name.length() > 0 ? name : "";
    }

    /**
     * Returns the price of the first label whose size equals propertyType, or null when none
     * matches; for example, labels for small and large let getProperty with large return the large
     * price.
     */
    public final String getProperty(final String propertyType) {
        for (final PriceLabel property : properties) {
            if (propertyType.equals(property.size)) {
                return property.price;
            }
        }

        return null;
    }

    /**
     * Needs nestedGroups and properties to be non-null, which holds for options built from XML but
     * not for ones made with the empty constructor.
     */
    public final Option copy() {
        final Option o = new Option();
        o.code = this.code;
        o.name = this.name;
        o.price = this.price;
        o.priceAdd = this.priceAdd;
        o.vegLevel = this.vegLevel;
        o.spicyLevel = this.spicyLevel;
        o.reference = this.reference;

        o.nestedGroups = new ArrayList<>();
        for (final OptionGroup nestedGroup : nestedGroups) {
            o.nestedGroups.add(nestedGroup.copy());
        }

        o.properties = new ArrayList<>();
        for (final PriceLabel label : properties) {
            o.properties.add(label.copy());
        }

        return o;
    }
}
