/*
 * Handles a tap on the email-the-developers view: it records the EMAIL_DEV event with the
 * fragment's activity, then passes the fragment's current live chat flag to the listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class EmailDevClickListener implements View.OnClickListener {
  final HelpFragment.HelpListener listener;
  final HelpFragment fragment;

  @Override
  public final void onClick(View view) {
    HelpEvent.EMAIL_DEV.track((Context) fragment.getActivity());
    this.listener.onEmailDevelopersClicked(HelpFragment.isLiveChatAvailable(fragment));
  }

  EmailDevClickListener(HelpFragment.HelpListener listener, HelpFragment fragment) {
    this.listener = listener;
    this.fragment = fragment;
  }
}
