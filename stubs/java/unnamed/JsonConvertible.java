// Stand-in for Appboy's JSON-writable type (the Appboy SDK is not served).
package unnamed;

public interface JsonConvertible<T> {

    Object toJson();
}
