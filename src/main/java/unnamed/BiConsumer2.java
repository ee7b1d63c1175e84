package unnamed;

/**
 * BiConsumer under another name.
 */
public interface BiConsumer2<A, B> extends BiConsumer<A, B> {
}
