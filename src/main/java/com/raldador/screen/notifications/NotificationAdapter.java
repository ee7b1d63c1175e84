/*
 * Supplies notification rows to a RecyclerView. Each row inflates the same item layout into a
 * NotificationViewHolder and is filled from the Feed at its position. The list is held by
 * reference and replaced through the setter, and the adapter itself sends no change notifications.
 */
package com.raldador.screen.notifications;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldador.function.notifications.Feed;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
    /**
     * Null until setNotifications is called; the list passed in is stored and handed back as is.
     */
    private List<Feed> notifications;

    NotificationAdapter() {}

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(2130968643, parent, false);
        return new NotificationViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        holder.bind(notifications.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView binds no rows and onBindViewHolder never
        // indexes into a null list.
        return notifications == null ? 0 : notifications.size();
    }

    public List<Feed> getNotifications() {
        return notifications;
    }

    /**
     * Only the reference is replaced; the RecyclerView redraws only after a notify call or a
     * DiffUtil result is dispatched to this adapter.
     */
    public void setNotifications(List<Feed> notifications) {
        this.notifications = notifications;
    }
}
