package unnamed;

/**
 * Three values taken together.
 */
final class fag<A, B, C> {
    final A a;
    final B b;
    final C c;

    fag(A a, B b, C c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
