/*
 * Wraps a list of menu items. parseItemSets makes one set per items child of a parent, and each
 * set holds one MenuItem4 per item child, in document order. copy returns a set whose items are
 * each copied with MenuItem4.copy.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public final class ItemSet implements Serializable {
    public List<MenuItem4> items = null;

public ItemSet() {

        }

private ItemSet(final Element itemSetEl) {
items = new ArrayList<MenuItem4>();

final List<Element> itemEls = XmlUtils.getChildElements(itemSetEl, "item");
        for (final Element currItemEl : itemEls) {
final MenuItem4 menuItem = new MenuItem4(currItemEl);
        items.add(menuItem);
        }
        }

public static List<ItemSet> parseItemSets(final Element parentEl) {
final List<ItemSet> itemSets = new ArrayList<ItemSet>();
        for (final Element currItemSetEl : XmlUtils.getChildElements(parentEl, "items")) {
        itemSets.add(new ItemSet(currItemSetEl));
        }
        return itemSets;
        }

public final ItemSet copy() {
final ItemSet item = new ItemSet();
        item.items = new ArrayList<MenuItem4>();
        // items must be assigned here; a set built by the public constructor has null items.
        for (final MenuItem4 i : items) {
        item.items.add(i.copy());
        }
        return item;
        }
        }
