/*
 * Models one ordered menu item with its chosen options and specials. It can be built from XML,
 * from a catalogue item or as a deep copy, and toXml writes it back. updateOption and
 * updateSpecial apply a customer's choice against option groups and special definitions.
 * isSatisfied and isAllSlotsValid check the chosen options against each group's minimum and
 * maximum, and recalculatePrice derives the price from a base price plus the selected choices.
 * Option lookups match on a type resolved through OptionType.fromLabel plus a code, and getSlots
 * decides which groups apply, using sizeCode when it is set.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import rx.Observable;
import rx.observables.BlockingObservable;

public final class MenuItem2 implements Serializable {
    public String id;
    public String name;
    /**
     * Multiplied by price in getSubtotal.
     */
    public int quantity;
    /**
     * Unit price; recalculatePrice overwrites it from the selected choices.
     */
    public float price = 0.0f;
    /**
     * Chosen options; each one matches a group by type and by code.
     */
    public List<ProductOption> options = new ArrayList<>();
    public ArrayList<MenuItem3> specials = new ArrayList<>();
    public ArrayList<ResultCode> errors = new ArrayList<>();
    public String description;
    public String note;
    /**
     * Read from the XML for attribute and copied by the copy constructor; toXml writes for="Me" in
     * every case.
     */
    private String forValue;
    /**
     * Code of the chosen SIZE option; when set, getSlots asks the catalogue item for that size's
     * groups.
     */
    public String sizeCode;

    public MenuItem2() {
    }

    /**
     * Deep copy: options, specials and errors are rebuilt through their own copy constructors,
     * while strings and numbers are copied directly.
     */
    public MenuItem2( MenuItem2 menuItem2 ) {
        this.id = menuItem2.id;
        this.name = menuItem2.name;
        this.quantity = menuItem2.quantity;
        // The field initialisers have already run, so each list exists and is empty before the
        // copies are added.
        if ( this.options == null ) {
            this.options = new ArrayList<>();
        }
        for ( ProductOption productOption : menuItem2.options ) {
            this.options.add( new ProductOption( productOption ) );
        }
        if ( this.specials == null ) {
            this.specials = new ArrayList<>();
        }
        for ( MenuItem3 menuItem32 : menuItem2.specials ) {
            this.specials.add( new MenuItem3( menuItem32 ) );
        }
        this.price = menuItem2.price;
        if ( this.errors == null ) {
            this.errors = new ArrayList<>();
        }
        for ( ResultCode resultCode : menuItem2.errors ) {
            this.errors.add( new ResultCode( resultCode ) );
        }
        this.description = menuItem2.description;
        this.note = menuItem2.note;
        this.forValue = menuItem2.forValue;
        this.sizeCode = menuItem2.sizeCode;
    }

    /**
     * Builds a new order line from a catalogue item with quantity 1; a null or empty price leaves
     * 0.0, and a non-numeric one throws NumberFormatException.
     */
    public MenuItem2( MenuItem4 menuItem4 ) {
        this.name = menuItem4.name;
        this.quantity = 1;
        if ( !( menuItem4.price == null || menuItem4.price.equals( "" ) ) ) {
            this.price = Float.parseFloat( menuItem4.price );
        }
        this.description = menuItem4.description;
        this.id = menuItem4.itemId;
        if ( this.specials == null ) {
            this.specials = new ArrayList<>();
        }
    }

    /**
     * Parses an item element: the id, name (trimmed), quantity, for and price attributes; the
     * description and note children; then either the option children or, only when there are none,
     * a specials block whose items carry their own options; and the first error.
     */
    public MenuItem2( Element element ) {
        // DOM getAttribute returns an empty string for a missing attribute, so these fields become
        // "" rather than staying null.
        if ( element.getAttribute( "id" ) != null ) {
            this.id = element.getAttribute( "id" );
        }
        if ( element.getAttribute( "name" ) != null ) {
            String attribute = element.getAttribute( "name" );
            this.name = attribute != null ? attribute.trim() : null;
        }
        // Quantity stays 0 when the attribute is missing or empty; a non-numeric value throws
        // NumberFormatException.
        if ( !TextUtils.isEmpty( element.getAttribute( "quantity" ) ) ) {
            this.quantity = Integer.parseInt( element.getAttribute( "quantity" ) );
        }
        if ( element.getAttribute( "for" ) != null ) {
            this.forValue = element.getAttribute( "for" );
        }
        List childElements = XmlUtils.getChildElements( (Node) element, "description" );
        if ( childElements.size() > 0 ) {
            // Only the text of the first description child is used.
            this.description = XmlUtils.getTextContent(
                    (Node) XmlUtils.getChildElements( (Node) element, "description" ).get( 0 ) );
        }
        childElements = XmlUtils.getChildElements( (Node) element, "note" );
        if ( childElements.size() > 0 ) {
            // The note is stored unescaped, and toXml escapes it again, so parsing and then
            // writing keeps the same text.
            this.note = Escaper.unescape(
                    XmlUtils.getTextContent( (Node) XmlUtils.getChildElements( (Node) element, "note" ).get( 0 ) ) );
        }
        if ( !( element.getAttribute( "price" ) == null || element.getAttribute( "price" ).equals( "" ) ) ) {
            this.price = Float.parseFloat( element.getAttribute( "price" ) );
        }
        List childElements2 = XmlUtils.getChildElements( (Node) element, "option" );
        // Options and specials are read exclusively: the specials block is considered only when
        // the element has no option children.
        if ( childElements2.size() > 0 ) {
            for ( int i = 0; i < XmlUtils.getChildElements( (Node) element, "option" ).size(); i++ ) {
                this.options.add( new ProductOption(
                        (Element) XmlUtils.getChildElements( (Node) element, "option" ).get( i ) ) );
            }
        } else if ( XmlUtils.getChildElements( (Node) element, "specials" ).size() != 0 ) {
            // Only the first specials element is read, even when several exist.
            Element element2 = XmlUtils.getFirstChildElement( (Node) element, "specials" );
            for ( int i2 = 0;
                  i2 < XmlUtils.getChildElements( (Node) element2, "item" ).size(); i2++ ) {
                MenuItem3 menuItem3 = new MenuItem3(
                        (Element) XmlUtils.getChildElements( (Node) element2, "item" ).get( i2 ) );
                // Option children of each special item are appended to that special's options
                // list.
                if ( XmlUtils.getChildElements(
                        (Node) XmlUtils.getChildElements( (Node) element2, "item" ).get( i2 ), "option" )
                        .size() != 0 ) {
                    for ( int i3 = 0; i3 < XmlUtils.getChildElements(
                            (Node) XmlUtils.getChildElements( (Node) element2, "item" ).get( i2 ), "option" )
                            .size(); i3++ ) {
                        menuItem3.options.add( new ProductOption(
                                (Element) XmlUtils.getChildElements(
                                        (Node) XmlUtils.getChildElements( (Node) element2,
                                                "item" ).get( i2 ), "option" ).get( i3 ) ) );
                    }
                }
                this.specials.add( menuItem3 );
            }
        }
        // Only the first error inside the first errors element is kept.
        if ( XmlUtils.getChildElements( (Node) element, "errors" ).size() != 0 ) {
            this.errors.add( new ResultCode( (Element) XmlUtils.getChildElements(
                    (Node) XmlUtils.getChildElements( (Node) element, "errors" ).get( 0 ),
                    "error" ).get( 0 ) ) );
        }
        // Sorting puts options and specials in a fixed order, so items parsed from differently
        // ordered XML hold their lists in the same order when compared.
        sortChildren();
    }

    /**
     * Orders specials by id and options by code, including each special's own options; a null id
     * or code in a list of two or more throws NullPointerException.
     */
    public final void sortChildren() {
        Collections.sort( this.specials, (menuItem3, menuItem32) -> menuItem3.id.compareTo( menuItem32.id ) );
        Collections.sort( this.options, (option, option2) -> option.code.compareTo( option2.code ) );
        for ( MenuItem3 menuItem32 : this.specials ) {
            Collections.sort( menuItem32.options,
                    (option, option2) -> option.code.compareTo( option2.code ) );
        }
    }

    /**
     * Writes the item element with the options first, then a specials wrapper, then an escaped
     * note. For example, an item with id 7, quantity 2, name Tea and nothing else yields an item
     * element that holds only an empty specials wrapper.
     */
    public final String toXml() {
        String str2 = "";
        if ( options != null ) {
            for ( int i = 0; i < options.size(); i++ ) {
                str2 = str2 + options.get( i ).toXml();
            }
        }
        String str;
        if ( specials != null ) {
            String specialsXml = "";
            for ( int i2 = 0; i2 < specials.size(); i2++ ) {
                specialsXml = specialsXml + specials.get( i2 ).toXml();
            }
            // An empty list still writes an empty specials wrapper; only a null list leaves it
            // out.
            str = String.format( "<specials>%s</specials>\n", specialsXml );
        } else {
            str = "";
        }
        String noteXml = note != null ? String.format( "<note>%s</note>\n", Escaper.escape( note ) ) : "";
        return "" + String.format(
                "<item id=\"%s\" quantity=\"%s\" for=\"Me\" name=\"%s\">\n%s%s%s</item>\n",
                id, Integer.valueOf( quantity ), Escaper.escape( name ), str2, str, noteXml );
    }

    /**
     * Example: quantity 3 at price 2.5 gives 7.5.
     */
    public final float getSubtotal() {
        return ( (float) quantity ) * price;
    }

    /**
     * Applies one tap on a choice according to the group's limits. Min 1 and max 1 replaces the
     * current choice, and min 0 and max 1 toggles it. In any other group, a selected choice is
     * removed and an unselected one is added only while there is room, where max 0 means no limit.
     * A null choice does nothing.
     */
    public final void updateOption(final OptionGroup group, final Option choice) {
        if (choice != null) {
            boolean isActive = false;
            final ProductOption productOption = new ProductOption(group, choice);
            final boolean b = group.maxChoice == 1 && group.minChoice == 1;
            final boolean b2 = group.maxChoice == 1 && group.minChoice == 0;
            final boolean selected = this.isSelected(group, choice);
            // Counted before any change, so room is judged on the current selection.
            final int size = this.getActiveChoices(group).size();
            // Example: with max 3 and 3 already chosen, isActive stays false and a fourth choice
            // is ignored; with max 0, adding is always allowed.
            if (group.maxChoice > size || group.maxChoice == 0) {
                isActive = true;
            }
            if (b) {
                // The first option of this group found among the chosen ones is the one that gets
                // replaced.
                final ProductOption selected2 = this.findSelected(group);
                if (selected2 != null) {
                    this.options.remove(selected2);
                }
                this.options.add(productOption);
            }
            else if (b2) {
                // Optional single choice: choosing the current option again clears it
                final ProductOption selected3 = this.findSelected(group);
                boolean b3;
                if (selected3 != null) {
                    // The same code and type means the tap was on the current choice, so it is
                    // removed and not added back.
                    b3 = (selected3.code.equals(productOption.code) && selected3.type.equals(productOption.type));
                    this.options.remove(selected3);
                }
                else {
                    b3 = false;
                }
                if (!b3) {
                    this.options.add(productOption);
                }
            }
            else if (selected) {
                // Removes only the first chosen option with the same type and code; the break
                // right after remove keeps the loop from advancing the iterator, which would throw
                // ConcurrentModificationException.
                final Iterator<ProductOption> iterator = this.options.iterator();
                while (iterator.hasNext()) {
                    final ProductOption productOption2 = (ProductOption)iterator.next();
                    final String type = productOption2.type;
                    final String value = productOption.type;
                    final String code = productOption2.code;
                    final String value2 = productOption.code;
                    if (type.equals(value) && code.equals(value2)) {
                        this.options.remove(productOption2);
                        break;
                    }
                }
            }
            else if (isActive) {
                this.options.add(productOption);
            }
            // Any tap in a SIZE group records that choice's code as sizeCode, whichever branch ran
            // above.
            if (group.type.equals(OptionType.SIZE)) {
                this.sizeCode = choice.code;
            }
        }
    }

    /**
     * Records a catalogue item chosen for a special. If an entry with the same sid, id and
     * position already exists, nothing changes. Otherwise, entries of the same special are removed
     * when their position belongs to this choice but lies outside the item set that contains the
     * new item, and then the new entry is added.
     */
    public final void updateSpecial(final Special special, final MenuItem4 menuItem4) {
        final String code = special.sid;
        final int itemRemoteId = menuItem4.globalIndex;
        final MenuItem3 menuItem5 = new MenuItem3(code, menuItem4);
        final Iterator<MenuItem3> iterator = this.specials.iterator();
        boolean b;
        // b is reset on every pass, so it ends true only when the break fires on a matching entry.
        while (true) {
            b = false;
            if (!iterator.hasNext()) {
                break;
            }
            final MenuItem3 menuItem6 = (MenuItem3)iterator.next();
            if (menuItem6.sid.equals(menuItem5.sid) && menuItem6.id.equals(menuItem5.id) && menuItem6.position == menuItem5.position) {
                b = true;
                break;
            }
        }
        if (!b) {
            // Drop specials of the same group whose item is not in the chosen item set
            final String sid = special.sid;
            // If no choice of the special holds this item index, findMatch leaves its fields null
            // and these lines throw NullPointerException.
            final ItemSet findGroup = this.findGroup(special, itemRemoteId);
            final List<Integer> allOptionIds = allOptionIds(this.findMatch(special, itemRemoteId).group);
            // Removals are collected first and applied after the loop, because removing from
            // specials while iterating over it would throw ConcurrentModificationException.
            final List<MenuItem3> list = new ArrayList<MenuItem3>();
            for (final MenuItem3 existing : this.specials) {
                final String sid2 = existing.sid;
                final int position = existing.position;
                if (sid2.equals(sid) && contains(allOptionIds, position)) {
                    final Iterator<MenuItem4> iterator3 = findGroup.items.iterator();
                    boolean b2;
                    // Scans the chosen item set for this position; b2 ends true only if the
                    // position is found.
                    do {
                        b2 = false;
                        if (!iterator3.hasNext()) {
                            break;
                        }
                        if (position != ((MenuItem4)iterator3.next()).globalIndex) {
                            continue;
                        }
                        b2 = true;
                    } while (!b2);
                    if (!b2) {
                        list.add(existing);
                    }
                }
            }
            final Iterator<MenuItem3> iterator4 = list.iterator();
            while (iterator4.hasNext()) {
                // remove(Object) drops the first entry that equals the collected one.
                this.specials.remove(iterator4.next());
            }
            this.specials.add(menuItem5);
        }
    }

    /**
     * Flattens every catalogue item index across all item sets of a choice; for example, sets
     * [4,5] and [6] give [4,5,6].
     */
    private static List<Integer> allOptionIds(final Choice modifierSlot) {
        final ArrayList list = new ArrayList();
        for (final ItemSet itemSet : modifierSlot.items) {
            for (final MenuItem4 menuItem4 : itemSet.items) {
                list.add(menuItem4.globalIndex);
            }
        }
        return (List<Integer>)list;
    }

    /**
     * Linear membership test that compares unboxed int values, so it does not depend on Integer
     * identity.
     */
    private static boolean contains(final List<Integer> list, final int n) {
        final Iterator<Integer> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (((int)iterator.next()) == n) {
                return true;
            }
        }
        return false;
    }

    private ItemSet findGroup(final Special special, final int n) {
        return this.findMatch(special, n).choice;
    }

    private MenuItem4 findItem(final Special special, final int n) {
        return this.findMatch(special, n).item;
    }

    /**
     * Searches all choices of the special for the catalogue item with this global index. The break
     * leaves only the innermost loop, so scanning continues and the last match wins. With no
     * match, all three fields stay null.
     */
    private LookupResult findMatch(final Special special, final int n) {
        final LookupResult lookupResult = new LookupResult();
        for (final Choice choice : special.choices) {
            for (final ItemSet itemSet : choice.items) {
                final Iterator<MenuItem4> iterator3 = itemSet.items.iterator();
                while (iterator3.hasNext()) {
                    final MenuItem4 menuItem4 = iterator3.next();
                    if (menuItem4.globalIndex == n) {
                        lookupResult.group = choice;
                        lookupResult.choice = itemSet;
                        lookupResult.item = menuItem4;
                        break;
                    }
                }
            }
        }
        return lookupResult;
    }

    /**
     * Returns the first chosen option whose resolved type equals the group's type and whose code
     * is one of the group's option codes, or null.
     */
    private ProductOption findSelected(final OptionGroup optionGroup) {
        final Iterator<Option> iterator = optionGroup.options.iterator();
        while (iterator.hasNext()) {
            final Option option = iterator.next();
            for (final ProductOption productOption : this.options) {
                final OptionType fromLabel = OptionType.fromLabel(productOption.type);
                final String code = productOption.code;
                final OptionType type = optionGroup.type;
                final String code2 = option.code;
                if (fromLabel.equals(type) && code.equals(code2)) {
                    return productOption;
                }
            }
        }
        return null;
    }

    /**
     * Returns the group's currently chosen options, in the group's own order.
     */
    public final List<Option> getActiveChoices(final OptionGroup optionGroup) {
        final ArrayList<Option> list = new ArrayList<Option>();
        for (final Option option : optionGroup.options) {
            if (this.isSelected(optionGroup, option)) {
                list.add(option);
            }
        }
        return list;
    }

    /**
     * A choice counts as selected when a chosen option's label resolves to the group's type and
     * the codes match; no other field is compared.
     */
    public final boolean isSelected(final OptionGroup optionGroup, final Option option) {
        for (final ProductOption productOption : this.options) {
            final OptionType fromLabel = OptionType.fromLabel(productOption.type);
            final String code = productOption.code;
            final OptionType type = optionGroup.type;
            final String code2 = option.code;
            if (fromLabel.equals(type) && code.equals(code2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins the labels of chosen options of one type with a comma and a space; for example, Ham
     * and Cheese give "Ham, Cheese". With no such option, reduce signals an error on the empty
     * stream, and onErrorReturn maps that error to the result.
     */
    public final String joinOptionNames(final String type) {
        return (String) BlockingObservable.from(Observable.from(this.options).filter(productOption -> type.equals(productOption.type)).map(OptionValueMapper.INSTANCE).reduce((s, s2) -> String.format(Locale.UK, "%1$s, %2$s", s, s2)).onErrorReturn(NullMapper.INSTANCE)).single();
    }

    /**
     * Returns the chosen specials of one special, in list order.
     */
    public final List<MenuItem3> getSpecialsByCode(final String sid) {
        final List<MenuItem3> list = new ArrayList<MenuItem3>();
        for (final MenuItem3 menuItem3 : this.specials) {
            if (menuItem3.sid.equals(sid)) {
                list.add(menuItem3);
            }
        }
        return list;
    }

    /**
     * Returns the first chosen special at this catalogue position, or null.
     */
    public final MenuItem3 findSpecialById(final int position) {
        for (final MenuItem3 menuItem3 : this.specials) {
            if (position == menuItem3.position) {
                return menuItem3;
            }
        }
        return null;
    }

    /**
     * Collects the chosen options for every group that applies to the item, following getSlots
     * order.
     */
    public final List<ProductOption> getOptionsFor(final MenuItem4 menuItem4) {
        final ArrayList<ProductOption> list = new ArrayList<ProductOption>();
        for (final OptionGroup slot : getSlots(menuItem4)) {
            for (final Option option : slot.options) {
                final ProductOption option2 = this.findOption(slot, option);
                if (option2 != null) {
                    list.add(option2);
                }
            }
        }
        return list;
    }

    private ProductOption findOption(final OptionGroup optionGroup, final Option option) {
        for (final ProductOption productOption : this.options) {
            final OptionType fromLabel = OptionType.fromLabel(productOption.type);
            final String code = productOption.code;
            final OptionType type = optionGroup.type;
            final String code2 = option.code;
            if (fromLabel.equals(type) && code.equals(code2)) {
                return productOption;
            }
        }
        return null;
    }

    /**
     * For every special that is not of type 1, each choice needs one chosen special per item of
     * the chosen item set, and each of those specials must satisfy its own item through a
     * recursive check. Finally, the item's own groups must hold valid counts.
     */
    public final boolean isSatisfied(final MenuItem4 menuItem4) {
        boolean b = true;
        for (final Special special : menuItem4.groups) {
            if (special.type == 1) {
                continue;
            }
            final Iterator<Choice> iterator2 = special.choices.iterator();
            while (iterator2.hasNext()) {
                final List<Integer> allOptionIds = allOptionIds(iterator2.next());
                final List<MenuItem3> list = new ArrayList<MenuItem3>();
                for (final int intValue : allOptionIds) {
                    final MenuItem3 specialById = this.findSpecialById(intValue);
                    if (specialById != null) {
                        list.add(specialById);
                    }
                }
                // A choice with no chosen special fails at once.
                if (list.size() == 0) {
                    return false;
                }
                // The item set comes from the first chosen special's position, and the counts must
                // match; for example, a set of 2 items with only 1 chosen returns false.
                final List<MenuItem4> items = this.findGroup(special, list.get(0).position).items;
                if (items.size() != list.size()) {
                    return false;
                }
                b = true;
                // Every item of the set needs a chosen special whose options satisfy that item
                for (final MenuItem4 menuItem5 : items) {
                    // A temporary item carries the special's size and options, so the same checks
                    // run against the sub-item.
                    final MenuItem2 menuItem6 = new MenuItem2();
                    MenuItem3 menuItem7 = null;
                    final Iterator<MenuItem3> iterator5 = list.iterator();
                    while (iterator5.hasNext()) {
                        final MenuItem3 menuItem8 = iterator5.next();
                        if (menuItem8.position == menuItem5.globalIndex) {
                            menuItem7 = menuItem8;
                            break;
                        }
                    }
                    if (menuItem7 == null) {
                        return false;
                    }
                    final String sizeCode = menuItem7.sizeCode();
                    if (!TextUtils.isEmpty((CharSequence)sizeCode)) {
                        menuItem6.sizeCode = sizeCode;
                    }
                    // Shares the special's list rather than copying it; the checks only read it.
                    menuItem6.options = menuItem7.options;
                    b = menuItem6.isSatisfied(menuItem5);
                    if (!b) {
                        return b;
                    }
                }
                if (!b) {
                    return b;
                }
            }
        }
        return b && this.isAllSlotsValid(menuItem4);
    }

    /**
     * True when every applicable group's count is in range, stopping at the first failure; with no
     * groups it is true.
     */
    public final boolean isAllSlotsValid(final MenuItem4 menuItem4) {
        boolean rangeSatisfied = true;
        final Iterator<OptionGroup> iterator = getSlots(menuItem4).iterator();
        while (iterator.hasNext()) {
            rangeSatisfied = this.isRangeSatisfied(iterator.next());
            if (!rangeSatisfied) {
                break;
            }
        }
        return rangeSatisfied;
    }

    /**
     * Counts the chosen options in the group. Min 0 with max 0 means no limit; otherwise min must
     * not exceed the count and the count must not exceed max. Example: min 1 and max 2 with 3
     * chosen fails.
     */
    public final boolean isRangeSatisfied(final OptionGroup optionGroup) {
        int n = 0;
        for (final Option option : optionGroup.options) {
            if (this.isSelected(optionGroup, option)) {
                ++n;
            }
        }
        final int minChoice = optionGroup.minChoice;
        final int maxChoice = optionGroup.maxChoice;
        return minChoice == 0 && maxChoice == 0 || (minChoice <= n && maxChoice >= n);
    }

    /**
     * Groups nested in sub-items come first, then the item's groups for the chosen size, or all
     * its option groups when no size is set.
     */
    private List<OptionGroup> getSlots(final MenuItem4 menuItem4) {
        final List<OptionGroup> list = new ArrayList<OptionGroup>();
        final Iterator<ItemGroup> iterator = menuItem4.subItems.iterator();
        while (iterator.hasNext()) {
            list.addAll(iterator.next().items);
        }
        List<OptionGroup> list2;
        if (this.sizeCode == null) {
            list2 = menuItem4.optionGroups;
        }
        else {
            list2 = menuItem4.getChoicesForSize(this.sizeCode);
        }
        list.addAll(list2);
        return list;
    }

    /**
     * Sets the price from the first type-6 special that has exactly two choices and two chosen
     * parts, if there is one. Otherwise, the price is the base price plus the price of every
     * selected choice at the current size.
     */
    public final void recalculatePrice(final MenuItem4 menuItem4) {
        final float n2 = 0.0f;
        for (final Special special : menuItem4.groups) {
            final List<Choice> choices = special.choices;
            if (special.type != 6 || choices.size() != 2) {
                continue;
            }
            final List<MenuItem3> specialsByCode = this.getSpecialsByCode(special.sid);
            if (specialsByCode.size() != 2) {
                continue;
            }
            // Two-part special: second part's base price plus the first part's options, else the dearer part
            final MenuItem3 menuItem5 = specialsByCode.get(0);
            final MenuItem4 firstItem = this.findItem(special, menuItem5.position);
            final MenuItem3 menuItem6 = specialsByCode.get(1);
            final MenuItem4 item = this.findItem(special, menuItem6.position);
            final float sumSpecialPrice = sumSpecialPrice(firstItem, menuItem5);
            final float sumSpecialPrice2 = sumSpecialPrice(item, menuItem6);
            // Example: a second-part base of 8.0 plus first-part options of 1.5 gives 9.5. With a
            // base of 0, the larger of the two option sums, 1.5 and 2.0, gives 2.0. A null price
            // throws NullPointerException.
            final float parseFloat = Float.parseFloat(item.price);
            if (parseFloat > 0.0f) {
                this.price = parseFloat + sumSpecialPrice;
            }
            else {
                this.price = Math.max(sumSpecialPrice, sumSpecialPrice2);
            }
            // Returning here skips the regular pricing below.
            return;
        }
        final String s = this.sizeCode;
        float n = 0.0f;
        for (final OptionGroup optionGroup : this.getSlots(menuItem4)) {
            for (final Option option : optionGroup.options) {
                if (this.isSelected(optionGroup, option)) {
                    n += getChoicePrice(option, s);
                }
            }
        }
        final String price = menuItem4.price;
        float n3;
        // A null or empty base counts as 0; for example, a base of "5.00" with choices at 0.5 and
        // 1.0 gives 6.5.
        if ("".equals(price) || price == null) {
            n3 = n2;
        }
        else {
            n3 = Float.parseFloat(price);
        }
        this.price = n3 + n;
    }

    /**
     * Sums the prices of the special's chosen options over the item's groups for that special's
     * size code.
     */
    private static float sumSpecialPrice(final MenuItem4 menuItem4, final MenuItem3 menuItem5) {
        float n = 0.0f;
        final String sizeCode = menuItem5.sizeCode();
        for (final OptionGroup optionGroup : menuItem4.getChoicesForSize(sizeCode)) {
            for (final Option option : optionGroup.options) {
                final OptionType type = optionGroup.type;
                final String code = option.code;
                boolean b = false;
                for (final ProductOption productOption : menuItem5.options) {
                    final OptionType fromLabel = OptionType.fromLabel(productOption.type);
                    final String code2 = productOption.code;
                    if (type.equals(fromLabel) && code.equals(code2)) {
                        b = true;
                        break;
                    }
                }
                if (b) {
                    n += getChoicePrice(option, sizeCode);
                }
            }
        }
        return n;
    }

    /**
     * Uses the value getProperty returns for the size code when it is non-empty, falls back to the
     * plain price, and otherwise uses 0; a non-numeric value throws NumberFormatException.
     */
    private static float getChoicePrice(final Option option, final String s) {
        float n = 0.0f;
        final String price = option.price;
        final String property = option.getProperty(s);
        if (!TextUtils.isEmpty((CharSequence)property)) {
            n = Float.parseFloat(property);
        }
        else if (!TextUtils.isEmpty((CharSequence)price)) {
            n = Float.parseFloat(price);
        }
        return n;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares; name, quantity, price and sizeCode are
        // not part of identity.
        return new ChainedValueWriter().append(this.id).append(this.note).append(this.options).append(this.specials).hash;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final MenuItem2 menuItem2 = (MenuItem2)o;
        return new ComparisonBuilder().append(this.id, menuItem2.id).append(this.note, menuItem2.note).append(this.options, menuItem2.options).append(this.specials, menuItem2.specials).isEquals();
    }

    /**
     * Holds findMatch's result: the choice, the item set within it, and the catalogue item; all
     * fields stay null when nothing matches.
     */
    final class LookupResult {
        Choice group;
        ItemSet choice;
        MenuItem4 item;
    }
}
