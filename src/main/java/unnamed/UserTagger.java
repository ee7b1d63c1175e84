/*
 * Sets and removes user tags as Adjust session parameters, with each tag going to both the
 * callback set and the partner set. setTag hands the pair to the activity handler's executor when
 * the handler exists, and otherwise queues an action on the client for later.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class UserTagger {

    public static void setUserIdTag(UserSession userSession) {
        // userSession must be non-null; its customer id is passed through as the tag value, even
        // when that id is null.
        setTag("user_id", userSession.customerId);
    }

    public static void clearUserTags() {
        AdjustProvider.removeSessionCallbackParameter("user_id");
        AdjustProvider.removePartnerParameter("user_id");
    }

    public static void setZipcodeTag(Context context, UserSession userSession) {
        // Only a fully authenticated user with at least one saved location gets a zipcode tag;
        // otherwise the tag is removed from both sets.
        if (userSession.isFullyAuthenticated()
                && !userSession.location.locations.isEmpty()) {
            Location2 location = PreferredLocations.getPreferredLocation(context);
            // A missing preferred location leaves any earlier zipcode tag in place.
            if (location != null) {
                setTag("zipcode", location.postcode.value);
            }
        } else {
            AdjustProvider.removeSessionCallbackParameter("zipcode");
            AdjustProvider.removePartnerParameter("zipcode");
        }
    }

    public static void setTag(String key, String value) {
        AdjustClient adjust = AdjustProvider.getInstance();
        if (adjust.activityHandler != null) {
            AdjustActivityHandler handler = adjust.activityHandler;
            handler.executor.submit(new AdjustActivityHandler.AddSessionCallbackParameterTask(handler, key, value));
        } else {
            // queued until the handler exists
            if (adjust.pendingActions == null) {
                adjust.pendingActions = new ArrayList<>();
            }
            adjust.pendingActions.add(new AdjustClient.AddSessionCallbackParameterAction(adjust, key, value));
        }
        // The client is fetched again, and the handler check is repeated on its own for the
        // partner set.
        AdjustClient partnerAdjust = AdjustProvider.getInstance();
        if (partnerAdjust.activityHandler != null) {
            AdjustActivityHandler handler = partnerAdjust.activityHandler;
            handler.executor.submit(new AdjustActivityHandler.AddSessionPartnerParameterTask(handler, key, value));
        } else {
            if (partnerAdjust.pendingActions == null) {
                partnerAdjust.pendingActions = new ArrayList<>();
            }
            partnerAdjust.pendingActions.add(new AdjustClient.AddSessionPartnerParameterAction(partnerAdjust, key, value));
        }
    }
}
