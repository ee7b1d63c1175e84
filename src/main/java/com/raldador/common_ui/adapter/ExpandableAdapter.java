/*
 * Flattens groups and their children into one RecyclerView list: each group takes one header row,
 * followed by its children while it is expanded. syncGroupsInfo rebuilds groupsArray from
 * getGroupCount and getChildCount and recomputes the item count; groupsArray is keyed by each
 * group's flat position. getGroupChildPosition and isGroupPosition then map flat positions back to
 * group and child indexes. Clicks on enabled headers expand or collapse groups through StateChange
 * objects. onGroupClicked also collapses the group it last expanded when a different one is
 * opened. The expanded flags can be saved to a Bundle and restored from one.
 */
package com.raldador.common_ui.adapter;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import unnamed.ExpandableGroup;

public abstract class ExpandableAdapter<P extends AbsViewHolder & ExpandableGroup, C extends AbsViewHolder> extends RecyclerView.Adapter<AbsViewHolder> {

    private static final String GROUPS_INFO = "GROUPS_INFO";
    /**
     * onCreateViewHolder sends only view type 0 to the group factory, so any child view type
     * returned by getChildViewType must differ from it.
     */
    private static final int GROUP_VIEW_TYPE = 0;
    private static final int CHILD_VIEW_TYPE = 1;

    /**
     * Index of the group last expanded by a click, or -1 if there is none.
     */
    protected int lastExpandedIndex = -1;
    /**
     * Total visible rows, written only by syncGroupsInfo; getItemCount stays stale until the next
     * sync.
     */
    private int currentStateSize;
    private RecyclerView.AdapterDataObserver dataObserver;
    /**
     * Keys ascend with the group index, so valueAt(i) returns group i.
     */
    private SparseArray<GroupInfo> groupsArray = new SparseArray<>();
    private GroupExpandListener groupExpandListener;
    private GroupCollapseListener groupCollapseListener;

    public void setGroupExpandListener(GroupExpandListener groupExpandListener) {
        this.groupExpandListener = groupExpandListener;
    }

    public void setGroupCollapseListener(GroupCollapseListener groupCollapseListener) {
        this.groupCollapseListener = groupCollapseListener;
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupIndex);

    public abstract P onCreateGroupViewHolder(ViewGroup parent);

    public abstract C onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(P holder, int groupIndex);

    public abstract void onBindChildViewHolder(C holder, int groupIndex, int childIndex);

    public int getGroupViewType(int groupIndex) {
        return GROUP_VIEW_TYPE;
    }

    public int getChildViewType(int groupIndex, int childIndex) {
        return CHILD_VIEW_TYPE;
    }

    public boolean isGroupEnabled(int groupIndex) {
        return true;
    }

    public boolean isGroupInitiallyExpanded(int groupIndex) {
        // Consulted only when syncGroupsInfo creates an entry for a group that has no GroupInfo
        // yet.
        return false;
    }

    public boolean isExpanded(int groupIndex) {
        return groupsArray.valueAt(groupIndex).expanded;
    }

    @Override
    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (viewType == GROUP_VIEW_TYPE) ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(AbsViewHolder holder, int position) {
        int[] groupChildPosition = getGroupChildPosition(position);

        // The result is null for a position outside every group's range, in which case nothing is
        // bound.
        if (groupChildPosition != null) {
            if (isGroupPosition(position)) {
                bindGroupViewHolder((P) holder, groupChildPosition[0]);
            } else {
                bindChildViewHolder((C) holder, groupChildPosition[0], groupChildPosition[1]);
            }
        }
    }

    private void bindGroupViewHolder(final P holder, final int groupIndex) {
        onBindGroupViewHolder(holder, groupIndex);
        if (isGroupEnabled(groupIndex)) {
            holder.setExpanded(groupsArray.valueAt(groupIndex).expanded);
            // Reused holders may have had a listener before, so disabled groups clear it below.
            // The captured groupIndex is the one at bind time.
            holder.getItemView().setOnClickListener(v -> onGroupClicked(holder, groupIndex));
        } else {
            holder.getItemView().setOnClickListener(null);
            holder.hideGroupIndicator();
        }
    }

    private void bindChildViewHolder(C holder, int groupIndex, int childIndex) {
        onBindChildViewHolder(holder, groupIndex, childIndex);
    }

    @Override
    public int getItemViewType(int position) {
        int[] groupChildPosition = getGroupChildPosition(position);

        // A position outside all groups gets view type -1.
        return groupChildPosition == null ? -1
                : isGroupPosition(position) ? getGroupViewType(groupChildPosition[0]) : getChildViewType(groupChildPosition[0], groupChildPosition[1]);
    }

    @Override
    public int getItemCount() {
        return currentStateSize;
    }

