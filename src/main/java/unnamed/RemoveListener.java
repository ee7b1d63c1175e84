/*
 * Forwards a remove callback from the diff dispatcher to the item list's change stream, tagged
 * with kind 2.
 */
package unnamed;

final class RemoveListener implements BiConsumer<Integer, Integer> {

    private final ItemList itemList;

    @Override
    public final void accept(Integer num, Integer num2) {
        this.itemList.getChanges().onNext(new TaggedValue(2, num, num2));
    }

    RemoveListener(final ItemList itemList) {
        this.itemList = itemList;
    }
}
