package unnamed;

/**
 * Two-argument form of Function; the Bind adapters fix one argument to get a Function.
 */
public interface BiFunction<A, B, R> {
    public R apply(final A a, final B b);
}
