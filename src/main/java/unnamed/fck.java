package unnamed;

/**
 * rx's FuncN with the method named a.
 */
public interface fck<R> extends rx.functions.FuncN<R> {
    R a(Object... args);

    @Override
    default R call(Object... args) {
        return a(args);
    }
}
