/*
 * Gives callers the static EventTracker logging methods without adding any behaviour of its own.
 */
package unnamed;

public final class GenericEventTracker extends EventTracker {
}
