// Stand-in for Appboy's in-app message trigger condition (the Appboy SDK is not served).
package unnamed;

public interface EventMatcher {

    boolean matches(Event event);

    Object toJson();
}
