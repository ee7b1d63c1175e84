/*
 * Tap handler for the late-order card: it tells the listener that LATE_ORDER was chosen and passes
 * the fragment's live chat flag as read at tap time.
 */
package unnamed;

import android.view.View;

final class LateOrderClickListener implements View.OnClickListener {
  final HelpFragment.HelpListener listener;
  final HelpFragment fragment;

  @Override
  public final void onClick(View view) {
    this.listener.onOrderTypeSelected(OrderHelpFragment.ArticleType.LATE_ORDER, HelpFragment
      .isLiveChatAvailable(fragment));
  }

  LateOrderClickListener(HelpFragment.HelpListener listener, HelpFragment fragment) {
    this.listener = listener;
    this.fragment = fragment;
  }
}
