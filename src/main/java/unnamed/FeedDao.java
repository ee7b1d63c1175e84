package unnamed;

import com.raldador.function.notifications.Feed;

import java.util.List;

public interface FeedDao {
	List<Feed> getAllFeeds();

	/**
	 * Counts unread feeds stamped strictly after cutoffMillis.
	 */
	int countUnreadSince(long cutoffMillis);

	void insert(Feed feed);

	int deleteOlderThan(long timestamp);

	/**
	 * Mark all unread notifications as read.
	 *
	 * @return the number of feeds marked as read
	 */
	int markAllAsRead();
}
