/*
 * Tap handler for the wrong-order card: it tells the listener that WRONG_ORDER was chosen and
 * passes the fragment's live chat flag as read at tap time.
 */
package unnamed;

import android.view.View;

final class WrongOrderClickListener implements View.OnClickListener {
  final HelpFragment.HelpListener listener;
  final HelpFragment fragment;

  @Override
  public final void onClick(View view) {
    this.listener.onOrderTypeSelected(OrderHelpFragment.ArticleType.WRONG_ORDER, HelpFragment
      .isLiveChatAvailable(fragment));
  }

  WrongOrderClickListener(HelpFragment.HelpListener listener, HelpFragment fragment) {
    this.listener = listener;
    this.fragment = fragment;
  }
}
