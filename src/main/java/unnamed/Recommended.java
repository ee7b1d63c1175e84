/*
 * Builds a list of recommended menu items from XML child elements named item, keeping those with
 * positive quantity and ordering them by quantity, largest first. The sorted result goes to
 * ItemsLoadedCallback, which fills items and sets topValue to the largest quantity. copy makes an
 * independent instance with copied items.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import rx.Observable;

public final class Recommended implements Serializable {
    public int topValue;
    public List<MenuItem4> items;

    private Recommended() {
    }

    Recommended(Element element) {
        // items is created before the pipeline, so a null element leaves an empty list and
        // topValue 0.
        this.items = new ArrayList();
        if (element != null) {
            Observable positiveItems = Observable.from(XmlUtils.getChildElements((Node) element, "item"))
                    .map(MenuItem4::new)
                    .filter(item -> item.quantity > 0);
            // Orders items by quantity, largest first
            Function2 byQuantityDescending = (Function2<MenuItem4, MenuItem4, Integer>) (first, second) -> {
                int firstQuantity = first.quantity;
                int secondQuantity = second.quantity;
                // For quantities 3 and 5 this returns 1, which places 5 first.
                return firstQuantity < secondQuantity ? 1 : firstQuantity == secondQuantity ? 0 : -1;
            };
            // The source is not moved to another scheduler, so the callback runs before the
            // constructor returns.
            positiveItems.toSortedList(byQuantityDescending)
                    .subscribe(new ItemsLoadedCallback(this), EmptyAction2.instance());
        }
    }

    public final Recommended copy() {
        // The private constructor leaves items null, so it is set here before copying.
        Recommended itemSet = new Recommended();
        itemSet.items = new ArrayList();
        for (MenuItem4 copy : this.items) {
            itemSet.items.add(copy.copy());
        }
        itemSet.topValue = this.topValue;
        return itemSet;
    }
}
