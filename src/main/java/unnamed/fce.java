package unnamed;

/**
 * The no-op action: a() gives the shared b.
 */
public final class fce {
    private static final b INSTANCE = new b();

    @SuppressWarnings("unchecked")
    public static <T> b<T> a() {
        return INSTANCE;
    }

    /**
     * Does nothing, with or without an argument.
     */
    public static final class b<T> implements rx.functions.Action0, rx.functions.Action1<T> {
        @Override
        public final void call() {
        }

        @Override
        public final void call(T t) {
        }

        private b() {
        }
    }

    private fce() {
    }
}
