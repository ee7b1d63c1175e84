package unnamed;

/**
 * Through MessageListener, implementations receive full message list updates as well as handling
 * single messages.
 */
public interface CampaignListener extends MessageListener {
    /**
     * Checks whether this listener accepts the given message.
     *
     * @param message The message object to check.
     * @return True if accepts, false if not.
     */
    boolean accepts(Message message);

    /**
     * Invoked when this listener should handle a message.
     *
     * @param message   The incoming message.
     * @param timeoutMs The timeout for the message.
     */
    void onMessage(Message message, long timeoutMs);
}
