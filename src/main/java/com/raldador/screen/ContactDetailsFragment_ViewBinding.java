/*
 * Connects a ContactDetailsFragment to its inflated views. The two input layouts and the name
 * field are plain fields; the mobile field also sends editor actions to onMobileEditorAction, and
 * the save button also sends debounced clicks to onSaveClicked. unbind clears every field set
 * here, detaches both listeners and throws if called twice.
 */
package com.raldador.screen;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldador.R;

/** Binds the views and listeners of a {@link ContactDetailsFragment}. */
public class ContactDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ContactDetailsFragment target;

    /**
     * Kept so unbind can remove the editor listener again.
     */
    private View mobileEditorView;
    private View saveClickView;

    public ContactDetailsFragment_ViewBinding(ContactDetailsFragment target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing or has the wrong type; the string names
        // the field in that message.
        target.userNameInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout_contactName, "field 'userNameInputLayout'", TextInputLayout.class);
        target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.editText_contactName, "field 'userNameEditText'", TextInputEditText.class);
        target.mobileInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout_contactPhone, "field 'mobileInputLayout'", TextInputLayout.class);

        // One view serves as both field and listener source, so it is found once and then cast.
        mobileEditorView = Utils.findRequiredView(source, R.id.editText_contactPhone, "field 'mobileEditText' and method 'onMobileEditorAction'");
        target.mobileEditText = Utils.castView(mobileEditorView, R.id.editText_contactPhone, "field 'mobileEditText'", TextInputEditText.class);
        ((TextView) mobileEditorView).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the action id is forwarded; the fragment returns true when it handled Done.
                return target.onMobileEditorAction(i);
            }
        });

        saveClickView = Utils.findRequiredView(source, R.id.button_save, "field 'saveButton' and method 'onSaveClicked'");
        target.saveButton = Utils.castView(saveClickView, R.id.button_save, "field 'saveButton'", Button.class);
        // The debouncing listener drops rapid repeat taps on save.
        saveClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onSaveClicked();
            }
        });
    }

    @Override
    public final void unbind() {
        ContactDetailsFragment target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding counts as used even if a later
        // step fails.
        this.target = null;

        target.userNameInputLayout = null;
        target.userNameEditText = null;
        target.mobileInputLayout = null;
        target.mobileEditText = null;
        // Nulling the fragment's fields stops it from holding views after its view is destroyed.
        target.saveButton = null;

        ((TextView) mobileEditorView).setOnEditorActionListener(null);
        mobileEditorView = null;

        saveClickView.setOnClickListener(null);
        saveClickView = null;
    }
}
