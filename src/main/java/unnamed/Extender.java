package unnamed;

/**
 * Marker for the notification builders that take actions.
 */
public interface Extender {
}
