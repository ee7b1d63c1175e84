/*
 * Carries an activity result into a deferred action. The request code, result code and data
 * captured at construction are passed unchanged to the fragment the activity reports as current
 * when call runs, which may differ from the one current when the action was built.
 */
package unnamed;

import android.content.Intent;

import com.raldador.screen.MyOrderActivity;

import rx.functions.Action0;

public final class ActivityResultAction implements Action0 {
    private final MyOrderActivity activity;
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public ActivityResultAction(MyOrderActivity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void call() {
        MyOrderActivity activity = ActivityResultAction.this.activity;
        int requestCode = ActivityResultAction.this.requestCode;
        int resultCode = ActivityResultAction.this.resultCode;
        Intent data = ActivityResultAction.this.data;
        activity.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }
}
