// Stand-in for Appboy's in-app message click action (the Appboy SDK is not served).
package unnamed;

public enum InAppMessageActionType {
    NEWS_FEED, URI, NONE
}
