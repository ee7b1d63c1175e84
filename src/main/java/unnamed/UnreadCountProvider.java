package unnamed;

import com.raldador.function.notifications.NotificationFeeds;

public final class UnreadCountProvider implements fcg {
	private final NotificationFeeds feeds;

	@Override
	public final Object a(Object obj) {
		// Uses the same cutoff as deletion, so it counts only unread feeds that deletion keeps.
		return ((FeedDao) obj).countUnreadSince(NotificationFeeds.getCutoffMillis());
	}

	public UnreadCountProvider(NotificationFeeds feeds) {
		this.feeds = feeds;
	}
}
