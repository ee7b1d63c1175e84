// Stand-in for Appboy's event properties (the Appboy SDK is not served), under the name the menu
// screen uses.
package unnamed;

public class EventAttributes extends EventParams {
}
