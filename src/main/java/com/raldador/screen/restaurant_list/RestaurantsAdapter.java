/*
 * Feeds a RecyclerView with restaurants grouped by opening status and lays the groups out as one
 * flat run of adapter positions. setRestaurants stores the result and rebuilds a SparseArray of
 * Section records keyed by each group's first position. getItemViewType, onBindViewHolder and
 * getItemCount all read that array and the running size. Groups other than OPEN take one extra
 * leading row for a header, so binding maps an adapter position back to an index inside its group.
 * A nonzero placeholder count overrides all of this and makes every row a loading cell.
 */
package com.raldador.screen.restaurant_list;

import com.raldador.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raldador.common_ui.adapter.AbsViewHolder;
import com.raldador.common_ui.cells.ShimmerLoaderViewHolder;

import java.util.Collection;
import java.util.List;

import unnamed.ColorResolver;
import unnamed.CollectionUtils2;
import unnamed.OpeningStatus;
import unnamed.QuickSearchResult;
import unnamed.Restaurant;

public class RestaurantsAdapter extends RecyclerView.Adapter<AbsViewHolder>
{
    /**
     * getItemViewType returns these values, and onCreateViewHolder and onBindViewHolder test them
     * partly as the literals 1 and 2, so the numbers must stay in step.
     */
    static final int RESTAURANT_VIEW_TYPE = 0;

    private static final int SECTION_VIEW_TYPE = 1;

    private static final int LOADING_VIEW_TYPE = 2;

    private QuickSearchResult restaurants;
    /**
     * Keyed by a group's start position, so a direct get hits only on a group's first row;
     * getSection scans the values to place any other row.
     */
    private SparseArray<Section> sections;

    /**
     * Total rows across all groups, header rows included; recomputed from zero by syncSectionInfo.
     */
    private int size = 0;
    /**
     * When nonzero, the list reports exactly this many loading rows and ignores size.
     */
    private int placeholderCount = 0;
    private OnRestaurantClickListener itemClickedListener;
    private LayoutInflater inflater;

    public RestaurantsAdapter(Context context)
    {
        inflater = LayoutInflater.from(context);
    }

    public void setItemClickedListener(OnRestaurantClickListener itemClickedListener)
    {
        this.itemClickedListener = itemClickedListener;
    }

    /**
     * Rebuilds the flat layout from the new result right away; no change notification is sent from
     * this method.
     */
    public void setRestaurants(QuickSearchResult restaurants)
    {
        this.restaurants = restaurants;

        syncSectionInfo();
    }

