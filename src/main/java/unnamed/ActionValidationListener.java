/*
 * Turns a validation result into one of two calls. A pass runs the stored action. A failure hands
 * its message to the consumer, and a null or empty message becomes a single space.
 */
package unnamed;

import android.text.TextUtils;
import rx.functions.Action0;

public final class ActionValidationListener implements ValidationListener {
    final Action0 action;
    final Consumer consumer;

    public ActionValidationListener(final Action0 action, final Consumer consumer) {
        this.action = action;
        this.consumer = consumer;
    }

    @Override
    public void onValid() {
        action.call();
    }

    @Override
    public void onInvalid(String s) {
        if (TextUtils.isEmpty(s)) {
            s = " ";
        }
        consumer.accept(s);
    }
}
