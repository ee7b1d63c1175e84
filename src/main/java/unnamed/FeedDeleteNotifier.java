/*
 * Step for a stream of FeedDao values. It deletes feeds older than the NotificationFeeds cutoff,
 * pushes DELETE to the state subject only when at least one row was removed, and returns the same
 * DAO so the next step can use it.
 */
package unnamed;

import com.raldador.function.notifications.NotificationFeeds;

public final class FeedDeleteNotifier implements Function {
	private final NotificationFeeds feeds;

	@Override
	public final Object apply(Object argument) {
		NotificationFeeds feeds = this.feeds;
		FeedDao db = (FeedDao) argument;
		int affected = db.deleteOlderThan(NotificationFeeds.getCutoffMillis());
		if (affected > 0) {
			feeds.getStateSubject().onNext(FeedChangeType.DELETE);
		}
		return db;
	}

	public FeedDeleteNotifier(NotificationFeeds feeds) {
		this.feeds = feeds;
	}
}
