/*
 * Common base for events. It records the creation time in milliseconds and in seconds, can carry
 * campaign metadata, and offers a helper that decodes a Base64 campaign id.
 */
package unnamed;

import android.util.Base64;

public abstract class BaseEvent implements Event {

    private static final String TAG = Logger.getTag(BaseEvent.class);

    private long time;
    private long timeMillis;
    private CampaignMetadata campaignContext;

    protected BaseEvent() {
        this.timeMillis = System.currentTimeMillis();
        // Seconds come from the same millisecond reading, so the two times always agree; for
        // example, 12,345 ms gives 12 s.
        this.time = timeMillis / 1000L;
    }

    protected BaseEvent(CampaignMetadata campaignContext) {
        // Chains to the no-argument constructor so the timestamps are set before the context is
        // stored.
        this();
        this.campaignContext = campaignContext;
    }

    @Override
    public final long getTime() {
        return time;
    }

    @Override
    public final long getTimeMillis() {
        return timeMillis;
    }

    @Override
    public final CampaignMetadata getCampaignContext() {
        return campaignContext;
    }

    protected static String extractCampaignId(String encodedCampaignId) {
        // Stays null for null or empty input, or when decoding throws.
        String campaignId = null;

        if (!StringUtils.isNullOrEmpty(encodedCampaignId)) {
            try {
                byte[] decodedBytes = Base64.decode(encodedCampaignId, Base64.DEFAULT);
                String decodedCampaignId = new String(decodedBytes);
                // Keeps the text before the first underscore. For example, decoded "abc_42" yields
                // "abc", and text with no underscore is kept whole.
                campaignId = decodedCampaignId.split("_")[0];
            } catch (Exception ex) {
                Logger.d(TAG, "Unexpected error decoding Base64 encoded campaign Id " + encodedCampaignId, ex);
            }
        }

        return campaignId;
    }
}
