/*
 * Runs a callback once, just before the view's next draw, and then removes itself. If the view
 * detaches from its window first, it unregisters without running the callback.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

final class DetachAwarePreDraw implements View.OnAttachStateChangeListener,
        ViewTreeObserver.OnPreDrawListener {

    private final View view;
    /**
     * Taken at construction and replaced in onViewAttachedToWindow. unregister falls back to the
     * view's current observer when this one is no longer alive.
     */
    private ViewTreeObserver observer;
    private final Runnable callback;

    private DetachAwarePreDraw(View view, Runnable callback) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.callback = callback;
    }

    public static DetachAwarePreDraw bindPreDraw(View view, Runnable callback) {
        DetachAwarePreDraw preDraw = new DetachAwarePreDraw(view, callback);
        view.getViewTreeObserver().addOnPreDrawListener(preDraw);
        view.addOnAttachStateChangeListener(preDraw);
        return preDraw;
    }

    @Override
    public final boolean onPreDraw() {
        // Unregistering before the callback runs makes it fire only once. Returning true lets the
        // current draw go ahead.
        unregister();
        callback.run();
        return true;
    }

    private void unregister() {
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        observer = v.getViewTreeObserver();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        unregister();
    }
}
