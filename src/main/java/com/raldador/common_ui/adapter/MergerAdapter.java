/*
 * Combines several RecyclerView adapters into one list by laying their items end to end: each sub
 * adapter gets a start position, and a merged position maps to a local position by subtracting
 * that start. View types are made distinct per sub adapter by adding the adapter's index times 11.
 * A cache from shifted type to sub adapter index lets holder creation and binding reach the owning
 * adapter. Observers on the sub adapters turn their change events into merged positions. Sizes and
 * start positions are recomputed on attach, and while attached whenever adapters are added or
 * removed or items change. Plain views can be added as well, each shown inside a FrameLayout by an
 * inner adapter.
 */
package com.raldador.common_ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MergerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Highest view type a sub adapter may return, so each sub adapter owns a block of 11 types (0
     * to 10).
     */
    private static final int VIEW_TYPES_LIMIT = 10;
    private static final String TAG = "MergerAdapter";

    /**
     * Sub adapters list
     */
    private List<SubAdapterInfo> subAdapters = new ArrayList<>();
    /**
     * Total items count of sub adapters
     */
    private int totalAdaptersSize;
    /**
     * Attach flag to recycler view and data observer
     */
    private boolean attachedToRecyclerView;
    /**
     * Observer that refreshes adapter info when this adapter reports a full data change
     */
    private RecyclerView.AdapterDataObserver dataObserver;
    /**
     * View types cache to handle view types in onBindViewHolder
     */
    private SparseIntArray shiftedViewTypesCache = new SparseIntArray();

    /**
     * Sub adapters data observer
     */
    class SubAdapterDataObserver extends RecyclerView.AdapterDataObserver {

        private SubAdapterInfo subAdapter;

        SubAdapterDataObserver(SubAdapterInfo subAdapter) {
            this.subAdapter = subAdapter;
        }

        @Override
        public void onChanged() {
            // The sub adapter's size may have changed, so a full change is reported; this adapter's
            // own data observer recomputes sizes and start positions on it.
            MergerAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // A local position becomes a merged one by adding the sub adapter's start, e.g. start
            // 5 and local 2 give merged position 7.
            MergerAdapter.this.notifyItemRangeChanged(subAdapter.startPosition + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            MergerAdapter.this.notifyItemRangeChanged(subAdapter.startPosition + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Sizes and start positions are recomputed before notifying, so getItemCount already
            // includes the new items when the RecyclerView reacts; this sub adapter's own start
            // does not move, since it depends only on the adapters before it.
            if (attachedToRecyclerView) {
                MergerAdapter.this.invalidateAdapterInfo();
            }
            MergerAdapter.this.notifyItemRangeInserted(subAdapter.startPosition + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // Same order as for inserts: the total count must already be reduced when the removal
            // is reported.
            if (attachedToRecyclerView) {
                MergerAdapter.this.invalidateAdapterInfo();
            }
            MergerAdapter.this.notifyItemRangeRemoved(subAdapter.startPosition + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            MergerAdapter.this.notifyItemMoved(subAdapter.startPosition + fromPosition, subAdapter.startPosition + toPosition);
        }
    }

    /**
     * Bookkeeping for one sub adapter: its observer, whether that observer is registered, and its
     * first position in the merged list, which invalidateAdapterInfo sets.
     */
    final class SubAdapterInfo {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
        SubAdapterDataObserver observer;
        boolean registered;
        int startPosition;

        SubAdapterInfo(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
            this.adapter = adapter;
        }

        /**
         * The registered flag makes registering and unregistering idempotent, so addAdapter and
         * attach can both call this without registering the observer twice.
         */
        final void registerObserver() {
            if (!registered) {
                adapter.registerAdapterDataObserver(observer);
                registered = true;
            }
        }

        final void unregisterObserver() {
            if (registered) {
                adapter.unregisterAdapterDataObserver(observer);
                registered = false;
            }
        }

        /**
         * Returns -1 when the merged position lies outside this adapter's range, e.g. start 5 with
         * 3 items maps 5 to 7 onto 0 to 2 and maps 8 to -1; an empty adapter never matches.
         */
        final int toLocalPosition(int mergerAdapterPosition) {
            return adapter.getItemCount() == 0 || mergerAdapterPosition < startPosition || mergerAdapterPosition >= startPosition + adapter.getItemCount()
                    ? -1 : (mergerAdapterPosition - startPosition);
        }

        final int getViewType(int localPosition) {
            return adapter.getItemViewType(localPosition);
        }
    }

    public final void addAdapter(RecyclerView.Adapter adapter) {
        this.addAdapter(this.subAdapters.size(), adapter);
    }

    /**
     * The observer is registered at once, even before attachment; when not attached, no positions
     * are computed or notified here, and onAttachedToRecyclerView computes them later.
     */
    public final void addAdapter(int index, RecyclerView.Adapter adapter) {
        SubAdapterInfo subAdapterInfo = new SubAdapterInfo(adapter);
        SubAdapterDataObserver subAdapterDataObserver = new SubAdapterDataObserver(subAdapterInfo);
        subAdapterInfo.observer = subAdapterDataObserver;
        subAdapterInfo.registerObserver();

        subAdapters.add(index, subAdapterInfo);

        // Recomputing first gives the new adapter its start position, which is where its whole
        // item range is reported as inserted.
        if (attachedToRecyclerView) {
            invalidateAdapterInfo();
            notifyItemRangeInserted(subAdapterInfo.startPosition, subAdapterInfo.adapter.getItemCount());
        }

    }

    /**
     * Removes every entry whose adapter equals the argument; the index steps back after each
     * removal so the entry that slides into that slot is still checked.
     */
    public final void removeAdapter(RecyclerView.Adapter m) {
        for (int i = 0; i < this.subAdapters.size(); ++i) {
            SubAdapterInfo subAdapterInfo = this.subAdapters.get(i);
            if (subAdapterInfo.adapter.equals(m)) {
                removeAdapter(i--);
            }
        }
    }

    /**
     * The removed entry keeps its last computed start position, which is then used for the removal
     * range after the remaining adapters are recomputed.
     */
    public final void removeAdapter(int index) {
        SubAdapterInfo subAdapterInfo = this.subAdapters.get(index);
        subAdapterInfo.unregisterObserver();
        this.subAdapters.remove(subAdapterInfo);

        if (attachedToRecyclerView) {
            invalidateAdapterInfo();
            notifyItemRangeRemoved(subAdapterInfo.startPosition, subAdapterInfo.adapter.getItemCount());
        }
    }

    //helper methods to fill the adapter with views
    public final void addView(View view) {
        addViews(Collections.singletonList(view));
    }

    /**
     * All the given views form one sub adapter in which each view has its own view type, so at
     * most 11 views fit (types 0 to 10).
     */
    public final void addViews(List<View> views) {
        addAdapter(new ViewsAdapter(views));
    }

    public final void addViewWithDecorator(View view, ViewDecorator itemDecorator){
        addViewsWithDecorators(Collections.singletonList(view), itemDecorator);
    }

    /**
     * The decorator is called on each view every time that view is bound.
     */
    private void addViewsWithDecorators(List<View> views, ViewDecorator itemDecorator) {
        addAdapter(new ViewsAdapter(views, itemDecorator));
    }

    public final int getSubAdaptersCount() {
        return subAdapters.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Relies on getItemViewType having cached which sub adapter produced this shifted type;
        // the type is then unshifted so the sub adapter gets back its own value.
        int subAdapterIndex = shiftedViewTypesCache.get(viewType);
        SubAdapterInfo subAdapterInfo = subAdapters.get(subAdapterIndex);
        int parentViewType = unShiftViewType(subAdapterIndex, viewType);
        RecyclerView.ViewHolder viewHolder = subAdapterInfo.adapter.onCreateViewHolder(parent, parentViewType);
        // AbsViewHolder instances learn their owning sub adapter and its unshifted view type.
        if (viewHolder instanceof AbsViewHolder) {
            ((AbsViewHolder) viewHolder).subAdapter = subAdapterInfo;
            ((AbsViewHolder) viewHolder).viewType = parentViewType;
        }
        return viewHolder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // -1 is the type getItemViewType returns for a position that no sub adapter covers, and
        // such holders are not bound.
        if (-1 != viewType) {
            int subAdapterIndex = shiftedViewTypesCache.get(viewType);
            SubAdapterInfo subAdapterInfo = subAdapters.get(subAdapterIndex);
            subAdapterInfo.adapter.onBindViewHolder(holder, subAdapterInfo.toLocalPosition(position));
        }
    }

    @Override
    public final int getItemCount() {
        // Sum of the sub adapter counts as of the last invalidateAdapterInfo call.
        return totalAdaptersSize;
    }

    @Override
    public final int getItemViewType(int mergerAdapterPosition) {
        // Scans sub adapters in order until one covers the position, then shifts its type, e.g.
        // sub adapter 2 with local type 3 gives 2 * 11 + 3 = 25, and records 25 -> 2 for
        // onCreateViewHolder and onBindViewHolder.
        for (int i = 0; i < subAdapters.size(); ++i) {
            SubAdapterInfo adapterInfo = subAdapters.get(i);
            int itemPosition = adapterInfo.toLocalPosition(mergerAdapterPosition);
            if (itemPosition != -1) {
                int uniqueInnerViewType = shiftViewType(i, adapterInfo.getViewType(itemPosition));
                shiftedViewTypesCache.put(uniqueInnerViewType, i);
                return uniqueInnerViewType;
            }
        }
        return -1;
    }

    private int shiftViewType(int index, int oldViewType) {

        // A type above 10 would run into the next adapter's block, so it is rejected.
        if (oldViewType > VIEW_TYPES_LIMIT) {
            throw new UnsupportedOperationException("View type cannot be bigger than " + VIEW_TYPES_LIMIT);
        }

        int viewTypeShift = getViewTypeShift(index);

        int result = oldViewType + viewTypeShift;

        return result;
    }

    private int unShiftViewType(int index, int oldViewType) {
        return oldViewType - getViewTypeShift(index);
    }

    /**
     * The block size is VIEW_TYPES_LIMIT + 1 because types 0 to 10 inclusive are allowed.
     */
    private int getViewTypeShift(int index) {
        return index * (VIEW_TYPES_LIMIT + 1);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        attachedToRecyclerView = true;
        // Positions must be valid before sub adapters are told of the attach and before the
        // RecyclerView asks for counts.
        invalidateAdapterInfo();

        for (SubAdapterInfo subAdapterInfo : subAdapters) {
            // Re-registers observers that a previous detach removed; observers already registered
            // are left alone.
            subAdapterInfo.registerObserver();
            subAdapterInfo.adapter.onAttachedToRecyclerView(recyclerView);
        }

        // Any full data change of this adapter recomputes sizes and positions, including a change
        // forwarded from a sub adapter's onChanged.
        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                invalidateAdapterInfo();
            }
        };

        registerAdapterDataObserver(dataObserver);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        attachedToRecyclerView = false;

        for (SubAdapterInfo subAdapterInfo : subAdapters) {
            subAdapterInfo.unregisterObserver();
            subAdapterInfo.adapter.onDetachedFromRecyclerView(recyclerView);
        }

        // Removed so that a later attach, which creates a new observer, does not leave the old one
        // registered as well.
        unregisterAdapterDataObserver(dataObserver);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        for (SubAdapterInfo subAdapterInfo : subAdapters) {
            // The holder goes to the sub adapter whose range holds its layout position. Only the
            // first match is called, and a failure there is logged instead of thrown.
            int position = holder.getLayoutPosition();
            if (subAdapterInfo.toLocalPosition(position) == RecyclerView.NO_POSITION)
                continue;

            try {
                subAdapterInfo.adapter.onViewRecycled(holder);
            } catch (Exception e) {
                Log.e(TAG, "Sub adapter failed to recycle a holder", e);
            }

            break;
        }
    }

    private void invalidateAdapterInfo() {
        // Walks the sub adapters in list order, giving each a start equal to the sum of the counts
        // before it, e.g. counts 3, 0 and 4 give starts 0, 3 and 3 and a total of 7.
        totalAdaptersSize = 0;

        int mergerAdapterPosition = 0;

        for (SubAdapterInfo subAdapterInfo : subAdapters) {
            int subAdaptersCount = subAdapterInfo.adapter.getItemCount();
            int subAdapterViewTypesLimit = 0;
            for (int i = 0; i < subAdaptersCount; i++) {
                subAdapterViewTypesLimit = Math.max(subAdapterViewTypesLimit, subAdapterInfo.getViewType(i));
            }

            subAdapterInfo.startPosition = mergerAdapterPosition;
            totalAdaptersSize += subAdaptersCount;
            mergerAdapterPosition += subAdaptersCount;
        }

        // Cleared because index-based shifts may now point to different sub adapters;
        // getItemViewType fills it again.
        shiftedViewTypesCache.clear();
    }


    static class ViewsViewHolder extends AbsViewHolder{

        private FrameLayout layout;

        ViewsViewHolder(FrameLayout layout) {
            super(layout);
            this.layout = layout;
        }

    }


    public interface ViewDecorator{
        void decorate(View view, int position);
    }


    /**
     * Shows each view of a list as one item, inside a new FrameLayout that matches the parent's
     * width and wraps its height.
     */
    static class ViewsAdapter extends RecyclerView.Adapter<ViewsViewHolder> {

        private List<View> views = null;
        private ViewDecorator viewsItemsDecorator;

        ViewsAdapter(List<View> items){
            this.views = items;
        }

        ViewsAdapter(List<View> items, ViewDecorator viewsItemsDecorator){
            this(items);
            this.viewsItemsDecorator = viewsItemsDecorator;
        }

        @Override
        public int getItemCount() {
            return views.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The position serves as the type, so every view gets its own holder and no holder is
            // shared between views.
            return position;
        }

        @Override
        public ViewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final FrameLayout layout = new FrameLayout(parent.getContext());

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);

            layout.setLayoutParams(layoutParams);

            return new ViewsViewHolder(layout);
        }

        @Override
        public void onBindViewHolder(ViewsViewHolder holder, int position) {

            View view = views.get(position);

            if (viewsItemsDecorator != null){
                viewsItemsDecorator.decorate(view, position);
            }

            holder.layout.removeAllViews();

            // A View can have only one parent, so it is detached from any earlier container before
            // it is added here.
            if (view.getParent() != null){
                ((ViewGroup)view.getParent()).removeView(view);
            }

            holder.layout.addView(view);

        }

        @Override
        public void onViewRecycled(ViewsViewHolder holder) {
            super.onViewRecycled(holder);
            // Emptying the holder frees its view so another holder can take it later.
            holder.layout.removeAllViews();
        }

    }

}
