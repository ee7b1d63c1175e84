package unnamed;

import java.util.List;

/**
 * Shared parent of the resolver, event and campaign listener interfaces.
 */
public interface MessageListener {

    /**
     * Invoked with an updated list of messages.
     *
     * @param messages The updated messages.
     */
    void onMessages(List<Message> messages);
}
