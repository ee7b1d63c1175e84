/*
 * View click handler that calls submitEmail on the start-live-chat dialog;
 * StartLiveChatClickListener does the same from a dialog button.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.help.feedback.StartLiveChatDialog;

public final class LiveChatSubmitClickListener implements View.OnClickListener {
  private final StartLiveChatDialog dialog;

  @Override
  public final void onClick(View view) {
    dialog.submitEmail();
  }

  public LiveChatSubmitClickListener(StartLiveChatDialog dialog) {
    this.dialog = dialog;
  }
}
