/*
 * Assigns the dialog's webView field from the bound view and clears it on unbind.
 * findRequiredViewAsType throws if the view is missing or is not a WebView; a second unbind throws
 * because target is already null.
 */
package com.raldador.common_ui.dialog;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class WebViewDialog_ViewBinding implements Unbinder {
    private WebViewDialog target;

    public WebViewDialog_ViewBinding(WebViewDialog target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, 2131756233, "field 'webView'", WebView.class);
    }

    @Override
    public final void unbind() {
        WebViewDialog boundTarget = this.target;
        if (boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            boundTarget.webView = null;
        }
    }
}
