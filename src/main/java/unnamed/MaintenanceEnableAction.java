package unnamed;

public final class MaintenanceEnableAction implements fca {
    private final com.raldador.screen.MaintenanceActivity activity;

    public MaintenanceEnableAction(com.raldador.screen.MaintenanceActivity activity) {
        this.activity = activity;
    }

    @java.lang.Override
    public final void call() {
        activity.setRefreshing(true);
    }
}
