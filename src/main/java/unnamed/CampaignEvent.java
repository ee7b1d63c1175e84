/*
 * An event that also exposes the session parameters it was raised with.
 */
package unnamed;

public interface CampaignEvent extends Event {
    EventParams getSession();
}
