package unnamed;

/**
 * Push opt-in status.
 */
public enum SubscriptionStatus {
    SUBSCRIBED,
    UNSUBSCRIBED
}
