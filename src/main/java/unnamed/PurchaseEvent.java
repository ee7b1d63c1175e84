/*
 * Campaign event for a purchase, carrying the product id that purchase triggers compare against.
 */
package unnamed;

public final class PurchaseEvent extends BaseCampaignEvent {

    @Override
    public final String getName() {
        return "purchase";
    }

    String productId;

    public PurchaseEvent(String productId, EventParams session, CampaignMetadata campaignMetadata) {
        super(session, campaignMetadata);
        this.productId = productId;
    }
}
