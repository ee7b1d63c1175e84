package unnamed;

import com.raldador.function.notifications.NotificationFeeds;

public final class FeedListEmitter implements fbh.a {
	private final NotificationFeeds feeds;

	@Override
	public final void a(Object emitter) {
		NotificationFeeds feeds = this.feeds;
		fbl _emitter = (fbl) emitter;
		// An exception from feedDao() or from the emitter calls is passed to the emitter rather
		// than thrown.
		try {
			_emitter.a(feeds.feedDao());
			_emitter.a();
		} catch (Exception fetchError) {
			_emitter.a(fetchError);
		}
	}

	public FeedListEmitter(NotificationFeeds feeds) {
		this.feeds = feeds;
	}
}
