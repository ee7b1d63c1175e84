/*
 * Callback that updates the progress indicator from a stored mode. Zero sets state 0. Any other
 * value sets state 2 and passes the mode along, so 5 gives updateState(2, 5).
 */
package unnamed;

final class ProgressStateAction implements Callback {
   private final ProgressController controller;
   private final int mode;

   ProgressStateAction(ProgressController controller, int mode) {
      this.controller = controller;
      this.mode = mode;
   }

   @Override
   public final void call() {
      ProgressController progressController = this.controller;
      int mode = this.mode;
      if(mode == 0) {
         progressController.indicator.updateState(0);
      } else {
         progressController.indicator.updateState(2, mode);
      }
   }
}
