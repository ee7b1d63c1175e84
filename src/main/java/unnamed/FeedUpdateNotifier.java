/*
 * Marks every unread feed as read, pushes UPDATE to the state subject only if some row changed,
 * and returns the same DAO for the next step.
 */
package unnamed;

import com.raldador.function.notifications.NotificationFeeds;

public final class FeedUpdateNotifier implements Function {
	private final NotificationFeeds feeds;

	@Override
	public final Object apply(Object arg) {
		NotificationFeeds feeds = this.feeds;
		FeedDao db = (FeedDao) arg;
		int affected = db.markAllAsRead();
		// notify the subscribers
		if (affected > 0) {
			feeds.getStateSubject().onNext(FeedChangeType.UPDATE);
		}
		return db;
	}

	public FeedUpdateNotifier(NotificationFeeds feeds) {
		this.feeds = feeds;
	}
}
