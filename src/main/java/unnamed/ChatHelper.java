/*
 * Connects a live-chat SDK to the app through static helpers. initChatSdk waits for the first
 * tag-manager container that checkIsContainerPresent accepts, and ChatInitCallback then runs
 * configureChat. configureChat reads the chat key, applies a session timeout when the policy is
 * active, and resumes chat in a resumed primary-mode chat fragment. startChatWithEmail sets
 * visitor details and opens the chat activity. Other helpers clear stored visitor info and the
 * chat log, classify screens as chat screens, and show, cancel or schedule the chat-running
 * notification, whose send and dismiss alarms are one minute apart.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tagmanager.Container;
import com.raldador.function.chat.HHZopimChatActivity;
import com.raldador.function.chat.ZopimChatReceiver;
import com.raldador.function.deeplink.LaunchActivity;
import com.raldador.screen.splash.SplashActivity;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.chatlog.ZopimCommentActivity;
import com.zopim.android.sdk.data.LivechatChatLogPath;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.EmailTranscript;
import com.zopim.android.sdk.store.Storage;
import com.zopim.android.sdk.widget.ChatWidgetService;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public final class ChatHelper
{
    /**
     * Extra key under which startChatWithEmail passes the session config to the chat activity.
     */
    private static final String ZOPIM_CHAT_CONFIG = "CHAT_CONFIG";
    /**
     * Alarm actions delivered to ZopimChatReceiver. scheduleChatPush sets both and cancelChatPush
     * cancels both, matching them by these same strings.
     */
    private static final String ZOPIM_CHAT_RUNNING_PUSH_SEND_ACTION = "com.raldador.helper.ZOPIM_CHAT_RUNNING_PUSH_SEND";
    private static final String ZOPIM_CHAT_RUNNING_PUSH_DISMISS_ACTION = "com.raldador.helper.ZOPIM_CHAT_RUNNING_PUSH_DISMISS";

    private static Class[] chatActivityClasses;
    private static final long MINUTE_IN_MILLIS;
    private static Class[] chatFragmentClasses;

    private ChatHelper()
    {
    }

    public static void initChatSdk(Application app)
    {
        ContainerManager container = ContainerManager.getInstance();
        // Configuration is deferred: the subscription fires once, for the first container state
        // that passes checkIsContainerPresent, and only then does ChatInitCallback run
        // configureChat. Errors go to EmptyAction2.
        container
                .containerState
                .filter((Selector<Container, Boolean>) ContainerManager::checkIsContainerPresent)
                .first()
                .subscribe(new ChatInitCallback(container), EmptyAction2.instance());

        ChatWidgetService.disable();

        // ProgressController is registered for activity lifecycle callbacks, and
        // resumeChatIfActive later reads its activityRef.
        app.registerActivityLifecycleCallbacks(ProgressController.getInstance());
    }

    final static void configureChat(ContainerManager containerManager)
    {
        // Falls back to an empty key when the manager has no container.
        ZopimChat.DefaultConfig config = ZopimChat.init(
                containerManager.getContainer() == null
                        ? ""
                        : containerManager.getContainer().getString("zopimChatKey"))
                .emailTranscript(EmailTranscript.DISABLED);

        // The session timeout is only set while the policy reports an active session; otherwise
        // the config gets no timeout here.
        SessionTimeoutPolicy policy = new SessionTimeoutPolicy();
        if (policy.isSessionActive())
        {
            config.sessionTimeout(policy.getEffectiveTimeoutMillis());
        }

        resumeChatIfActive();
    }

    private static void resumeChatIfActive()
    {
        // If the chat is active, resume it
        ProgressController progressController = ProgressController.getInstance();
        // Any failed step leaves the chat untouched: no tracked activity, a cleared reference, an
        // activity that isValidActivity rejects, no chat fragment, a fragment not resumed, or one
        // not in MODE_PRIMARY.
        if (progressController.activityRef != null)
        {
            Activity activity = progressController.activityRef.get();
            if (activity != null && ProgressController.isValidActivity(activity))
            {
                ZopimChatFragment fragment = ProgressController.findChatFragment((FragmentActivity) progressController.activityRef.get());
                if (fragment != null
                        && fragment.isResumed()
                        && fragment.providerMode == ChatSessionState.ChatMode.MODE_PRIMARY)
                {
                    fragment.resumeOrStartChat();
                }
            }
        }
    }

    public static void startChat(Context context)
    {
        startChatWithEmail(context, null);
    }


    /**
     * A non-empty email takes precedence and sets visitor info holding only that email. Otherwise
     * a fully authenticated user with an account supplies name, email and phone, and with neither
     * the visitor info is left as it was. For example, a signed-in user who passes an email is
     * sent with that email alone and no name or phone.
     */
    public static void startChatWithEmail(Context context, String email)
    {
        VisitorInfo visitorInfo = null;

        if (UserSession.getCurrent().isFullyAuthenticated() && UserSession.getCurrent().account != null)
        {
            Account2 account = UserSession.getCurrent().account;

            VisitorInfo.Builder visitorInfoBuilder = new VisitorInfo.Builder();
            visitorInfoBuilder.name(account.getFullName());
            visitorInfoBuilder.email(account.email);
            visitorInfoBuilder.phoneNumber(account.getMobileNumber());
            visitorInfo = visitorInfoBuilder.build();
        }

        if (!TextUtils.isEmpty(email))
        {
            VisitorInfo visitorInfoWithEmail = new VisitorInfo.Builder().email(email).build();
            ZopimChat.setVisitorInfo(visitorInfoWithEmail);
        }
        else if (visitorInfo != null)
        {
            ZopimChat.setVisitorInfo(visitorInfo);
        }

        // Each call opens the chat screen with a fresh session config that disables email
        // transcripts.
        Intent chatIntent = new Intent(context, HHZopimChatActivity.class);
        chatIntent.putExtra(ZOPIM_CHAT_CONFIG,
                new ZopimChat.SessionConfig()
                        .emailTranscript(EmailTranscript.DISABLED));
        context.startActivity(chatIntent);
    }

    public static void clearVisitorInfo(Context context)
    {
        // Only the application context is captured, so the background thread holds no reference to
        // the caller's context while it initialises storage and deletes the stored visitor info.
        final Context applicationContext = context.getApplicationContext();
        new Thread(() ->
        {
            Storage.init(applicationContext);
            Storage.visitorInfo().delete();
        }).start();
    }

    /**
     * Returns true at the first class the object is an instance of, subclasses included. A null
     * object matches none and gives false.
     */
    private static boolean isInstanceOfAny(Class[] classes, Object object)
    {
        boolean isInstance = false;

        for (Class clazz : classes)
        {
            if (clazz.isInstance(object))
            {
                isInstance = true;
                break;
            }
        }

        return isInstance;
    }

    public static boolean isChatActivity(Activity activity)
    {
        return isInstanceOfAny(chatActivityClasses, activity);
    }

    public static boolean isChatFragment(Fragment fragment)
    {
        return isInstanceOfAny(chatFragmentClasses, fragment);
    }

    public static void clearChatLog()
    {
        try
        {
            // clear is looked up as a declared method and made accessible so it can be invoked
            // even if it is not public. Exceptions from the lookup or the invocation are caught
            // and not rethrown.
            Method clearMethod = LivechatChatLogPath.getInstance().getClass().getDeclaredMethod("clear");
            clearMethod.setAccessible(true);
            clearMethod.invoke(LivechatChatLogPath.getInstance());
        }
        catch (Exception e)
        {
            ChatHelper.class.getSimpleName();
            Log.getStackTraceString(e);
        }
    }

    /**
     * The comparison is strict: 60000 ms gives false and 60001 ms gives true.
     */
    public static boolean isOverMinute(long timeoutTime)
    {
        return timeoutTime > MINUTE_IN_MILLIS;
    }

    public static void showChatNotification(Context context)
    {
        // Restricting the view intent to the app's package keeps it from resolving to another app.
        Intent chatIntent = new Intent(android.content.Intent.ACTION_VIEW, AppLinks.screenUri("chat"));
        chatIntent.setPackage("com.raldador");

        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent and
        // refresh its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, chatIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String message = context.getString(R.string.chat_push_message);
        String title = context.getString(R.string.chat_push_title);

        NotificationManager notificationManager = getNotificationManager(context);
        // Channels exist only from Android O, and creating the same channel id again does not add
        // a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = new NotificationChannel("ZopimChatHelper", context.getString(R.string.channel_name_purchase), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, "ZopimChatHelper")
                .setSmallIcon(R.drawable.hh_logo_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.hungry_house_logo))
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        
        // The fixed id 1011 makes a new post replace the previous one and lets
        // cancelChatNotification remove it.
        notificationManager.notify(1011, notification.build());
    }

    public static void cancelChatNotification(Context context)
    {
        NotificationManager notificationManager = getNotificationManager(context);
        notificationManager.cancel(1011);
    }

    public static void scheduleChatPush(Context context, long triggertime)
    {
        // The send alarm fires one minute before the dismiss alarm. For example, a triggertime of
        // 300000 ms schedules send at now+240000 and dismiss at now+300000, while a triggertime
        // under a minute puts the send time before now.
        long pushTime = System.currentTimeMillis() + triggertime;
        new AlarmHelper.Builder(context, ZopimChatReceiver.class)
                .schedule(ZOPIM_CHAT_RUNNING_PUSH_SEND_ACTION, pushTime - MINUTE_IN_MILLIS)
                .schedule(ZOPIM_CHAT_RUNNING_PUSH_DISMISS_ACTION, pushTime);
    }

    public static void cancelChatPush(Context context)
    {
        new AlarmHelper.Builder(context, ZopimChatReceiver.class)
                .cancel(ZOPIM_CHAT_RUNNING_PUSH_SEND_ACTION)
                .cancel(ZOPIM_CHAT_RUNNING_PUSH_DISMISS_ACTION);
    }

    private static NotificationManager getNotificationManager(Context context)
    {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static
    {
        chatActivityClasses = new Class[]{LaunchActivity.class, SplashActivity.class, HHZopimChatActivity.class, ZopimCommentActivity.class};
        chatFragmentClasses = new Class[]{HelpFragment.class, ArticleFragment.class};
        // 60000 ms, which is also the gap between the send and dismiss alarms.
        MINUTE_IN_MILLIS = TimeUnit.MINUTES.toMillis(1);
    }
}
