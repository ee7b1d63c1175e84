/*
 * OnSubscribe that emits the NotificationFeeds DAO once and completes, or passes any exception
 * from feedDao() to the subscriber's onError. Its output is the FeedDao input that
 * FeedDeleteNotifier, FeedUpdateNotifier and UnreadCountProvider take.
 */
package unnamed;

import com.raldador.function.notifications.NotificationFeeds;
import rx.Observable;
import rx.Subscriber;

public final class FeedListEmitter implements Observable.OnSubscribe {
	private final NotificationFeeds feeds;

	@Override
	public final void call(Object emitter) {
		NotificationFeeds feeds = this.feeds;
		Subscriber _emitter = (Subscriber) emitter;
		try {
			_emitter.onNext(feeds.feedDao());
			_emitter.onCompleted();
		} catch (Exception fetchError) {
			_emitter.onError(fetchError);
		}
	}

	public FeedListEmitter(NotificationFeeds feeds) {
		this.feeds = feeds;
	}
}
