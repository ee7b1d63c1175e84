/*
 * Finds the fragment's enable_notifications switch and list RecyclerView in its root view and
 * stores them on the fragment. The fragment stays as target until unbind nulls both fields.
 */
package com.raldador.screen.notifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public class NotificationsFragment_ViewBinding implements Unbinder {
    private NotificationsFragment target;

    public NotificationsFragment_ViewBinding(NotificationsFragment fragment, View view) {
        this.target = fragment;
        fragment.enableNotifications = ViewFinder.findRequiredViewAsType(view, R.id.enable_notifications, "field 'enableNotifications'", CompoundButton.class);
        fragment.recyclerView = ViewFinder.findRequiredViewAsType(view, R.id.list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        final NotificationsFragment fragment = target;
        // Throws on a second unbind, so unbinding must happen once for each bind.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        fragment.enableNotifications = null;
        fragment.recyclerView = null;
    }
}
