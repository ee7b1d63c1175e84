/*
 * Lets the Button SDK open a deep link by starting its intent from the stored context. When there
 * is no deep link, it does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.usebutton.sdk.Button;

public final class ButtonDeepLinkListener implements Button.DeepLinkListener {
   final Context context;

   public ButtonDeepLinkListener(Context context) {
      this.context = context;
   }

   @Override
   public final void onDeepLink(Intent intent) {
      this.context.startActivity(intent);
   }

   @Override
   public final void onNoDeepLink() {
   }
}
