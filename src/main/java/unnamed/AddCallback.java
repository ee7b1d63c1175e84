/*
 * Forwards an insertion reported by the differ in OptionList.updateOptions to the owner's change
 * stream as a tag-1 TaggedValue of position and count.
 */
package unnamed;

final class AddCallback implements BiHandler {
	private final OptionList owner;

	AddCallback(OptionList owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void handle(Object first, Object second) {
		OptionList owner = this.owner;
		Integer position = (Integer) first;
		Integer count = (Integer) second;
		owner.getChanges().onNext(new TaggedValue(1, position.intValue(), count.intValue()));
	}
}
