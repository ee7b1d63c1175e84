/*
 * DiffUtil callback over an old and a new feed list; a null list counts as empty.
 */
package unnamed;

import android.support.v7.util.DiffUtil;

import com.raldador.function.notifications.Feed;

import java.util.List;

public final class FeedDiffCallback extends DiffUtil.Callback {
	private final List<Feed> oldFeeds;
	private final List<Feed> newFeeds;

	public FeedDiffCallback(List<Feed> oldFeeds, List<Feed> newFeeds) {
		this.oldFeeds = oldFeeds;
		this.newFeeds = newFeeds;
	}

	@Override
	public final int getOldListSize() {
		// With a null list the size is 0, so DiffUtil never calls the get-based checks on it.
		return oldFeeds == null ? 0 : oldFeeds.size();
	}

	@Override
	public final int getNewListSize() {
		return newFeeds == null ? 0 : newFeeds.size();
	}

	@Override
	public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
		// Both checks use Feed.equals, so two items match only when they are also equal in
		// content, and DiffUtil reports no in-place change for a matched item.
		return oldFeeds.get(oldItemPosition).equals(newFeeds.get(newItemPosition));
	}

	@Override
	public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		return oldFeeds.get(oldItemPosition).equals(newFeeds.get(newItemPosition));
	}
}
