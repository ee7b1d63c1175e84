/*
 * Animator evaluator that interpolates each Rect edge linearly between start and end, truncating
 * toward zero.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

/**
 * A {@link TypeEvaluator} that computes values for {@link Rect} types.
 */
final class RectEvaluator implements TypeEvaluator {
    private Rect rect;

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Rect start = (Rect) startValue;
        Rect end = (Rect) endValue;
        // E.g. left going from 0 to 100 gives 25 at fraction 0.25 and 33 at fraction 0.333.
        int l = start.left + (int) ((end.left - start.left) * fraction);
        int t = start.top + (int) ((end.top - start.top) * fraction);
        int r = start.right + (int) ((end.right - start.right) * fraction);
        int b = start.bottom + (int) ((end.bottom - start.bottom) * fraction);

        Rect result;
        // A new Rect is returned unless the rect field holds one to reuse.
        if (rect == null) {
            result = new Rect(l, t, r, b);
        } else {
            rect.set(l, t, r, b);
            result = rect;
        }
        return result;
    }
}