    @Override
    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return viewType == RESTAURANT_VIEW_TYPE
                ? new RestaurantViewHolder(inflater.inflate(2130968868, parent, false))
                : 1 == viewType
                ? new SectionViewHolder(inflater.inflate(2130968870, parent, false))
                : 2 == viewType
                ? new ShimmerLoaderViewHolder(inflater.inflate(2130968869, parent, false))
                : null;
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, int position)
    {
        int viewType = holder.getViewType();

        Section section = null;
        if(1 == viewType)
        {
            // A header row always sits at its group's start position, so the exact-key lookup
            // finds its group.
            section = sections.get(position);
            ((SectionViewHolder) holder).bind(section.status);
        }
        else if(viewType == RESTAURANT_VIEW_TYPE)
        {
            // Example: with 3 OPEN and 2 CLOSED restaurants, sections start at 0 (count 3) and 3
            // (count 3); position 4 lands in the second, and getSectionPosition gives 4 - 3 - 1 =
            // 0, the first CLOSED restaurant.
            section = getSection(position);

            if(section != null)
            {
                position = getSectionPosition(section, position);

                Restaurant restaurant = restaurants.filteredItemsByType.get(section.status).get(position);
                ((RestaurantViewHolder) holder).bind(restaurant);

                if(itemClickedListener != null)
                    bindItemClickListener(holder, restaurant);
            }

        }
        else if(2 == viewType)
        {
            ((ShimmerLoaderViewHolder) holder).startAnimation();
        }

        // Rows outside the OPEN group get a tinted background, and OPEN rows get it cleared, so a
        // reused view does not keep the tint of its previous row.
        if(-1 != viewType && section != null)
        {
            holder.itemView.setTag(R.id.item_type_key, viewType);
            holder.itemView.setTag(R.id.item_position_key, position);

            boolean showBg = ! OpeningStatus.OPEN.equals(section.status);

            int color =  ColorResolver.getColor(holder.getContext(), 2131624175);

            holder.itemView.setBackground(showBg ? new ColorDrawable(color) : null);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Loading rows win whenever placeholders are set; otherwise only the start position of a
        // non-OPEN group is a header, and every other row is a restaurant.
        int viewType =

        placeholderCount != 0
                ? LOADING_VIEW_TYPE
                : sections.get(position) != null && ! OpeningStatus.OPEN.equals(sections.get(position).status)
                ? SECTION_VIEW_TYPE
                : RESTAURANT_VIEW_TYPE;

        return viewType;
    }

    @Override
    public int getItemCount()
    {
        return placeholderCount != 0 ? placeholderCount : size;
    }


    @Override
    public void onViewRecycled(AbsViewHolder holder)
    {
        super.onViewRecycled(holder);

        // Only loading cells hold an animation that has to be released before the holder is
        // reused.
        if(holder.getViewType() == LOADING_VIEW_TYPE)
        {
            ((ShimmerLoaderViewHolder) holder).recycle();
        }
    }

    private void bindItemClickListener(AbsViewHolder holder, Restaurant restaurant)
    {
        // The lambda captures this row's restaurant and reads itemClickedListener only when the
        // click happens.
        holder.itemView.setOnClickListener(view -> itemClickedListener.onRestaurantClick(restaurant));
    }

    public boolean isEmpty()
    {
        return size == 0 && placeholderCount == 0;
    }

    /**
     * One group's slice of the flat list: startPosition is its first adapter position, and
     * itemCount includes the header row for non-OPEN groups.
     */
    static final class Section
    {
        OpeningStatus status;
        int startPosition;
        int itemCount;

        Section(int position, int count, OpeningStatus status)
        {
            startPosition = position;
            itemCount = count;
            this.status = status;
        }
    }

    private void syncSectionInfo()
    {
        size = 0;
        sections = new SparseArray<>();

        // Groups are laid out in the declaration order of OpeningStatus; a group that isEmpty
        // reports as empty takes no rows and gets no section.
        for(OpeningStatus status : OpeningStatus.values())
        {
            List<Restaurant> items = restaurants.filteredItemsByType.get(status);

            if(! CollectionUtils2.isEmpty((Collection<?>) items))
            {
                // every non-open group gets an extra header row
                boolean addSection = ! OpeningStatus.OPEN.equals(status);
                // For example, 2 CLOSED restaurants take 3 rows: the header, then the two items.
                int itemCount = addSection ? items.size() + 1 : items.size();

                sections.append(size, new Section(size, itemCount, status));
                size += itemCount;
            }
        }
    }

    private Section getSection(int position)
    {
        Section section = null;

        // Linear scan over the sections; returns null when the position is at or past size.
        for(int j = 0; j < sections.size(); j++)
        {
            Section current = sections.valueAt(j);
            boolean inSection = position >= current.startPosition && position < current.startPosition + current.itemCount;

            if(inSection)
            {
                section = current;
                break;
            }
        }

        return section;
    }

    private int getSectionPosition(Section section, int position)
    {
        int sectionPosition = position - section.startPosition;

        // Subtracting one skips the header that starts each non-OPEN group; OPEN groups have no
        // header.
        return ! OpeningStatus.OPEN.equals(section.status) ? sectionPosition - 1 : sectionPosition;
    }

    /**
     * Takes effect on the next count and view-type queries; no change notification is sent from
     * here.
     */
    public void setPlaceholdersCount(int placeholdersCount)
    {
        placeholderCount = placeholdersCount;
    }

    public interface OnRestaurantClickListener
    {
        void onRestaurantClick(Restaurant restaurant);
    }

}
