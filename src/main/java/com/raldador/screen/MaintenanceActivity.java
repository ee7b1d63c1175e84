/*
 * A maintenance screen with a refresh control. While resumed it registers a MaintenanceRedirect on
 * the main-thread bus. A refresh click signs in on an IO thread, runs the enable action on
 * subscribe and the disable action on unsubscribe, and passes success to MaintenanceExitConsumer
 * while ignoring errors. setRefreshing cross-fades between the progress bar and the text.
 */
package com.raldador.screen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldador.R;

import rx.schedulers.Schedulers;

import unnamed.AnimationHelper;
import unnamed.MainThreadBus;
import unnamed.MaintenanceDeepLink;
import unnamed.MaintenanceDisableAction;
import unnamed.MaintenanceEnableAction;
import unnamed.MaintenanceExitConsumer;
import unnamed.MaintenanceRedirect;
import unnamed.UserSession;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

public class MaintenanceActivity extends AppCompatActivity {
    private Subscription refreshSubscription;
    /**
     * Registered in onResume and unregistered in onPause, so it gets bus events only while the
     * screen is in the foreground.
     */
    private MaintenanceRedirect networkMonitor;

    @BindView(R.id.refreshProgress) ProgressBar refreshProgress;
    @BindView(R.id.refreshText) TextView refreshText;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance);
        ButterKnife.bind(this);

        // Created once per activity and reused across resume cycles, so register and unregister
        // always see the same instance.
        networkMonitor = new MaintenanceRedirect(this, new MaintenanceDeepLink(this));
    }

    @Override protected void onPause() {
        if(refreshSubscription !=null) {
            // Cancels an in-flight refresh; the progress state is then reset explicitly.
            refreshSubscription.unsubscribe();
        }
        setRefreshing(false);
        MainThreadBus.getInstance().unregister(networkMonitor);
        super.onPause();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent resets the progress display, and setIntent makes getIntent return the new
        // intent.
        setRefreshing(false);

        setIntent(intent);
    }

    @Override protected void onResume() {
        super.onResume();
        MainThreadBus.getInstance().register(networkMonitor);
    }


    //- Click


    @OnClick void onRefreshClicked() {
        // Each click releases the held subscription before replacing it, so only one is live.
        // The enable and disable actions bracket the token fetch.
        if(refreshSubscription !=null) {
            refreshSubscription.unsubscribe();
        }
        refreshSubscription = UserSession.getCurrent().signIn().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(new MaintenanceEnableAction(this))
            .doOnUnsubscribe(new MaintenanceDisableAction(this))
            .subscribe(new MaintenanceExitConsumer(this), Actions.empty());
    }


    public final void setRefreshing(boolean showProgress) {
        if(showProgress) {
            // If the text is showing it cross-fades into the progress bar over the platform's
            // short animation time; otherwise the bar is simply made visible.
            if(refreshText.getVisibility()==View.VISIBLE) {
                AnimationHelper.crossFade(refreshProgress, refreshText,
                    getResources().getInteger(android.R.integer.config_shortAnimTime));
            } else {
                refreshProgress.setVisibility(View.VISIBLE);
            }
        } else {
            // Fades back to the text only when the bar is visible; otherwise the text is just
            // shown.
            if(refreshProgress.getVisibility()==View.VISIBLE) {
                AnimationHelper.crossFade(refreshText, refreshProgress,
                    getResources().getInteger(android.R.integer.config_shortAnimTime));
            } else {
                refreshText.setVisibility(View.VISIBLE);
            }
        }
    }
}
