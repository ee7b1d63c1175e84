package unnamed;

/**
 * A pair of values.
 */
public final class gy<F, S> {
    public final F a;
    public final S b;

    public gy(F a, S b) {
        this.a = a;
        this.b = b;
    }

    public static <F, S> gy<F, S> a(F a, S b) {
        return new gy<>(a, b);
    }
}
