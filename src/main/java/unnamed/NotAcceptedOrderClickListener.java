/*
 * Tap handler for the not-accepted-order card: it tells the listener that NOT_ACCEPTED_ORDER was
 * chosen and passes the fragment's live chat flag as read at tap time.
 */
package unnamed;

import android.view.View;

final class NotAcceptedOrderClickListener implements View.OnClickListener {
  final HelpFragment.HelpListener listener;
  final HelpFragment fragment;

  @Override
  public final void onClick(View view) {
    this.listener.onOrderTypeSelected(OrderHelpFragment.ArticleType.NOT_ACCEPTED_ORDER, HelpFragment
      .isLiveChatAvailable(fragment));
  }

  NotAcceptedOrderClickListener(HelpFragment.HelpListener listener, HelpFragment fragment) {
    this.listener = listener;
    this.fragment = fragment;
  }
}
