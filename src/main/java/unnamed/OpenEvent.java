/*
 * Open event with no data beyond the creation time set by BaseEvent.
 */
package unnamed;

public final class OpenEvent extends BaseEvent implements Event {

    public OpenEvent() { }

    @Override
    public final String getName() {
        return "open";
    }
}
