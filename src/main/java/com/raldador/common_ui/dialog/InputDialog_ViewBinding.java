/*
 * Connects the input field's editor actions to InputDialog.onInputFieldAction once ButterKnife
 * binds a view, and detaches the listener on unbind. Unbinding twice throws, because target is set
 * to null on the first call.
 */
package com.raldador.common_ui.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class InputDialog_ViewBinding implements Unbinder {
    private InputDialog target;
    private View editTextView;

    public InputDialog_ViewBinding(InputDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the input field's id, so a layout without
        // that field fails at bind time.
        view = Utils.findRequiredView(source, 2131755640, "method 'onInputFieldAction'");
        this.editTextView = view;
        ((TextView)view).setOnEditorActionListener((TextView.OnEditorActionListener)(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Forwards only the action id; the boolean return tells the TextView whether the
                // action was handled.
                return target.onInputFieldAction(actionId);
            }
        }));
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            ((TextView)this.editTextView).setOnEditorActionListener((TextView.OnEditorActionListener)null);
            this.editTextView = null;
        }
    }
}
