package unnamed;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.raldador.function.chat.ChatBubbleWidget;
import com.raldador.function.chat.HHZopimChatActivity;

import java.lang.ref.WeakReference;

/**
 * Follows the visible activity. While a live chat goes on and the user is elsewhere in the app,
 * it floats a chat bubble over the screen: typing dots while an agent types, else the count of
 * unread agent messages; a tap opens the chat again. It also keeps the "chat running" reminder
 * (ChatHelper.scheduleChatPush) for while the chat screen is left.
 */
public final class ProgressController extends ActivityLifecycleAdapter implements ZopimChatFragment.ChatCountListener {
    private static ProgressController instance;

    public WeakReference<Activity> activityRef;
    public ChatBubbleWidget indicator;
    private int unreadCount;

    public static ProgressController getInstance() {
        if (instance == null) {
            instance = new ProgressController();
        }
        return instance;
    }

    /**
     * An app screen that can host the bubble: not one of the chat's own screens.
     */
    public static boolean isValidActivity(Activity activity) {
        return activity instanceof FragmentActivity && !activity.isFinishing() && !ChatHelper.isChatActivity(activity);
    }

    public static ZopimChatFragment findChatFragment(FragmentActivity activity) {
        return ZopimChatFragment.findFragment(activity);
    }

    /**
     * A tap on the bubble: back into the chat.
     */
    public static void retry(Activity activity) {
        ChatHelper.startChat(activity);
    }

    private static boolean isChatGoingOn() {
        return ZopimChatFragment.getLastVisitorMessageTime() != 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityRef = new WeakReference<>(activity);
        if (ChatHelper.isChatActivity(activity)) {
            ChatHelper.cancelChatPush(activity);
            ChatHelper.cancelChatNotification(activity);
            if (activity instanceof HHZopimChatActivity) {
                // Watches the chat log there: each message of the visitor restarts the timeout.
                ZopimChatFragment.getOrCreateFragment((FragmentActivity) activity, 0);
            }
        } else if (isValidActivity(activity) && isChatGoingOn()) {
            // The fragment tells readyListener once it is connected to the chat.
            ZopimChatFragment fragment = ZopimChatFragment.getOrCreateFragment((FragmentActivity) activity, 0);
            fragment.sessionListener = this;
            fragment.readyListener = new ControllerCompletionListener(this, activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (ChatHelper.isChatActivity(activity) && isChatGoingOn()) {
            long left = ZopimChatFragment.getLastVisitorMessageTime()
                    + new SessionTimeoutPolicy().getEffectiveTimeoutMillis() - System.currentTimeMillis();
            if (ChatHelper.isOverMinute(left)) {
                ChatHelper.scheduleChatPush(activity, left);
            }
        }
        if (indicator != null && indicator.getContext() == activity) {
            ((ViewGroup) indicator.getParent()).removeView(indicator);
            indicator = null;
        }
        if (activity instanceof FragmentActivity) {
            ZopimChatFragment fragment = findChatFragment((FragmentActivity) activity);
            if (fragment != null) {
                fragment.sessionListener = null;
                fragment.readyListener = null;
            }
        }
    }

    public final void setUnreadCount(int count) {
        unreadCount = count;
    }

    /**
     * Puts the bubble on the activity, if it is still the visible one and not showing a chat
     * screen of its own.
     */
    public final void attachTo(Activity activity) {
        if (activityRef == null || activityRef.get() != activity || !isValidActivity(activity)) {
            return;
        }
        if (activity instanceof BaseNavigationActivity
                && ChatHelper.isChatFragment(((BaseNavigationActivity) activity).getCurrentFragment())) {
            return;
        }
        if (indicator == null) {
            indicator = new ChatBubbleWidget(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END);
            int margin = activity.getResources().getDimensionPixelSize(R.dimen.space_20dp);
            params.setMargins(margin, margin, margin, margin);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(indicator, params);
            indicator.setOnClickListener(new ActivityClickForwarder(activity));
        }
        new ProgressStateAction(this, unreadCount).call();
        new ProgressVisibilityAction(this, View.VISIBLE).call();
    }

    @Override
    public void onCountChanged(int newCount) {
        unreadCount = newCount;
        if (indicator != null) {
            new ProgressStateAction(this, newCount).call();
        }
    }

    /**
     * An agent is typing.
     */
    @Override
    public void onCountCleared() {
        if (indicator != null) {
            new ProgressShowAction(this).call();
        }
    }

    /**
     * The connection to the chat is lost.
     */
    @Override
    public void onEventStart() {
        if (indicator != null) {
            new ProgressVisibilityAction(this, View.GONE).call();
        }
    }

    /**
     * The chat has timed out.
     */
    @Override
    public void onEventEnd() {
        if (indicator != null) {
            new ProgressVisibilityAction(this, View.GONE).call();
        }
    }
}
