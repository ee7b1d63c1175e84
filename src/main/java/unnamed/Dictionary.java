/*
 * Holds the parsed entries of a dictionary XML element, keyed by entry id, in three maps: item
 * sets, options and option groups. One cacheEntry call parses an entry into all three maps.
 * loadEntries walks every entry child, fills the maps and then marks the dictionary loaded. Before
 * that, a lookup for an unseen id parses just the element found by that id. Once loaded, an
 * unknown id gives an empty list. Each lookup returns fresh copies of the cached objects, so
 * callers can change what they get without changing the cache.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public final class Dictionary implements Serializable {
    /**
     * Searched by id for entries that lookups need before loadEntries has run.
     */
    private Element root;
    /**
     * Set only at the end of loadEntries; after that a missing id counts as absent and root is no
     * longer searched.
     */
    private boolean loaded = false;

    private Map<String, List<ItemSet>> modifiers = new HashMap<>();
    private Map<String, List<OptionGroup>> optionGroups = new HashMap<>();
    private Map<String, List<Option>> options = new HashMap<>();

    public Dictionary(final Element element) {
        this.root = element;
    }

    /**
     * If two entries share an id, the first parse is kept, because cacheEntry skips ids that a map
     * already holds.
     */
    protected final void loadEntries() {
        for (final Element element : XmlUtils.getChildElements(root, "entry")) {
            final String entryId = element.getAttribute("id");
            cacheEntry(entryId, element);
        }

        loaded = true;
    }

    /**
     * Each map is checked on its own, so an id already in one map is not parsed again for it while
     * the other maps still get filled.
     */
    private void cacheEntry(final String entryId, final Element element) {
        if (!modifiers.containsKey(entryId)) {
            final List<ItemSet> entryModifiers = ItemSet.parseItemSets(element);
            modifiers.put(entryId, entryModifiers);
        }

        if (!options.containsKey(entryId)) {
            final List<Option> entryOptions = Option.parseOptions(element);
            options.put(entryId, entryOptions);
        }

        if (!optionGroups.containsKey(entryId)) {
            final List<OptionGroup> entryOptionGroups = OptionGroup.parseOptionGroups(element);
            optionGroups.put(entryId, entryOptionGroups);
        }
    }

    public final List<OptionGroup> findItem(final String refId) {
        // Before loading, one cacheEntry call puts refId into every map, so the loop makes at most
        // one pass; after loading, an unknown id returns an empty list at once.
        while (!optionGroups.containsKey(refId)) {
            if (loaded) {
                return new ArrayList<>();
            }

            cacheEntry(refId, XmlUtils.getElementById(root, refId));
        }

        final List<OptionGroup> entryPointer = optionGroups.get(refId);
        // Copying each group through OptionGroup.copy keeps the cached list and its groups apart
        // from whatever the caller does with the result.
        final List<OptionGroup> entryCopy = new ArrayList<>();
        for (final OptionGroup entry : entryPointer) {
            entryCopy.add(entry.copy());
        }

        return entryCopy;
    }

    /**
     * Same lookup-then-copy scheme as findItem, applied to the item sets map.
     */
    public final List<ItemSet> findItemSets(final String refId) {
        while (!modifiers.containsKey(refId)) {
            if (loaded) {
                return new ArrayList<>();
            }

            cacheEntry(refId, XmlUtils.getElementById(root, refId));
        }

        final List<ItemSet> entryPointer = modifiers.get(refId);
        final List<ItemSet> entryCopy = new ArrayList<>();
        for (final ItemSet entry : entryPointer) {
            entryCopy.add(entry.copy());
        }

        return entryCopy;
    }

    /**
     * Same lookup-then-copy scheme as findItem, applied to the options map.
     */
    public final List<Option> findOptions(final String refId) {
        while (!options.containsKey(refId)) {
            if (loaded) {
                return new ArrayList<>();
            }

            cacheEntry(refId, XmlUtils.getElementById(root, refId));
        }

        final List<Option> entryPointer = options.get(refId);
        final List<Option> entryCopy = new ArrayList<>();
        for (final Option entry : entryPointer) {
            entryCopy.add(entry.copy());
        }

        return entryCopy;
    }

}
