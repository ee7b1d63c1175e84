package unnamed;

/**
 * Posted on the bus when the server no longer serves this app version.
 */
public final class UnsupportedAppEvent {
}
