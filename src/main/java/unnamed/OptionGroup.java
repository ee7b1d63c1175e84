/*
 * Models one options element: how many choices may and must be made, the group's type and display
 * style, its min and max value text, and the options inside it. Options come from included
 * references first and then from the element's own option children through Option.parseOptions.
 * isSingleRequired marks a group with exactly one option that must be picked once. MenuItem4's
 * validity and cost counting treat such a group as needing no decision. copy rebuilds the option
 * and label lists with a copy of each element.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public final class OptionGroup implements Serializable {
    public int maxChoice;
    /**
     * From the min-choice attribute; a value above 0 makes getTotalPrice treat the group as
     * required.
     */
    public int minChoice;
    public OptionType type;
    public DisplayType display;

    /**
     * Raw max-val text, which getSizeText shows for a size group.
     */
    String maxValue = null;
    /**
     * Raw min-val text, which getTotalPrice returns as is for a size group and otherwise parses as
     * a float.
     */
    String minValue = null;

    public List<Option> options = null;
    private List<PriceLabel> optionProperties = null;

    public OptionGroup() {}

    private OptionGroup(final Element element) {
        maxChoice = XmlUtils.getIntAttribute(element, "max-choice", 0);
        minChoice = XmlUtils.getIntAttribute(element, "min-choice", 0);
        maxValue = element.getAttribute("max-val");
        minValue = element.getAttribute("min-val");
        type = OptionType.fromLabel(element.getAttribute("type"));
        // display is null when show is neither list nor slider.
        display = DisplayType.fromValue(element.getAttribute("show"));

        options = new ArrayList<>();
        final List<Option> includes = IncludeLoader.loadOptions(element);
        if (includes.size() > 0) {
            options.addAll(includes);
        }
        final List<Option> parsedOptions = Option.parseOptions(element);
        if (parsedOptions.size() > 0) {
            options.addAll(parsedOptions);
        }

        optionProperties = PriceLabel.parsePriceLabels(element);
    }

    public static List<OptionGroup> parseOptionGroups(final Element parent) {
        final List<OptionGroup> optionGroups = new ArrayList<>();
        final List<Element> optionsList = XmlUtils.getChildElements(parent, "options");
        for (final Element choiceElement : optionsList) {
            optionGroups.add(new OptionGroup(choiceElement));
        }

        return optionGroups;
    }

    /**
     * Every name is followed by a comma and space, the last one included, so options A and B give
     * A, B, and getOptionSummary trims the final two characters.
     */
    public final String joinNames() {
        String names = "";
        for (final Option option : options) {
            names += String.format("%s, ", option.getDisplayName());
        }

        return names;
    }

    public final List<String> getDisplayNames() {
        final List<String> names = new ArrayList<>();
        for (final Option option : options) {
            names.add(option.getDisplayName());
        }
        return names;
    }

    public final List<String> getCodes() {
        final List<String> codes = new ArrayList<>();
        for (final Option option : options) {
            codes.add(option.code);
        }
        return codes;
    }

    /**
     * Example: one option with min 1 and max 1 gives true; the same option with max 2, or two
     * options, gives false.
     */
    public final boolean isSingleRequired() {
        return options.size() == 1 && minChoice == 1 && maxChoice == 1;
    }

    public final Option getSingleOption() {
        // Returns the only option of a single-required group, otherwise null.
        return isSingleRequired() ? options.get(0) : null;
    }

    /**
     * Needs optionProperties and options to be non-null, which holds for groups parsed from XML
     * but not for ones made with the empty constructor.
     */
    public final OptionGroup copy() {
        final OptionGroup obj = new OptionGroup();
        obj.maxChoice = this.maxChoice;
        obj.minChoice = this.minChoice;
        obj.maxValue = this.maxValue;
        obj.minValue = this.minValue;
        obj.type = this.type;
        obj.display = this.display;

        obj.optionProperties = new ArrayList<>();
        for (final PriceLabel label : optionProperties) {
            obj.optionProperties.add(label.copy());
        }

        obj.options = new ArrayList<>();
        for (final Option option : options) {
            obj.options.add(option.copy());
        }

        return obj;
    }
}
