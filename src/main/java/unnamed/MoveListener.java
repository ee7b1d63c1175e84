/*
 * Forwards a move callback from the diff dispatcher to the item list's change stream, tagged with
 * kind 4.
 */
package unnamed;

final class MoveListener implements BiConsumer<Integer, Integer> {

    private final ItemList itemList;

    @Override
    public final void accept(Integer num, Integer num2) {
        this.itemList.getChanges().onNext(new TaggedValue(4, num, num2));
    }

    MoveListener(final ItemList itemList) {
        this.itemList = itemList;
    }
}
