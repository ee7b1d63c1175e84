/*
 * Computes list diffs through a static Differ, and calculateDiff returns null until one is
 * assigned. Data flows from a ListDiffCallback, which adapts two lists and two BiFunction
 * comparators and treats a null list as empty. calculateDiff turns it into a DiffResult. An
 * UpdateDispatcher then replays that result's insert, remove, move and change events to optional
 * BiConsumer listeners.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.util.List;

import unnamed.Differ.DiffCallback;
import unnamed.Differ.DiffResult;
import unnamed.Differ.ListUpdateCallback2;

/**
 * Readability and autocomplete helper classes for using {@link Differ}
 */
public final class DiffHelper {
	/**
	 * Must be assigned before calculateDiff yields a result; as a public static field, all callers
	 * share it.
	 */
	public static Differ differ;

	/**
	 * Calculates the diff between 2 lists
	 *
	 * @param diffCallback The callback handling this calculation
	 *
	 * @return The calculated result, or null if no {@link Differ} is set
	 */
	@Nullable
	public static DiffResult calculateDiff(final DiffCallback diffCallback) {
		if (differ != null) {
			return differ.calculateDiff(diffCallback);
		} else {
			return null;
		}
	}

	/**
	 * A dispatcher to easily dispatch updates
	 */
	public final static class UpdateDispatcher {
		@Nullable
		public BiConsumer<Integer, Integer> insertListener;
		@Nullable
		public BiConsumer<Integer, Integer> removeListener;
		@Nullable
		public BiConsumer<Integer, Integer> moveListener;
		@Nullable
		public BiConsumer<Integer, Integer> changeListener;

		/**
		 * Must not be null, because dispatchUpdates dereferences it without a check.
		 */
		private DiffResult result;

		public UpdateDispatcher(final DiffResult result) {
			this.result = result;
		}

		/**
		 * Dispatch the underlying change events
		 */
		public final void dispatchUpdates() {
			// Each listener field is read when its event fires, not copied here; a null listener
			// simply drops its events.
			result.dispatchUpdatesTo(new ListUpdateCallback2() {
				@Override
				public final void onInserted(final int position, final int count) {
					if (insertListener != null) {
						insertListener.accept(position, count);
					}
				}

				@Override
				public final void onRemoved(final int position, final int count) {
					if (removeListener != null) {
						removeListener.accept(position, count);
					}
				}

				@Override
				public final void onMoved(final int fromPosition, final int toPosition) {
					if (moveListener != null) {
						moveListener.accept(fromPosition, toPosition);
					}
				}

				@Override
				public final void onChanged(final int position, final int count) {
					if (changeListener != null) {
						changeListener.accept(position, count);
					}
				}
			});
		}
	}

	public final static class ListDiffCallback<T> extends DiffCallback {
		private List<T> oldList;
		private List<T> newList;

		private BiFunction<T, T, Boolean> itemsSame;
		private BiFunction<T, T, Boolean> contentsSame;

		public ListDiffCallback(final List<T> oldList, final List<T> newList, final BiFunction<T, T, Boolean> itemsSame, final BiFunction<T, T, Boolean> contentsSame) {
			this.oldList = oldList;
			this.newList = newList;
			this.itemsSame = itemsSame;
			this.contentsSame = contentsSame;
		}

		@Override
		public final int getOldListSize() {
			// A null list counts as size 0; with a null old list and a two-item new list the sizes
			// are 0 and 2.
			return oldList != null ? oldList.size() : 0;
		}

		@Override
		public final int getNewListSize() {
			return newList != null ? newList.size() : 0;
		}

		@Override
		public final boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
			// itemsSame is applied without a null check, unlike contentsSame below.
			return itemsSame.apply(oldList.get(oldItemPosition), newList.get(newItemPosition));
		}

		@Override
		public final boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
			// With no contentsSame, any pair judged to be the same item also counts as having
			// unchanged content.
			return contentsSame != null ? contentsSame.apply(oldList.get(oldItemPosition), newList.get(newItemPosition)) : true;
		}
	}
}