    public int getAdapterPosition(int groupIndex) {
        return groupsArray.valueAt(groupIndex).adapterPosition;
    }

    public void onSave(Bundle out) {
        // Stores positions, counts and flags. Sync recomputes position and count, so only the
        // expanded flag matters after a restore.
        out.putSparseParcelableArray(GROUPS_INFO, groupsArray);
    }

    public void onRestore(Bundle in) {
        SparseArray<GroupInfo> restoredArray = null;
        if (in != null) {
            restoredArray = in.getSparseParcelableArray(GROUPS_INFO);
        }
        // A missing or empty bundle keeps the current state. Restored entries are matched to
        // groups by index, and the item count only changes at the next syncGroupsInfo.
        if (restoredArray != null) {
            groupsArray = restoredArray;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Syncing on attach makes getItemCount valid before the first layout.
        syncGroupsInfo();
        if (dataObserver == null) {
            // Only a full notifyDataSetChanged triggers a resync here. Range notifications,
            // including those sent by StateChange, do not reach onChanged, which is why
            // applyStateChange syncs by itself.
            dataObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    syncGroupsInfo();
                }
            };
        }
        registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (dataObserver != null) {
            unregisterAdapterDataObserver(dataObserver);
        }
    }

    protected void notifyChanged(int position) {
        notifyItemChanged(position);
    }

    protected void notifyRangeInserted(int startPosition, int itemCount) {
        notifyItemRangeInserted(startPosition, itemCount);
    }

    protected void notifyRangeRemoved(int startPosition, int itemCount) {
        notifyItemRangeRemoved(startPosition, itemCount);
    }

    //////////.  GROUP EXPANDING / COLLAPSING  .//////////

    private void onGroupClicked(P holder, int groupIndex) {
        if (lastExpandedIndex == -1) {
            // No group was expanded by a click yet: toggle this one, and remember it only if it
            // ended up open.
            toggleGroup(holder, groupIndex);
            if (isExpanded(groupIndex)) {
                lastExpandedIndex = groupIndex;
            }
        } else {
            if (isExpanded(groupIndex)) {
                toggleGroup(holder, groupIndex);
                // Collapsing a group that was opened some other way leaves the remembered index
                // alone.
                if (lastExpandedIndex == groupIndex) {
                    lastExpandedIndex = -1;
                }
            } else {
                // The previous group is not told through onExpansionToggled; its header is
                // refreshed through notifyChanged instead. Example: group 1 is open with 3
                // children and group 4 is clicked. The collapse removes 3 rows, and the resync
                // moves group 4 up by 3 before its rows are inserted.
                holder.onExpansionToggled(true);
                // Collapse first, then expand, each with its own resync so every notice uses current positions.
                collapseGroup(lastExpandedIndex);
                expandGroup(groupIndex);
                lastExpandedIndex = groupIndex;
            }
        }
    }

    public void clearLastExpandedIndex() {
        // Forgets the remembered group without collapsing it.
        lastExpandedIndex = -1;
    }

    private void toggleGroup(P holder, int groupIndex) {
        if (isExpanded(groupIndex)) {
            holder.onExpansionToggled(false);
            collapseGroup(groupIndex);
        } else {
            holder.onExpansionToggled(true);
            expandGroup(groupIndex);
        }
    }

    public void expandGroup(int groupIndex) {
        applyStateChange(new ExpandChange(groupIndex));
    }

    public void collapseGroup(int groupIndex) {
        applyStateChange(new CollapseChange(groupIndex));
    }

    protected void applyStateChange(StateChange stateChange) {
        if (stateChange != null) {
            applyStateChange(Collections.singletonList(stateChange));
        }
    }

    protected void applyStateChange(List<StateChange> stateChanges) {
        if (stateChanges == null || stateChanges.size() == 0) {
            return;
        }

        // apply sets the flag and refreshes the header at its current position. The sync then
        // recomputes positions and the count. Only after that does revert send the range notices,
        // using the synced positions.
        for (StateChange change : stateChanges) {
            change.apply();
        }

        // Sync reuses the same GroupInfo objects, so each change's groupInfo sees the updated
        // adapterPosition. Example: expanding a header at position 5 with 3 children makes its
        // itemCount 4 and shifts later groups by 3. revert then reports 3 rows inserted at 6.
        syncGroupsInfo();

        for (StateChange change : stateChanges) {
            change.revert();
        }
    }

    /**
     * Existing GroupInfo objects are reused by index, so their expanded flags survive. Example:
     * group 0 is expanded with 2 children and group 1 is collapsed with 5. That gives positions 0
     * and 3 and a total of 4 rows. Entries beyond the new group count are dropped.
     */
    public void syncGroupsInfo() {
        currentStateSize = 0;
        SparseArray<GroupInfo> newGroupsArray = new SparseArray<>();
        GroupInfo groupInfo;
        for (int i = 0; i < getGroupCount(); i++) {
            groupInfo = null;
            if (i < groupsArray.size()) {
                groupInfo = groupsArray.valueAt(i);
            }
            if (groupInfo == null) {
                groupInfo = new GroupInfo();
                groupInfo.expanded = isGroupInitiallyExpanded(i);
            }
            int childCount = getChildCount(i);
            groupInfo.adapterPosition = currentStateSize;
            groupInfo.childCount = childCount;
            // append is called with keys in ascending order, so no reordering is needed.
            newGroupsArray.append(currentStateSize, groupInfo);
            currentStateSize += groupInfo.itemCount();
        }
        groupsArray = newGroupsArray;
    }

    /**
     * @return flag whether given adapter position corresponds to adapter group's position
     */
    private boolean isGroupPosition(int adapterPosition) {
        // A row is a header only if some group starts exactly at that position.
        return groupsArray.get(adapterPosition) != null;
    }

    /**
     * @return array of integers
     * position 0 of the returned array corresponds to group position
     * position 1 of the returned array corresponds to child position
     */
    public int[] getGroupChildPosition(int adapterPosition) {
        boolean inGroup;
        for (int groupIndex = 0; groupIndex < groupsArray.size(); groupIndex++) {
            GroupInfo groupInfo = groupsArray.valueAt(groupIndex);
            // A linear scan over the groups. The child index is the offset minus one, so a header
            // row yields -1. In the sync example, position 2 maps to {0, 1} and position 3 maps to
            // {1, -1}.
            inGroup = adapterPosition >= groupInfo.adapterPosition && adapterPosition < groupInfo.adapterPosition + groupInfo.itemCount();
            if (inGroup) return new int[]{groupIndex, adapterPosition - groupInfo.adapterPosition - 1};
        }
        return null;
    }

    /**
     * Returns whether a collapse happened; a group expanded some other way is not affected.
     */
    public boolean collapseLastExpanded() {
        if (lastExpandedIndex != -1) {
            collapseGroup(lastExpandedIndex);
            lastExpandedIndex = -1;
            return true;
        }

        return false;
    }

    public abstract class StateChange {

        int groupIndex;
        GroupInfo groupInfo;

        public StateChange(int groupIndex) {
            // Captures the GroupInfo object when the change is created; this relies on sync
            // keeping that object in place.
            groupInfo = groupsArray.valueAt(groupIndex);
            this.groupIndex = groupIndex;
        }

        abstract void apply();

        abstract void revert();
    }

    public final class CollapseChange extends StateChange {

        public CollapseChange(int groupIndex) {
            super(groupIndex);
        }

        @Override
        final void apply() {
            groupInfo.expanded = false;
            // Refreshes the header at its position from before the resync.
            notifyChanged(groupInfo.adapterPosition);
        }

        @Override
        final void revert() {
            // The children are removed directly after the header, counted from the latest sync.
            notifyRangeRemoved(groupInfo.adapterPosition + 1, groupInfo.childCount);

            if (groupCollapseListener != null) {
                groupCollapseListener.onCollapse();
            }
        }
    }

    public final class ExpandChange extends StateChange {

        public ExpandChange(int groupIndex) {
            super(groupIndex);
        }

        @Override
        final void apply() {
            groupInfo.expanded = true;
            notifyChanged(groupInfo.adapterPosition);
        }

        @Override
        final void revert() {
            // Inserts the child rows directly after the header, then notifies the expand listener
            // with the group index.
            notifyRangeInserted(groupInfo.adapterPosition + 1, groupInfo.childCount);
            if (groupExpandListener != null) {
                groupExpandListener.onExpand(groupIndex);
            }
        }
    }

    /**
     * Parcelable so that the whole SparseArray can be put in a Bundle.
     */
    static class GroupInfo implements Parcelable {

        public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
            @Override
            public GroupInfo createFromParcel(Parcel source) {
                return new GroupInfo(source);
            }

            @Override
            public GroupInfo[] newArray(int size) {
                return new GroupInfo[size];
            }
        };
        int adapterPosition;
        int childCount;
        boolean expanded;

        GroupInfo() {
        }

        GroupInfo(Parcel source) {
            // Fields are read in the same order that writeToParcel writes them.
            adapterPosition = source.readInt();
            childCount = source.readInt();
            expanded = source.readByte() != 0;
        }

        final int itemCount() {
            // One header row, plus the children while the group is expanded.
            return expanded ? childCount + 1 : 1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(adapterPosition);
            dest.writeInt(childCount);
            dest.writeByte(expanded ? (byte) 1 : (byte) 0);
        }
    }

    public interface GroupExpandListener {
        void onExpand(int groupIndex);
    }

    public interface GroupCollapseListener {
        void onCollapse();
    }
}
