package unnamed;

/**
 * Consumer whose method is named receive.
 */
public interface Receiver<T> extends Consumer<T> {
    void receive(T t);

    @Override
    default void accept(T t) {
        receive(t);
    }
}
