/*
 * A campaign event that stores a caller-given name, though getName reports the fixed event type
 * rather than that name.
 */
package unnamed;

public final class CustomEvent extends BaseCampaignEvent {

    String name;

    public CustomEvent(String name, EventParams session, CampaignMetadata campaignMetadata) {
        super(session, campaignMetadata);
        this.name = name;
    }

    @Override
    public final String getName() {
        return "custom_event";
    }
}
