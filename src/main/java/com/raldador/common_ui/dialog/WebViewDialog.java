/*
 * Shows HTML content in a WebView inside a cancelable AlertDialog titled with a postcode.
 * newInstance stores both strings as arguments. onSetup converts the HTML to plain text, wraps it
 * in a styled page whose font URL comes from a string resource, and keeps the postcode.
 * onCreateDialog binds the WebView and loads that page, so it relies on onSetup having run first.
 */
package com.raldador.common_ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.BaseDialogFragment;
import unnamed.HtmlCompat;

public class WebViewDialog extends BaseDialogFragment {

    public static WebViewDialog newInstance(String postcode, String html) {
        Bundle bundle = new Bundle();
        bundle.putString("POSTCODE", postcode);
        bundle.putString("DIALOG_CONTENT", html);

        WebViewDialog dialog = new WebViewDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Bound by ButterKnife in onCreateDialog and cleared through the unbinder in onDestroyView.
     */
    @BindView(2131756233)
    WebView webView;

    private String htmlContent;
    private String postcode;
    private Unbinder unbinder;
    private DialogInterface.OnDismissListener onDismissListener;

    @Override
    public final void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("DIALOG_CONTENT")) {
                htmlContent = args.getString("DIALOG_CONTENT");
                // The content is reduced to its text before wrapping; for example, "<b>Open</b>"
                // becomes "Open" inside the div, so markup in the content is not rendered.
                htmlContent = String.format("<html>" +
                                "<style> @font-face{" +
                                "font-family:'CorpidLight';" +
                                "src:url('%s');" +
                                "}" +
                                "body { " +
                                "color:#343b46; " +
                                "font-size:14px; " +
                                "font-family:'CorpidLight'" +
                                "}</style>" +
                                "<head></head>" +
                                "<body>" +
                                "<div id=\"foo\">" +
                                "%s" +
                                "</div>" +
                                "</body>" +
                                "</html>",
                        getString(2131296836), HtmlCompat.fromHtml(htmlContent).toString());
            }

            if (args.containsKey("POSTCODE")) {
                postcode = args.getString("POSTCODE");
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view =  View.inflate(getActivity(), 2130968911, null);
        unbinder = ButterKnife.bind(this, view);

        webView.loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html", "UTF-8", "");
        // A transparent background lets the dialog's own background show through the page.
        webView.setBackgroundColor(0x00000000);

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setTitle(postcode)
                .setView(view)
                .setPositiveButton(2131296904, null)
                .create();

        // Together with setCancelable(true), this lets a touch outside the dialog close it.
        alertDialog.setCanceledOnTouchOutside(true);

        return alertDialog;
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets webView to null through the generated binding.
        unbinder.unbind();

        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is called after the base handling, and only when one is present.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
