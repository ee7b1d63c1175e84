/*
 * Resolves include elements against the shared dictionary returned by Menu2.getDictionary(). Each
 * load method reads every include child of a parent element, looks up its ref attribute and
 * appends all matches in document order. The three loaders differ only in whether they fetch
 * option groups, options or item sets. expandOptions turns one referencing option into one
 * concrete option per dictionary match.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public final class IncludeLoader implements Serializable {

/**
 * Loads the option groups referenced by the &lt;include&gt; children.
 */
public static List<OptionGroup> loadItems(final Element parent) {
final ArrayList<OptionGroup> items = new ArrayList<OptionGroup>();
final List<Element> includes = XmlUtils.getChildElements(parent, "include");
        if (includes.size() > 0) {
        for (final Element curr : includes) {
final String ref = curr.getAttribute("ref");
        items.addAll(Menu2.getDictionary().findItem(ref));
        }
        }
        return items;
        }

/**
 * Loads the options referenced by the &lt;include&gt; children.
 */
public static List<Option> loadOptions(final Element parent) {
final ArrayList<Option> result = new ArrayList<Option>();
final List<Element> incls = XmlUtils.getChildElements(parent, "include");
        if (incls.size() > 0) {
        for (final Element curr : incls) {
final String ref = curr.getAttribute("ref");
final List<Option> options = Menu2.getDictionary().findOptions(ref);
        result.addAll(options);
        }
        }
        return result;
        }

/**
 * Loads the item sets referenced by the &lt;include&gt; children.
 */
public static List<ItemSet> loadItemSets(final Element parent) {
final ArrayList<ItemSet> result = new ArrayList<ItemSet>();
final List<Element> incls = XmlUtils.getChildElements(parent, "include");
        if (incls.size() > 0) {
        for (final Element curr : incls) {
final String ref = curr.getAttribute("ref");
        result.addAll(Menu2.getDictionary().findItemSets(ref));
        }
        }
        return result;
        }

/**
 * Each dictionary option found under ref.reference yields one copy. The copy starts from new
 * Option(ref) and then takes code, display name, price, priceAdd, spicy and veg levels from the
 * dictionary entry, while keeping the reference code. So two matches give two options that share
 * the ref's other fields.
 */
public static List<Option> expandOptions(final Option ref) {
final ArrayList<Option> result = new ArrayList<Option>();
final String refCode = ref.reference;
final List<Option> options = Menu2.getDictionary().findOptions(refCode);
        for (final Option option : options) {
final Option newOption = new Option(ref);
        newOption.code = option.code;
        newOption.name = option.getDisplayName();
        newOption.price = option.price;
        newOption.priceAdd = option.priceAdd;
        newOption.spicyLevel = option.spicyLevel;
        newOption.vegLevel = option.vegLevel;
        newOption.reference = refCode;
        result.add(newOption);
        }
        return result;
        }
        }
