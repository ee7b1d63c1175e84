package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Posted when the visitor has written in the chat: the timeout starts again from now. When it
 * passes, the chat screens are told to end the chat ("chat.action.TIMEOUT", which
 * ZopimChatFragment receives).
 */
final class ScheduleTimeoutRunnable implements Runnable {
    private static final Timer TIMER = new Timer("chat-timeout", true);

    private final TimeoutState state;
    private final long timeoutMillis;

    ScheduleTimeoutRunnable(TimeoutState state, long timeoutMillis) {
        this.state = state;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        state.lastMessageTime = System.currentTimeMillis();
        if (state.timeoutTask != null) {
            state.timeoutTask.cancel();
        }
        state.timeoutTask = new TimerTask() {
            @Override
            public void run() {
                ProgressController controller = ProgressController.getInstance();
                Activity activity = controller.activityRef != null ? controller.activityRef.get() : null;
                if (activity != null) {
                    activity.sendBroadcast(new Intent("chat.action.TIMEOUT"));
                }
                ZopimChatFragment.resetTimeout();
            }
        };
        TIMER.schedule(state.timeoutTask, timeoutMillis);
    }
}
