package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.raldador.screen.MaintenanceActivity;
import com.squareup.otto.Subscribe;

/**
 * Registered on the bus while its activity is resumed: a 503 opens the maintenance screen with the
 * link of the screen to come back to.
 */
public final class MaintenanceRedirect {

    private final Activity activity;
    private final UriProvider uriProvider;

    public MaintenanceRedirect(Activity activity, UriProvider uriProvider) {
        this.activity = activity;
        this.uriProvider = uriProvider;
    }

    /**
     * The maintenance screen itself gets the new intent on top; any other screen is replaced by it,
     * since leaving maintenance reopens the link.
     */
    @Subscribe
    public void onMaintenance(MaintenanceEvent event) {
        Intent intent = new Intent(activity, MaintenanceActivity.class);
        intent.setData(uriProvider.getUri());
        if (activity instanceof MaintenanceActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
    }

    public interface UriProvider {
        Uri getUri();
    }
}
