/*
 * Callback that sets the controller's progress indicator to state 1.
 */
package unnamed;

final class ProgressShowAction implements Callback {
   private final ProgressController controller;

   ProgressShowAction(ProgressController controller) {
      this.controller = controller;
   }

   @Override
   public final void call() {
      this.controller.indicator.updateState(1);
   }
}
