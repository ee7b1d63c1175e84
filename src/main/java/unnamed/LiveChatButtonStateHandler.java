/*
 * Applies an incoming Boolean to both the enabled and the clickable state of the dialog's positive
 * button, so a false value blocks taps on it.
 */
package unnamed;

import com.raldador.screen.help.feedback.StartLiveChatDialog;

public final class LiveChatButtonStateHandler implements Consumer {
  private final StartLiveChatDialog dialog;

  @Override
  public final void accept(Object value) {
    dialog.positiveButton.setEnabled(((Boolean) value).booleanValue());
    dialog.positiveButton.setClickable(((Boolean) value).booleanValue());
  }

  public LiveChatButtonStateHandler(StartLiveChatDialog dialog) {
    this.dialog = dialog;
  }
}
