package unnamed;

/**
 * Posted on the bus when the API answers 419: the session has expired.
 */
public final class SessionExpiredEvent {
}
