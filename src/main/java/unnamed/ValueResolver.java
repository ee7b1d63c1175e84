package unnamed;

/**
 * Through MessageListener, implementations also receive every updated message list.
 */
public interface ValueResolver extends MessageListener {
    /**
     * Resolves a value for a message.
     *
     * @param message The message that needs a value resolved.
     * @return The resolved value.
     */
    String resolve(Message message);
}
