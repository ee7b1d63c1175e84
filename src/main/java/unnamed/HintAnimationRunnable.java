/*
 * A Runnable that switches the hint animation of the given input layout on when it runs.
 */
package unnamed;

import com.raldador.common_ui.widget.InputLayout;

public final class HintAnimationRunnable implements Runnable {
  private final InputLayout inputLayout;

  @Override public final void run() {
    inputLayout.setHintAnimationEnabled(true);
  }

  public HintAnimationRunnable(InputLayout inputLayout) {
    this.inputLayout = inputLayout;
  }
}
