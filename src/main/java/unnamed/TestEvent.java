/*
 * Test event with no data beyond the creation time set by BaseEvent.
 */
package unnamed;

public final class TestEvent extends BaseEvent implements Event {

    @Override
    public final String getName() {
        return "test";
    }

    public TestEvent() { }
}
