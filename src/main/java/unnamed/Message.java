package unnamed;

/**
 * A message of the in-app campaign layer, as CampaignListener, MessageListener and ValueResolver
 * receive it.
 */
public class Message {
}
