// Stand-in for Appboy's in-app campaign context (the Appboy SDK is not served): the campaign an
// event came from. The app reads nothing from it.
package unnamed;

public final class CampaignMetadata {
}
