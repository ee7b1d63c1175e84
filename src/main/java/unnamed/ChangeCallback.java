/*
 * Forwards a content change reported by the differ in OptionList.updateOptions to the owner's
 * change stream as a tag-4 TaggedValue of position and count.
 */
package unnamed;

final class ChangeCallback implements BiHandler {
	private final OptionList owner;

	ChangeCallback(OptionList owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void handle(Object first, Object second) {
		OptionList owner = this.owner;
		Integer position = (Integer) first;
		Integer count = (Integer) second;
		owner.getChanges().onNext(new TaggedValue(4, position.intValue(), count.intValue()));
	}
}
