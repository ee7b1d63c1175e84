/*
 * Shared stateless mapper that casts its input to MenuItem4 and returns that item's name field.
 */
package unnamed;

public final class ItemFieldFunction implements Mapper {
    public static final Mapper INSTANCE = new ItemFieldFunction();

    @Override
    public final Object apply(Object object) {
        MenuItem4 item = (MenuItem4) object;
        return item.name;
    }

    private ItemFieldFunction() {
    }
}
