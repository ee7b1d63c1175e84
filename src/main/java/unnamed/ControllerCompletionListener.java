/*
 * When the chat fragment reports it is ready, this copies the unread agent message count into the
 * progress controller, then attaches the controller to the activity.
 */
package unnamed;

import android.app.Activity;

final class ControllerCompletionListener implements ZopimChatFragment.ReadyListener {
   private final Activity activity;
   private final ProgressController controller;

   ControllerCompletionListener(ProgressController controller, Activity activity) {
      this.controller = controller;
      this.activity = activity;
   }

   @Override
   public final void onReady() {
      ProgressController progressController = this.controller;
      Activity target = this.activity;
      // The count is set before attaching, so the controller already holds the current count when
      // it is attached.
      progressController.setUnreadCount(ZopimChatFragment.getUnreadAgentMessageCount());
      progressController.attachTo(target);
   }
}
