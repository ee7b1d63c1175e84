/*
 * Push click event holding campaign metadata and the campaign id decoded from the given encoded
 * id.
 */
package unnamed;

public final class PushClickEvent extends BaseEvent implements Event {

    @Override
    public final String getName() {
        return "push_click";
    }

    String campaignId;
    
    public PushClickEvent(String encCampaignId, CampaignMetadata campaignMetadata) {
        super(campaignMetadata);
        this.campaignId = extractCampaignId(encCampaignId);
    }
}
