package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Queue;

/**
 * Runs actions only while enabled and while their condition holds; other actions are queued
 * until {@link #flushPending()} runs them or {@link #clearPending()} drops them.
 */
public final class ConditionalActionQueue {

    /**
     * Created on the first queued action, so null means nothing was ever queued. Actions keep
     * their order.
     */
    private Queue<Pair2<Action2, Condition<Boolean>>> pendingActions;
    public boolean enabled = false;

    public final void enable() {
        this.enabled = true;
    }

    public final void disable() {
        this.enabled = false;
    }

    /**
     * Runs {@code action} now if enabled and {@code condition} is null or true, else queues it.
     */
    public final void runWhen(Action2 action, Condition<Boolean> condition) {
        // A null condition counts as satisfied.
        if (enabled && (condition == null || condition.call())) {
            action.call();
        } else {
            if (pendingActions == null) {
                pendingActions = new ArrayDeque<>();
            }
            pendingActions.add(Pair2.create(action, condition));
        }
    }

    public final void clearPending() {
        if (pendingActions != null) {
            this.pendingActions.clear();
        }
    }

    public final void flushPending() {
        // While disabled nothing runs and the queue is kept as it is.
        if ((pendingActions != null) && (enabled)) {
            Iterator<Pair2<Action2, Condition<Boolean>>> iterator = pendingActions.iterator();

            while (iterator.hasNext()) {
                Pair2<Action2, Condition<Boolean>> next = iterator.next();
                Condition<Boolean> condition = next.second;

                // Actions whose condition still fails stay queued, in order, for the next flush.
                if ((condition == null) || (condition.call())) {
                    next.first.call();
                    // Removed only after call returns, so an action that throws stays queued.
                    iterator.remove();
                }
            }
        }
    }
}
