/*
 * Consumer that ignores its argument and pushes ADD to the NotificationFeeds state subject,
 * telling its observers that a feed was added.
 */
package unnamed;

import com.raldador.function.notifications.NotificationFeeds;

public final class FeedAddNotifier implements Consumer {
	private final NotificationFeeds feeds;

	@Override
	public final void accept(Object arg) {
		feeds.getStateSubject().onNext(FeedChangeType.ADD);
	}

	public FeedAddNotifier(NotificationFeeds feeds) {
		this.feeds = feeds;
	}
}
