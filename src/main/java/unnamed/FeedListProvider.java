/*
 * Function that ignores its input and returns feeds.observeFeeds(), switching a stream over to the
 * feed observable.
 */
package unnamed;

import com.raldador.function.notifications.NotificationFeeds;

public final class FeedListProvider implements Function {
	private final NotificationFeeds feeds;

	@Override
	public final Object apply(Object ignored) {
		return feeds.observeFeeds();
	}

	public FeedListProvider(NotificationFeeds feeds) {
		this.feeds = feeds;
	}
}
