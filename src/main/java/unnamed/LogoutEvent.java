package unnamed;

/**
 * Posted on the bus when the user signs out; value is the customer id of the signed-out user.
 */
public final class LogoutEvent {
    public final String value;

    public LogoutEvent(String customerId) {
        this.value = customerId;
    }
}
