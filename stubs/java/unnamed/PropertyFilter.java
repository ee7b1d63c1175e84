// Stand-in for Appboy's trigger property filter (the Appboy SDK is not served).
package unnamed;

public interface PropertyFilter {

    boolean matches(Event event);

    Object toJson();
}
