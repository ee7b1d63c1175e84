/*
 * Binds PostcodeInputDialog's input-field editor action to its onInputFieldAction on top of the
 * base binding. The super constructor first sets a listener on the same view; this one replaces
 * it, and both dispatch to the same overridden method. unbind clears this binding's fields and
 * then the base's, and it throws on a second call.
 */
package com.raldador.common_ui.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

public class PostcodeInputDialog_ViewBinding extends InputDialog_ViewBinding {
    private PostcodeInputDialog target;
    private View editTextView;

    public PostcodeInputDialog_ViewBinding(PostcodeInputDialog target, View source) {
        super(target, source);

        this.target = target;
        View view;
        view = Utils.findRequiredView(source, 2131755640, "method 'onInputFieldAction'");
        this.editTextView = view;
        ((TextView)view).setOnEditorActionListener((android.widget.TextView.OnEditorActionListener)(new android.widget.TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                return target.onInputFieldAction(actionId);
            }
        }));
    }

    @Override
    public final void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            ((TextView)this.editTextView).setOnEditorActionListener((TextView.OnEditorActionListener)null);
            editTextView = null;
            super.unbind();
        }
    }
}
