package unnamed;

import rx.functions.Action0;
import rx.functions.Actions;

/**
 * An action that does nothing, with or without an argument, under the names the callers use.
 */
public final class EmptyAction2<T> implements Action2, Consumer<T> {
    private static final EmptyAction2 INSTANCE = new EmptyAction2();

    @SuppressWarnings("unchecked")
    public static <T> EmptyAction2<T> empty() {
        return INSTANCE;
    }

    public static <T> EmptyAction2<T> get() {
        return empty();
    }

    public static <T> EmptyAction2<T> instance() {
        return empty();
    }

    public static <T> EmptyAction2<T> create() {
        return empty();
    }

    public static <T> EmptyAction2<T> a() {
        return empty();
    }

    /**
     * Runs the given action for any argument.
     */
    public static <T> rx.functions.Action1<T> wrap(Action0 action) {
        return Actions.toAction1(action);
    }

    @Override
    public final void call() {
    }

    @Override
    public final void accept(T t) {
    }

    private EmptyAction2() {
    }
}
