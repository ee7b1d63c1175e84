/*
 * Shows a web page in a WebView, with a progress bar covering it until the page finishes loading.
 * On each resume it signs the current user in on an IO thread and, back on the main thread, loads
 * the address from DebugActivity.getKillSwitchUrl with the session token (or a fixed placeholder
 * if sign-in fails) appended as the URL fragment. The sign-in subscription is released on pause.
 * Views are looked up through findCachedView, which memoises findViewById results by id.
 */
package com.raldador.screen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.raldador.screen.debug.DebugActivity;

import java.util.HashMap;

import rx.schedulers.Schedulers;

import com.raldador.R;
import unnamed.UserSession;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.Consumer;

public final class AppClosedActivity extends FragmentActivity {
    /**
     * Lazily created map from view id to View, filled by findCachedView.
     */
    private HashMap viewCache;

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2130968603);
        WebView webView = (WebView) this.findCachedView(R.id.webView);
        // The client is installed before any load, so the first page's finish callback can swap
        // the spinner for the page.
        webView.setWebViewClient((WebViewClient) (new WebViewClient() {
            @Override
            public final void onPageFinished(WebView view, String url) {
                WebView pageWebView = (WebView) AppClosedActivity.this.findCachedView(R.id.webView);
                pageWebView.setVisibility(View.VISIBLE);
                ProgressBar pageLoadingView =
                        (ProgressBar) AppClosedActivity.this.findCachedView(R.id.loadingView);
                pageLoadingView.setVisibility(View.GONE);
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation inside the page is handed to an external ACTION_VIEW activity,
                // and returning true stops the WebView itself from following the link.
                AppClosedActivity.this
                        .startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        }));
        WebView settingsWebView = (WebView) this.findCachedView(R.id.webView);
        WebSettings settings = settingsWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView = (WebView) this.findCachedView(R.id.webView);
        // The WebView starts hidden and the loading view shown; onPageFinished reverses both.
        webView.setVisibility(View.GONE);
        ProgressBar loadingView = (ProgressBar) this.findCachedView(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);
    }

    private Subscription subscription;

    @Override
    protected final void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads the page with a freshly
        // obtained token.
        Subscription tokenSubscription = UserSession.getCurrent().signIn().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                    @Override
                    public final void accept(Object o) {
                        // The token is read from the session after sign-in succeeds; the emitted
                        // value is ignored.
                        loadPageWithToken(
                                AppClosedActivity.this,
                                UserSession.getCurrent().getToken().getValue());
                    }
                }, new Consumer() {
                    @Override
                    public final void accept(Object o) {
                        // On sign-in failure the page still loads, with this placeholder in place
                        // of a token.
                        loadPageWithToken(AppClosedActivity.this, "no-token-available");
                    }
                });
        subscription = tokenSubscription;
    }

    @Override
    protected final void onPause() {
        // The field is still null if onPause runs before any onResume.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }

        super.onPause();
    }

    public static final void loadPageWithToken(AppClosedActivity appClosedActivity, String token) {
        String OPEN_FOOT_URL = DebugActivity.getKillSwitchUrl(appClosedActivity,
                "https://shop.example/");
        WebView webView = (WebView) appClosedActivity.findCachedView(R.id.webView);
        // The token follows a "#", e.g. the base address plus "#abc123".
        webView.loadUrl(OPEN_FOOT_URL + "#" + token);
    }

    public final View findCachedView(int id) {
        // Created on first use.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A miss calls findViewById; a null result is also stored, but get returns null for it, so
        // a missing id is looked up again on each call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
