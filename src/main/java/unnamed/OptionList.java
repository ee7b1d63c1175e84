/*
 * Holds the order's options and publishes fine-grained edits when the list is replaced.
 * updateOptions diffs the old and new lists, treating items as the same when type and text match.
 * It then installs the new list and dispatches insert (1), remove (2), move (3) and change (4)
 * TaggedValues on the change stream. The stream is created lazily and is transient, so a
 * deserialized list gets a fresh one on its first getChanges call.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import rx.subjects.PublishSubject;

public final class OptionList implements Serializable {
	private transient PublishSubject<TaggedValue> changeStream;
	public List<OrderOption> options;

	public OptionList(List<OrderOption> options) {
		super();
		this.options = options;
	}

	OptionList() {
		super();
		this.options = new ArrayList<OrderOption>();
	}

	static final Boolean alwaysFalse() {
		return false;
	}

	public final PublishSubject<TaggedValue> getChanges() {
		if(this.changeStream == null) {
			this.changeStream = PublishSubject.create();
		}

		return this.changeStream;
	}

	public final List<OrderOption> getOptions() {
		return this.options;
	}

	/**
	 * A missing type yields 0 rather than a parse of null.
	 */
	public final float getAmount(String type) {
		OrderOption option = this.findByType(type);
		return option == null ? 0f : MathUtils.parseFloat(option.amount);
	}

	/**
	 * Returns the first option whose type matches, or null when the list is empty or nothing
	 * matches.
	 */
	public final OrderOption findByType(String type) {
		if(!this.options.isEmpty()) {
			Iterator<OrderOption> iterator = this.options.iterator();
			OrderOption option;
			do {
				if(!iterator.hasNext()) {
					return null;
				}

				option = iterator.next();
			}
			while(!option.hasType(type));
			return option;
		}

		return null;
	}

	/**
	 * Out-of-range positions such as -1 or size() give null instead of throwing.
	 */
	public final OrderOption get(int position) {
		return position >= 0 && this.options.size() > position ? this.options.get(position) : null;
	}

	public final void updateOptions(List<OrderOption> newOptions) {
		Differ.DiffResult result = DiffHelper.calculateDiff(new DiffHelper.ListDiffCallback<>(this.options, newOptions, (first, second) -> first.type.equals(second.type) && first.text.equals(second.text), FalseSupplier.INSTANCE));
		DiffHelper.UpdateDispatcher dispatcher = new DiffHelper.UpdateDispatcher(result);
		dispatcher.insertListener = new AddCallback(this);
		dispatcher.removeListener = new RemoveCallback(this);
		dispatcher.changeListener = new ChangeCallback(this);
		dispatcher.moveListener = new MoveCallback(this);
		// The new list is installed before dispatch, so listeners that read options see the
		// updated contents.
		this.options = newOptions;
		dispatcher.dispatchUpdates();
	}

}
