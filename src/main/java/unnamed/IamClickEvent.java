/*
 * Click event that stores the campaign id decoded by extractCampaignId and, from the second
 * constructor, a button id; it sets no campaign context.
 */
package unnamed;

public final class IamClickEvent extends BaseEvent implements Event {

    @Override
    public final String getName() {
        return "iam_click";
    }

    String campaignId;
    String buttonId;
    
    public IamClickEvent(String encCampaignId) {
        this.campaignId = extractCampaignId(encCampaignId);
    }
    
    public IamClickEvent(String encCampaignId, String buttonId) {
        this(encCampaignId);
        
        this.buttonId = buttonId;
    }
}
