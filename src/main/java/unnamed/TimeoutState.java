package unnamed;

import java.util.TimerTask;

/**
 * The live chat's inactivity timeout: when the visitor last wrote (0: no chat going on) and the
 * task that ends the chat once the timeout has passed (ScheduleTimeoutRunnable).
 */
final class TimeoutState {
    long lastMessageTime;
    TimerTask timeoutTask;
}
