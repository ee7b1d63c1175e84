package unnamed;

/**
 * Function whose method is named a.
 */
public interface fcg<T, R> extends Function<T, R> {
    R a(T t);

    @Override
    default R apply(T t) {
        return a(t);
    }
}
