package unnamed;

/**
 * BiConsumer under another name.
 */
public interface BiListener<A, B> extends BiConsumer<A, B> {
}
