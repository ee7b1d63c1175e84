/*
 * Forwards a change callback from the diff dispatcher to the item list's change stream, tagged
 * with kind 3.
 */
package unnamed;

final class ChangeListener implements BiConsumer2<Integer, Integer> {

    private final ItemList itemList;

    @Override
    public final void accept(Integer num, Integer num2) {
        this.itemList.getChanges().onNext(new TaggedValue(3, num, num2));
    }

    ChangeListener(final ItemList itemList) {
        this.itemList = itemList;
    }
}
