/*
 * Click listener that passes every click to ProgressController.retry. It passes the stored
 * activity, not the clicked view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

final class ActivityClickForwarder implements View.OnClickListener {
   private final Activity activity;

   ActivityClickForwarder(Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ProgressController.retry(this.activity);
   }
}
