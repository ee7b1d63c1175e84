/*
 * Callback that applies a visibility value, fixed at construction, to the progress controller's
 * indicator. The value is passed through unchanged.
 */
package unnamed;

final class ProgressVisibilityAction implements Callback {
   private final ProgressController controller;
   private final int visibility;

   ProgressVisibilityAction(ProgressController controller, int visibility) {
      this.controller = controller;
      this.visibility = visibility;
   }

   @Override
   public final void call() {
      ProgressController progressController = this.controller;
      int visibility = this.visibility;
      progressController.indicator.setVisibility(visibility);
   }
}
