/*
 * Builds titled groups of option groups from group elements. Each group reads its id and title
 * attributes, parses its inline option groups, then appends those pulled in by include references.
 * copy rebuilds the group with a deep copy of each option group.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public final class ItemGroup implements Serializable {
    public List<OptionGroup> items = null;
private int id;
public String title;

public ItemGroup() {

        }

private ItemGroup(final Element groupEl) {
// 0 is passed as the default id.
this.id = XmlUtils.getIntAttribute(groupEl, "id", 0);
        this.title = groupEl.getAttribute("title");

items = new ArrayList<OptionGroup>();
        items = OptionGroup.parseOptionGroups(groupEl);

// Included groups go after the inline ones, the reverse of the order Choice uses.
final List<OptionGroup> items2 = IncludeLoader.loadItems(groupEl);
        if (items2.size() > 0) {
        items.addAll(items2);
        }
        }

public static List<ItemGroup> parseItemGroups(final Element parentEl) {
final List<ItemGroup> groups = new ArrayList<ItemGroup>();
        for (final Element currGroupEl : XmlUtils.getChildElements(parentEl, "group")) {
        groups.add(new ItemGroup(currGroupEl));
        }
        return groups;
        }

public final ItemGroup copy() {
final ItemGroup group = new ItemGroup();
        group.id = id;
        group.title = title;
        group.items = new ArrayList<OptionGroup>();
        for (final OptionGroup item : items) {
        group.items.add(item.copy());
        }
        return group;
        }
        }
