/*
 * Copies views from a layout root into a MaintenanceActivity: the refreshProgress progress bar and
 * the refreshText label, whose click calls onRefreshClicked. unbind undoes this by clearing both
 * fields and the click listener, and throws if it is called a second time.
 */
package com.raldador.screen;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class MaintenanceActivity_ViewBinding implements Unbinder {
    private MaintenanceActivity target;

    private View clickableView;

    public MaintenanceActivity_ViewBinding(final MaintenanceActivity target, View source) {
        this.target = target;

        target.refreshProgress = ViewFinder.findRequiredViewAsType(source, R.id.refreshProgress, "field 'refreshProgress'", ProgressBar.class);
        View view = ViewFinder.findRequiredView(source, R.id.refreshText, "field 'refreshText' and method 'onRefreshClicked'");
        target.refreshText = ViewFinder.castView(view, R.id.refreshText, "field 'refreshText'", TextView.class);
        // Kept so that unbind can detach the click listener after the target's fields are cleared.
        clickableView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onRefreshClicked();
            }
        });
    }

    @Override
    public final void unbind() {
        final MaintenanceActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshProgress = null;
        target.refreshText = null;

        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
