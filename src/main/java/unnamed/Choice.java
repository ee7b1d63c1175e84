/*
 * Models one choice as a list of item sets parsed from choice elements. Sets pulled in by include
 * references come first, followed by the inline items sets. allItems flattens every set into one
 * list, which isSingleItem and getSingleItem use to detect a choice with exactly one menu item.
 * copy makes a deep copy set by set.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public final class Choice implements Serializable {
    public List<ItemSet> items = null;

public Choice() {

        }

private Choice(final Element choiceEl) {
items = new ArrayList<ItemSet>();

final List<ItemSet> includedItems = IncludeLoader.loadItemSets(choiceEl);
        if (includedItems.size() > 0) {
        items.addAll(includedItems);
        }

final List<ItemSet> items2 = ItemSet.parseItemSets(choiceEl);
        if (items2.size() > 0) {
        items.addAll(items2);
        }
        }

public static List<Choice> parseChoices(final Element parentEl) {
final List<Choice> choices = new ArrayList<Choice>();
        for (final Element currChoiceEl : XmlUtils.getChildElements(parentEl, "choice")) {
        choices.add(new Choice(currChoiceEl));
        }
        return choices;
        }

/**
 * @return true if this choice has exactly one item to select, false in all other cases.
 */
public final boolean isSingleItem() {
        // Counts across all sets, so two sets of one item each give 2 and the result is false.
        return allItems().size() == 1;
        }

public final MenuItem4 getSingleItem() {
        return isSingleItem() ? allItems().get(0) : null;
        }

private List<MenuItem4> allItems() {
final List<MenuItem4> allItems = new ArrayList<MenuItem4>();

        // items must be non-null here; the public no-arg constructor leaves it null, so allItems
        // and copy expect items to be assigned first.
        for (ItemSet itemSet : items) {
        allItems.addAll(itemSet.items);
        }

        return allItems;
        }

public final Choice copy() {
final Choice choice = new Choice();
        choice.items = new ArrayList<ItemSet>();
        for (final ItemSet itemSet : items) {
        choice.items.add(itemSet.copy());
        }
        return choice;
        }
        }
