package unnamed;

/**
 * Func2 whose method is named map.
 */
public interface BiMapper<A, B, R> extends Func2<A, B, R> {
    R map(A a, B b);

    @Override
    default R apply(A a, B b) {
        return map(a, b);
    }
}
