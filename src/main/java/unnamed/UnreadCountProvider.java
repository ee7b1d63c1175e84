/*
 * Maps a FeedDao to its count of unread feeds newer than NotificationFeeds.getCutoffMillis().
 */
package unnamed;

import com.raldador.function.notifications.NotificationFeeds;

public final class UnreadCountProvider implements Function {
	private final NotificationFeeds feeds;

	@Override
	public final Object apply(Object obj) {
		return ((FeedDao) obj).countUnreadSince(NotificationFeeds.getCutoffMillis());
	}

	public UnreadCountProvider(NotificationFeeds feeds) {
		this.feeds = feeds;
	}
}
