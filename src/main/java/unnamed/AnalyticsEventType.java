/*
 * Lets an analytics event supply the category and action strings that are sent with it.
 */
package unnamed;

public interface AnalyticsEventType {
    String getCategory();

    String getAction();
}
