/*
 * DialogInterface button handler that calls submitEmail on the dialog whatever button index is
 * passed, matching LiveChatSubmitClickListener for plain view taps.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.help.feedback.StartLiveChatDialog;

public final class StartLiveChatClickListener implements DialogInterface.OnClickListener {
  private final StartLiveChatDialog dialog;

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    dialog.submitEmail();
  }

  public StartLiveChatClickListener(StartLiveChatDialog dialog) {
    this.dialog = dialog;
  }
}
