/*
 * Action that turns the maintenance activity's refreshing state off when called;
 * MaintenanceEnableAction turns it on.
 */
package unnamed;

public final class MaintenanceDisableAction implements rx.functions.Action0 {
    private final com.raldador.screen.MaintenanceActivity activity;

    public MaintenanceDisableAction(com.raldador.screen.MaintenanceActivity activity) {
        this.activity = activity;
    }

    @java.lang.Override
    public final void call() {
        activity.setRefreshing(false);
    }
}
