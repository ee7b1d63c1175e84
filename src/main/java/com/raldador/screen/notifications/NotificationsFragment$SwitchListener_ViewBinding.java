/*
 * Connects a NotificationsFragment.SwitchListener to the enable_notifications switch. The
 * constructor installs an OnCheckedChangeListener that passes each new checked state to
 * onNotificationsSwitched, and unbind removes it. The fragment makes one of these on each resume
 * and unbinds it on pause.
 */
package com.raldador.screen.notifications;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public class NotificationsFragment$SwitchListener_ViewBinding implements Unbinder {
    private NotificationsFragment.SwitchListener target;
    private View switchView;

    public NotificationsFragment$SwitchListener_ViewBinding(final NotificationsFragment.SwitchListener target, View source) {
        this.target = target;
        switchView = ViewFinder.findRequiredView(source, R.id.enable_notifications, "method 'onNotificationsSwitched'");
        ((CompoundButton) switchView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton view, boolean propertyValue) {
                // propertyValue is the switch's new checked state, passed on unchanged.
                target.onNotificationsSwitched(propertyValue);
            }
        });
    }

    @Override
    public final void unbind() {
        final NotificationsFragment.SwitchListener listener = target;
        if (listener == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        ((CompoundButton) switchView).setOnCheckedChangeListener(null);
        switchView = null;
    }
}
