/*
 * Shared stateless mapper that casts its input to MenuItem4 and returns its globalIndex field.
 */
package unnamed;

public final class MenuItemRawFieldFunction implements Mapper {
    public static final Mapper INSTANCE = new MenuItemRawFieldFunction();

    @Override
    public final Object apply(Object object) {
        MenuItem4 menuItem = (MenuItem4) object;
        return menuItem.globalIndex;
    }

    private MenuItemRawFieldFunction() {
    }
}
