package unnamed;

import android.support.v4.util.Pair;

/**
 * The support library's Pair, also made through of(first, second).
 */
public final class Pair2<F, S> extends Pair<F, S> {

    public Pair2(F first, S second) {
        super(first, second);
    }

    public static <A, B> Pair2<A, B> create(A first, B second) {
        return new Pair2<A, B>(first, second);
    }

    public static <A, B> Pair2<A, B> of(A first, B second) {
        return new Pair2<A, B>(first, second);
    }
}
