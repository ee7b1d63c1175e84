/*
 * Keeps an untouched source menu and a filtered copy that is rebuilt from it whenever the search
 * query changes, so searching never alters the source. setSource resets the copy to the full menu.
 * setQuery recopies the source, then removes non-matching items and any sections left empty. The
 * item getters read only the copy, while isSourceEmpty reads the source.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Filter menu items when searching
 * This fragment property encapsulate a filtered copy of the menu so that the "source" doesn't get
 * altered
 */

public final class MenuSearchState
{
    /**
     * Source menu
     */
    private Menu2 source;

    /**
     * Filtered copy of the source menu
     */
    public Menu2 filtered;
    /**
     * A null query reads as empty through getQuery.
     */
    private String query;

    public final void setSource(final Menu2 source)
    {
        this.source = source;
        // Replacing the source resets the filter without reapplying the stored query, so the new
        // copy stays unfiltered until setQuery receives a different query.
        filtered = this.source != null ? this.source.copy() : null;
    }

    public final String getQuery()
    {
        return query == null ? "" : query;
    }

    public final void setQuery(final String query)
    {
        // Filter if the query changed
        if(!TextUtils.equals(getQuery(), query))
        {
            this.query = query;
            // With no source, the new query is still stored but the filtered copy is left as it
            // was.
            if(source != null)
                filtered = source.copy();
            else
                return;

            // Filtering uses the trimmed text, so "  soup " matches as "soup", while the stored
            // query keeps its spaces.
            final String        match    = this.query.trim();
            List<Section> sections = filtered.sections;
            // When TextUtils.isEmpty holds for the trimmed query, the copy is left unfiltered.
            if(!TextUtils.isEmpty(match))
            {
                Iterator<Section> s_iter = sections.iterator();
                while(s_iter.hasNext())
                {
                    Section section = s_iter.next();
                    Iterator<MenuItem4> i_iter = section.items.iterator();
                    while(i_iter.hasNext())
                    {
                        MenuItem4 item        = i_iter.next();
                        final String    desc        = MenuItem4.getDescriptionText(item);
                        final String    restrictions      = MenuItem4.getRestrictionText(item);
                        final String    optionsDescription = MenuItem4.getOptionSummary(item, "", "");
                        // An item survives if its name, description, restriction text or option
                        // summary contains the match, as tested by MenuItem4.containsText.
                        final boolean   has_match   = MenuItem4.containsText(item.name, match) ||
                                                      MenuItem4.containsText(desc, match) ||
                                                      MenuItem4.containsText(restrictions, match) ||
                                                      MenuItem4.containsText(optionsDescription, match);

                        if(!has_match)
                            i_iter.remove();
                    }

                    // Sections emptied by the filter are removed, so only sections with hits
                    // remain.
                    if(section.items.isEmpty())
                        s_iter.remove();
                }
            }
        }
    }

    public final List<Section> getItems()
    {
        return filtered != null ? filtered.sections : null;
    }

    public final List<MenuItem4> getItemsAt(int pos)
    {
        // Returns null when the copy has no sections or the section at pos is null.
        return !CollectionUtils2.isEmpty((Collection<?>) getItems()) && getItems().get(pos) != null ?
                getItems().get(pos).items : null;
    }

    /**
     * Whether the unfiltered menu has no sections
     */
    public final boolean isSourceEmpty()
    {
        return source == null || source.sections == null || source.sections.isEmpty();
    }

    public final boolean isEmpty2()
    {
        // True when there is no filtered copy or the filter left no sections.
        return getItems() == null || getItems().isEmpty();
    }
}
