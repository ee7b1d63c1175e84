/*
 * Builds one menu item from an item XML element, including its option groups, sub-item groups and
 * special groups. It also answers pricing, validity and display questions about that item. Option
 * groups come from included references first and then from the item's own options children, and
 * are kept sorted by option type order. getChoicesForSize replaces the base and extra groups with
 * the groups nested under a chosen size. isValid and getMinimumCost build on getChoicesForSize to
 * check each size. Static helpers turn an item into short display strings, and copy rebuilds the
 * lists while sharing the restriction object.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

public final class MenuItem4 implements Serializable {
    public String itemId;
    public String name;
    public String price;

    private List<Badge> badges = null;
    public List<OptionGroup> optionGroups = null;
    public List<ItemGroup> subItems = null;
    public List<Special> groups = null;

    /**
     * Stays -1 unless a parent item's applyIndexes numbers this item among its special groups.
     */
    public int globalIndex = -1;
    public boolean unavailable = false;
    public boolean featured = false;

    String sectionId;
    public String sectionName;

    /**
     * From the option-hide attribute; when true, getOptionSummary returns an empty string.
     */
    private boolean hideInOptions;
    public boolean hasComment;

    public String description;
    public boolean vegetarian;
    public boolean containsNuts;
    public boolean containsAlcohol;
    public int spicyLevel;
    public boolean vegan;
    public boolean glutenFree;
    public int quantity;

    public Restriction restriction;

    public MenuItem4() {}

    public MenuItem4(final Element element) {
        itemId = element.getAttribute("id");
        name = element.getAttribute("name");
        if (!TextUtils.isEmpty(name)) {
            name = name.trim();
        }

        price = element.getAttribute("price");
        hideInOptions = XmlUtils.getBooleanAttribute(element, "option-hide");
        // Only the exact text yes turns comments on; any other value, including an absent
        // attribute, leaves it false.
        hasComment = "yes".equals(element.getAttribute("comment"));

        vegetarian = XmlUtils.getBooleanAttribute(element, "veg");
        containsAlcohol = XmlUtils.getBooleanAttribute(element, "alcohol");
        containsNuts = XmlUtils.getBooleanAttribute(element, "nuts");
        spicyLevel = XmlUtils.getIntAttribute(element, "spicy", 0);
        vegan = XmlUtils.getBooleanAttribute(element, "vegan");
        glutenFree = XmlUtils.getBooleanAttribute(element, "gluten-free");
        quantity = XmlUtils.getIntAttribute(element, "quantity", 0);

        description = XmlUtils.getChildText(element, "description");

        final Element restrictionElement = XmlUtils.getFirstChildElement(element, "restriction");
        restriction = Restriction.fromElement(restrictionElement);

        badges = new ArrayList<>();
        badges = Badge.parseBadges(element);

        // Included groups are added before the item's own groups, and sortChoices then orders all
        // of them by type. Collections.sort is stable, so groups of the same type keep the
        // included-first order.
        optionGroups = new ArrayList<>();
        final List<OptionGroup> includes = IncludeLoader.loadItems(element);
        if (includes.size() > 0) {
            optionGroups.addAll(includes);
        }

        final List<OptionGroup> groups = OptionGroup.parseOptionGroups(element);
        if (groups.size() > 0) {
            optionGroups.addAll(groups);
        }
        sortChoices(optionGroups);

        subItems = new ArrayList<>();
        subItems = ItemGroup.parseItemGroups(element);

        this.groups = new ArrayList<>();
        this.groups = Special.parseSpecials(element);

        // Runs last because it walks the specials parsed just above.
        applyIndexes();
    }

    /**
     * With special groups, joins their non-null names with a comma and space and drops the
     * trailing separator, so names Burger and Fries give Burger, Fries. Without special groups,
     * returns the description or an empty string.
     */
    public static String getDescriptionText(final MenuItem4 item) {
        String output = "";
        if (item.groups.size() > 0) {
            for (final Special group : item.groups) {
                final String name = group.name;
                output += name != null ? String.format("%s, ", name) : "";
            }

            if (output.length() > 2) {
                output = output.substring(0, output.length() - 2);
            }
        } else {
            output = item.description != null ? item.description : "";
        }

        return output;
    }

    /**
     * Gives the restriction's name only while the restriction reports it is not expired; otherwise
     * an empty string.
     */
    public static String getRestrictionText(final MenuItem4 item) {
        final Restriction window = item.restriction;
        String restriction = "";
        if (window != null && window.isNotExpired() && window.name != null) {
            restriction = window.name;
        }

        return restriction;
    }

    /**
     * Example: with no size group, required groups with min-values 1.50 and 0.75 give 2.25. A
     * required size group returns its min-value text unchanged and drops any sum so far. A null
     * item, or a total that is not above 0, gives an empty string.
     */
    public static String getTotalPrice(final MenuItem4 item) {
        if (item != null) {
            // Collect this item's option groups together with the ones from the subItems.
            final List<OptionGroup> groups = new ArrayList<>(item.optionGroups);
            for (final ItemGroup group : item.subItems) {
                groups.addAll(group.items);
            }

            // A required size group's min-value is returned straight away; other required min-values add up.
            float itemPrice = 0;
            for (final OptionGroup group : groups) {
                if (group.minChoice > 0 && group.minValue != null) {
                    if (group.type == OptionType.SIZE) {
                        return group.minValue;
                    }

                    itemPrice += Float.parseFloat(group.minValue);
                }
            }

            if (itemPrice > 0) {
                // Locale.UK fixes a dot as the decimal separator, so the text is the same on every
                // device locale.
                return String.format(Locale.UK, "%.2f", itemPrice);
            }
        }

        return "";
    }

    /**
     * Returns the size group's max-value text, or an empty string when the item is null or has no
     * size group or max-value.
     */
    public static String getSizeText(final MenuItem4 item) {
        if (item != null) {
            final OptionGroup sizeGroup = item.findOptionGroup(OptionType.SIZE);
            if (sizeGroup != null) {
                final String maxValue = sizeGroup.maxValue;
                if (maxValue != null) {
                    return maxValue;
                }
            }
        }

        return "";
    }

    /**
     * Concatenates the names of each OPTION-type group as name-plus-comma pieces, then wraps them
     * as (extrasText: a, b) without the last separator. If that result is longer than 80
     * characters, it is replaced by a count such as (12 extraText), where 12 is the total number
     * of options in those groups.
     */
    public static String getOptionSummary(final MenuItem4 item, final String extrasText, final String extraText) {
        String optionsText = "";
        int optionCount = 0;

        if (!item.hideInOptions) {
            final List<OptionGroup> optionGroups = item.optionGroups;
            if (optionGroups.size() > 0) {
                for (final OptionGroup group : optionGroups) {
                    if (group.type.equals(OptionType.OPTION)) {
                        optionsText += group.joinNames();
                        optionCount += group.type.equals(group.type) ? group.options.size() : 0;
                    }
                }
            }

            if (optionsText.length() > 2) {
                optionsText = String.format("(%s: %s)", extrasText, optionsText.substring(0, optionsText.length() - 2));
            }

            if (optionsText.length() > 80) {
                optionsText = String.format(Locale.US, "(%d %s)", optionCount, extraText);
            }
        }

        return optionsText;
    }

    /**
     * One running counter spans all specials, choices and sets, so the indexes are unique within
     * this item; for example, two sets of two items each are numbered 0, 1, 2, 3.
     */
    private void applyIndexes() {
        int index = 0;
        for (final Special special : groups) {
            for (final Choice choice : special.choices) {
                for (final ItemSet set : choice.items) {
                    for (final MenuItem4 item : set.items) {
                        item.globalIndex = index;
                        index += 1;
                    }
                }
            }
        }
    }

    /**
     * Returns the first group of that type in list order, or null when there is none.
     */
    public final OptionGroup findOptionGroup(final OptionType type) {
        for (final OptionGroup group : optionGroups) {
            if (group.type.equals(type)) {
                return group;
            }
        }

        return null;
    }

    /**
     * Works on a copy, so optionGroups itself is never changed. With no size group, or a size that
     * matches no option code, the result is just the sorted copy of all groups, size group
     * included.
     */
    public final List<OptionGroup> getChoicesForSize(final String size) {
        final List<OptionGroup> groups = new ArrayList<>(optionGroups);
        final OptionGroup sizeGroup = findOptionGroup(OptionType.SIZE);

        if (sizeGroup != null) {
            Option option = null;
            for (final Option choice : sizeGroup.options) {
                if (choice.code.equals(size)) {
                    option = choice;
                    break;
                }
            }

            if (option != null) {
                final List<OptionGroup> nestedGroups = option.nestedGroups;
                final OptionGroup baseGroup = findOptionGroup(OptionType.BASE);
                final OptionGroup extrasGroup = findOptionGroup(OptionType.EXTRA);

                // The chosen size's own groups replace the item's base/extras groups.
                if (baseGroup != null) {
                    groups.remove(baseGroup);
                }

                if (extrasGroup != null) {
                    groups.remove(extrasGroup);
                }

                if (nestedGroups != null) {
                    groups.addAll(nestedGroups);
                }
            }
        }

        sortChoices(groups);
        return groups;
    }

    /**
     * Orders groups by the index OptionType.indexOfOption gives each group's type; the sort is
     * stable, so groups with equal types keep their relative order.
     */
    private void sortChoices(final List<OptionGroup> choices) {
        Collections.sort(choices, (a, b) -> {
            final Integer lhs = OptionType.indexOfOption(a.type);
            final Integer rhs = OptionType.indexOfOption(b.type);
            return lhs.compareTo(rhs);
        });
    }

    /**
     * True only when nothing is left for the user to pick. Every option group checked must be
     * single-required, and every special choice outside type 1 must hold one item that is itself
     * valid. With sizes, each getChoicesForSize list contains the size group itself, so a size
     * group with two sizes already makes the item invalid.
     */
    public final boolean isValid() {
        final List<OptionGroup> listToCheck = new ArrayList<>();
        final OptionGroup sizeGroup = findOptionGroup(OptionType.SIZE);

        if (sizeGroup == null || sizeGroup.options == null || sizeGroup.options.isEmpty()) {
            listToCheck.addAll(optionGroups);
        } else {
            for (final Option size : sizeGroup.options) {
                listToCheck.addAll(getChoicesForSize(size.code));
            }
        }

        for (final ItemGroup subGroup : subItems) {
            listToCheck.addAll(subGroup.items);
        }

        for (final OptionGroup group : listToCheck) {
            if (!group.isSingleRequired()) {
                return false;
            }
        }

        // Other validation.
        for (final Special type : groups) {
            // Specials of type 1 are skipped here, as in getMinimumCost.
            if (type.type == 1) {
                continue;
            }

            for (final Choice choice : type.choices) {
                if (!choice.isSingleItem()) {
                    return false;
                }

                if (!choice.getSingleItem().isValid()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Counts picks still needed, not money: a valid item returns 0. Otherwise it adds the smallest
     * per-size total from sumPrices, the sub-item groups' open min choices, and each special
     * choice's cheapest set of nested item costs. One more is added when a choice offers more than
     * one set. Example: sets costing 2 and 3 add 2 + 1 = 3.
     */
    public final int getMinimumCost() {
        int cost = 0;
        if (!isValid()) {
            final OptionGroup sizeGroup = findOptionGroup(OptionType.SIZE);
            if (sizeGroup != null) {
                // Starts at Integer.MAX_VALUE so the first size's total always replaces it; the
                // list is known to be non-empty in this branch.
                int min = Integer.MAX_VALUE;
                final List<String> sizeCodes = sizeGroup.getCodes();
                if (!sizeCodes.isEmpty()) {
                    for (final String size : sizeCodes) {
                        int local = sumPrices(getChoicesForSize(size));
                        if (local < min) {
                            min = local;
                        }
                    }
                    cost += min;
                } else {
                    cost += sumPrices(optionGroups);
                }
            } else {
                cost += sumPrices(optionGroups);
            }

            for (final ItemGroup group : subItems) {
                cost += sumPrices(group.items);
            }

            for (final Special group : groups) {
                if (group.type == 1) {
                    continue;
                }

                for (final Choice choice : group.choices) {
                    final List<ItemSet> sets = choice.items;
                    if (!sets.isEmpty()) {
                        int min = Integer.MAX_VALUE;
                        for (final ItemSet set : sets) {
                            int local = 0;
                            for (final MenuItem4 groupItem : set.items) {
                                local += groupItem.getMinimumCost();
                            }

                            if (local < min) {
                                min = local;
                            }
                        }

                        // one extra point when there is more than one set to pick from
                        if (sets.size() > 1) {
                            cost += 1;
                        }
                        cost += min;
                    }
                }
            }
        }

        return cost;
    }

    /**
     * Adds minChoice for each group that is not single-required, since a single-required group
     * needs no decision. Example: groups with min-choice 2 and 0 plus one single-required group
     * give 2.
     */
    private static int sumPrices(final List<OptionGroup> groups) {
        int cost = 0;
        for (final OptionGroup group : groups) {
            if (!group.isSingleRequired()) {
                cost += group.minChoice;
            }

        }

        return cost;
    }

    /**
     * Returns false for null or empty text, so callers need no separate null check on text.
     */
    public static boolean containsText(final String text, final String target) {
        return !TextUtils.isEmpty(text) && text.contains(target);
    }

    /**
     * True when a badge whose name matches Out of stock has a timestamp at or after the current
     * System.currentTimeMillis value, so badge timestamps are compared as epoch milliseconds.
     */
    public final boolean isOutOfStock() {
        for (final Badge badge : badges) {
            if (System.currentTimeMillis() <= badge.timestamp && StringUtils.textMatches(badge.name, "Out of stock")) {
                return true;
            }

        }
        return false;
    }

    /**
     * Badges are rebuilt field by field, and option groups, sub-item groups and specials go
     * through their own copy methods. restriction is shared by reference with the original.
     */
    public final MenuItem4 copy() {
        final MenuItem4 item = new MenuItem4();
        item.itemId = itemId;
        item.name = name;
        item.price = this.price;
        item.hideInOptions = hideInOptions;
        item.hasComment = hasComment;
        item.description = description;
        item.restriction = this.restriction;
        item.vegetarian = vegetarian;
        item.containsNuts = containsNuts;
        item.containsAlcohol = containsAlcohol;
        item.spicyLevel = spicyLevel;
        item.vegan = vegan;
        item.glutenFree = glutenFree;
        item.globalIndex = this.globalIndex;
        item.unavailable = unavailable;
        item.featured = featured;
        item.sectionId = this.sectionId;
        item.sectionName = sectionName;
        item.quantity = quantity;

        item.badges = new ArrayList<>();
        for (final Badge badge : badges) {
            final Badge badgeCopy = new Badge();
            badgeCopy.name = badge.name;
            badgeCopy.time = badge.time;
            badgeCopy.timestamp = badge.timestamp;
            item.badges.add(badgeCopy);
        }

        item.optionGroups = new ArrayList<>();
        for (final OptionGroup group : optionGroups) {
            item.optionGroups.add(group.copy());
        }

        item.subItems = new ArrayList<>();
        for (final ItemGroup group : subItems) {
            item.subItems.add(group.copy());
        }

        item.groups = new ArrayList<>();
        for (final Special group : groups) {
            item.groups.add(group.copy());
        }

        return item;
    }
}
