package unnamed;

/**
 * Passes every basket change that carries a value.
 */
final class AbandonedCartFilter implements Mapper<Cart.CartChange, Boolean> {
    static final AbandonedCartFilter INSTANCE = new AbandonedCartFilter();

    private AbandonedCartFilter() {
    }

    @Override
    public final Boolean apply(Cart.CartChange change) {
        return change != null;
    }
}
