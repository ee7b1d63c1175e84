/*
 * Supplies the data URI of the intent that launched the maintenance activity, or null when that
 * intent carries none.
 */
package unnamed;

import android.net.Uri;

import com.raldador.screen.MaintenanceActivity;

public final class MaintenanceDeepLink implements MaintenanceRedirect.UriProvider {
  private final MaintenanceActivity activity;

  @Override public final Uri getUri() {
    return activity.getIntent().getData();
  }

  public MaintenanceDeepLink(MaintenanceActivity activity) {
    this.activity = activity;
  }
}
