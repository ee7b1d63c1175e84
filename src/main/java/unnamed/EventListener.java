package unnamed;

/**
 * Through MessageListener, implementations also receive every updated message list.
 */
public interface EventListener extends MessageListener {

    /**
     * Invoked when there is a new Event.
     *
     * @param event The new Event, not necessarily a campaign event.
     */
    void onEvent(Event event);
}
