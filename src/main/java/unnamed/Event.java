/*
 * Contract for events: a type name, creation time in seconds and milliseconds, and campaign
 * context.
 */
package unnamed;

public interface Event {
    String getName();
    long getTime();
    long getTimeMillis();
    CampaignMetadata getCampaignContext();
}
