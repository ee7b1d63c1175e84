/*
 * Cleanup that runs when a search subscription ends: it clears the fragment's pendingSearch and
 * removes the captured subscription from the fragment's subscriptions.
 */
package unnamed;

import com.raldador.screen.restaurant_list.SearchResultsFragment;
import rx.Subscription;

public final class SubscriptionCleanupAction implements Action2 {
  private final SearchResultsFragment fragment;
  private final Subscription subscription;

  @Override
  public final void call() {
    SearchResultsFragment it = fragment;
    Subscription subscription = this.subscription;
    it.pendingSearch = null;
    // Only the instance captured at construction is removed, so the action must be built with the
    // same subscription that was added.
    it.subscriptions.remove(subscription);
  }

  public SubscriptionCleanupAction(SearchResultsFragment fragment,
    Subscription subscription) {
    this.fragment = fragment;
    this.subscription = subscription;
  }
}
