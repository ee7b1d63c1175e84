package unnamed;

/**
 * Kinds of change published on the NotificationFeeds state subject.
 */
public enum FeedChangeType {
	ADD, // add a feed
	DELETE, // delete some old feeds
	UPDATE, // mark some unread feeds as read
	RUNNING
}
