package unnamed;

import android.text.TextUtils;

public final class ActionValidationListener implements ValidationListener {
    final fca action;
    final Consumer consumer;

    public ActionValidationListener(final fca action, final Consumer consumer) {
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
