package unnamed;

/**
 * The project's name for rx's FuncN.
 */
public interface ZipFunction<R> extends rx.functions.FuncN<R> {
}
