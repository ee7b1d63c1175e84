/*
 * A RecyclerView adapter base that keeps each item's view hierarchy state, keyed by item id,
 * across rebinding, recycling and saving into a Bundle. On bind, it first saves the state of
 * whichever holder was last bound to the same id. It then restores any stored state for that id
 * into the new holder and records the holder as bound. Recycling saves the holder's state and
 * forgets the holder. onSave captures every bound holder before writing the ViewHolderState, and
 * onRestore must run before anything is bound.
 */
package com.raldador.common_ui.adapter.state;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import unnamed.SavableState;
import unnamed.ViewHolderIterable;

public abstract class AbsStatefulAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements SavableState {

    private static final String SAVED_STATE_VIEW_HOLDERS = "saved_state_view_holders";

    private final ViewHolderIterable boundViewHolders = new ViewHolderIterable();

    public AbsStatefulAdapter() {
        // Stable ids are required because all saved state is keyed on item id, and onSave rejects
        // non-empty state without them.
        setHasStableIds(true);
    }

    /**
     * Maps item id to saved hierarchy state; onRestore replaces this whole object rather than
     * merging into it.
     */
    private ViewHolderState viewHolderState = new ViewHolderState();

    @Override
    public void onBindViewHolder(T holder, int position, List<Object> payloads) {
        // Save the state of the holder that was previously bound to this item id
        long itemId = holder.getItemId();
        RecyclerView.ViewHolder previousHolder;
        if (RecyclerView.NO_ID != itemId) {
            previousHolder = boundViewHolders.viewHolders.get(itemId);
        } else {
            previousHolder = null;
        }
        if (previousHolder != null) {
            viewHolderState.saveHolderState(previousHolder);
        }
        super.onBindViewHolder(holder, position, payloads);
        long restoreId = holder.getItemId();
        if (RecyclerView.NO_ID != restoreId) {
            ViewHolderState.ViewState state = viewHolderState.get(restoreId);
            if (state != null) {
                View itemView = holder.itemView;
                // Hierarchy restore only reaches views that have an id, so the root gets a
                // temporary one and its own id is put back afterwards.
                int oldId = itemView.getId();
                ViewHolderState.ViewState.ensureViewId(itemView);
                itemView.restoreHierarchyState(state);
                itemView.setId(oldId);
            }
        }
        long boundId = holder.getItemId();
        if (RecyclerView.NO_ID != boundId) {
            // Recorded so that a later bind of the same id, a recycle or onSave can find this
            // holder and save its live state.
            boundViewHolders.viewHolders.put(boundId, holder);
        }
    }
    @Override
    public void onViewRecycled(T holder) {
        // Saved here because the holder is about to be reused for another item and its views will
        // change.
        viewHolderState.saveHolderState(holder);
        long itemId = holder.getItemId();
        if (RecyclerView.NO_ID != itemId) {
            boundViewHolders.viewHolders.remove(itemId);
        }
    }

    @Override
    public void onSave(Bundle outState) {

        // Live state of visible holders is not in the map until captured here.
        for (RecyclerView.ViewHolder holder : boundViewHolders) {
            viewHolderState.saveHolderState(holder);
        }

        if (viewHolderState.size() > 0 && !hasStableIds()) {
            throw new IllegalStateException("Must have stable ids when saving view holder state");
        }
        outState.putParcelable(SAVED_STATE_VIEW_HOLDERS, viewHolderState);
    }

    @Override
    public void onRestore(Bundle savedInstanceState) {
        // Restoring after binding would replace the map while bound holders still show older
        // state.
        if (boundViewHolders.viewHolders.size() > 0) {
            throw new IllegalStateException("State cannot be restored once views have been bound. It should be done before adding the adapter to the recycler view.");
        }

        if (savedInstanceState != null) {
            // A null bundle leaves the current, empty state in place.
            viewHolderState = savedInstanceState.getParcelable(SAVED_STATE_VIEW_HOLDERS);
            if (viewHolderState == null) {
                throw new IllegalStateException("Tried to restore instance state, but onSave was never called.");
            }
        }
    }
    /**
     * Subclasses must return ids that stay the same for an item, since saved state is looked up by
     * them.
     */
    @Override
    public abstract long getItemId(int position);
}
