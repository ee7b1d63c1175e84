package unnamed;

/**
 * Leaves the maintenance screen on any event. It reopens the link the activity was started with,
 * using custom enter and exit animation resources, then finishes the activity. If the starting
 * intent had no data, the null URI is passed on as is.
 */
public final class MaintenanceExitConsumer implements Consumer {
    private final com.raldador.screen.MaintenanceActivity activity;

    public MaintenanceExitConsumer(com.raldador.screen.MaintenanceActivity activity) {
        this.activity = activity;
    }

    @java.lang.Override
    public final void accept(java.lang.Object viewEvent) {
        com.raldador.screen.MaintenanceActivity activity = this.activity;
        android.os.Bundle options = ActivityOptionsCompat.makeCustomAnimation(activity, 2131034136, 2131034137).toBundle();
        AppLinks.startViewIntentWithOptions(activity, activity.getIntent().getData(), null, options);
        activity.finish();
    }
}
