/*
 * Base for events tied to a campaign. It holds session parameters alongside the campaign metadata
 * kept by BaseEvent.
 */
package unnamed;

public abstract class BaseCampaignEvent extends BaseEvent implements CampaignEvent {

    private EventParams session;

    protected BaseCampaignEvent(EventParams session, CampaignMetadata campaignMetadata) {
        super(campaignMetadata);
        this.session = session;
    }

    @Override
    public final EventParams getSession() {
        return session;
    }
}
