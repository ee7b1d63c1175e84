/*
 * Parses a section element into its name, description and items, and stamps each item with the
 * section's name and id so an item knows which section it belongs to. Items keep document order.
 * copy rebuilds the item list through MenuItem4.copy.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public final class Section implements Serializable {
    public List<MenuItem4> items;
    public String name;
    public String description;

    private String sectionId;

    public Section() {}

    public Section(final Element element) {
        sectionId = element.getAttribute("id");
        name = element.getAttribute("name");
        description = XmlUtils.getChildText(element, "description");

        items = new ArrayList<>();
        for (final Element menuElement : XmlUtils.getChildElements(element, "item")) {
            final MenuItem4 item = new MenuItem4(menuElement);
            // The name and id are set after the item is built, because MenuItem4's element
            // constructor does not read them.
            item.sectionName = name;
            item.sectionId = sectionId;
            items.add(item);
        }
    }

    public final boolean hasDescription() {
        return !TextUtils.isEmpty(description);
    }

    /**
     * Each item is copied with MenuItem4.copy, so the copy's list holds new item objects.
     */
    public final Section copy() {
        final Section obj = new Section();
        obj.sectionId = this.sectionId;
        obj.name = this.name;
        obj.description = this.description;
        obj.items = new ArrayList<>();

        for (final MenuItem4 item : items) {
            obj.items.add(item.copy());
        }

        return obj;
    }

}
