/*
 * Finds the holder's date and message TextViews in the row view through ViewFinder and stores them
 * on the holder. The holder stays as target until unbind nulls both fields and the target.
 */
package com.raldador.screen.notifications;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.R;

import unnamed.ViewFinder;

public final class NotificationViewHolder_ViewBinding implements Unbinder {
    private NotificationViewHolder target;

    public NotificationViewHolder_ViewBinding(NotificationViewHolder holder, View view) {
        this.target = holder;
        holder.date = ViewFinder.findRequiredViewAsType(view, R.id.date, "field 'date'", TextView.class);
        holder.message = ViewFinder.findRequiredViewAsType(view, android.support.design.R.id.message, "field 'message'", TextView.class);
    }

    @Override
    public final void unbind() {
        final NotificationViewHolder holder = target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        holder.date = null;
        holder.message = null;
    }
}
