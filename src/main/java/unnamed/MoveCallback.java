/*
 * Forwards a move reported by the differ in OptionList.updateOptions to the owner's change stream
 * as a tag-3 TaggedValue of the from and to positions.
 */
package unnamed;

final class MoveCallback implements BiListener {
	private final OptionList owner;

	MoveCallback(OptionList owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void accept(Object first, Object second) {
		OptionList owner = this.owner;
		Integer fromPosition = (Integer) first;
		Integer toPosition = (Integer) second;
		owner.getChanges().onNext(new TaggedValue(3, fromPosition.intValue(), toPosition.intValue()));
	}
}
