/*
 * Forwards an insert callback from the diff dispatcher to the item list's change stream, tagged
 * with kind 1.
 */
package unnamed;

final class InsertListener implements BiConsumer<Integer, Integer> {

    private final ItemList itemList;

    @Override
    public final void accept(Integer num, Integer num2) {
        this.itemList.getChanges().onNext(new TaggedValue(1, num, num2));
    }

    InsertListener(final ItemList itemList) {
        this.itemList = itemList;
    }
}
