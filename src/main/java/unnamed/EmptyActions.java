package unnamed;

/**
 * The no-op action (see EmptyAction2).
 */
public final class EmptyActions {
    public static <T> EmptyAction2<T> empty() {
        return EmptyAction2.empty();
    }

    private EmptyActions() {
    }
}
