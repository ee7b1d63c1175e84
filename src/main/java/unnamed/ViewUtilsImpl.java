/*
 * Implements view helpers for transitions: window id lookup, a transition alpha layered over a
 * view's own saved alpha, and matrices that map between a view's local coordinates and the root's.
 * The saved alpha lives in a view tag. saveNonTransitionAlpha stores it once, setTransitionAlpha
 * and getTransitionAlpha scale by it, and clearNonTransitionAlpha removes it, but only from
 * visible views.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

class ViewUtilsImpl implements ViewUtilsApi {
    @Override
    public WindowIdHolder getWindowId(final View view) {
        return ViewHelper.getWindowIdHolder(view);
    }

    @Override
    public WindowIdApi getWindowIdImpl(final View view) {
        return new WindowIdImpl(view.getWindowToken());
    }

    @Override
    public void setTransitionAlpha(final View view, final float alpha) {
        // Example: with a saved alpha of 0.5, a transition alpha of 0.4 sets the view to 0.2, and
        // getTransitionAlpha then returns 0.2 / 0.5 = 0.4.
        final Float savedAlpha = (Float) view.getTag(AppResources.Ids.save_non_transition_alpha);
        if (savedAlpha != null) {
            view.setAlpha(alpha * savedAlpha);
        } else {
            view.setAlpha(alpha);
        }
    }

    @Override
    public float getTransitionAlpha(final View view) {
        final Float savedAlpha = (Float) view.getTag(AppResources.Ids.save_non_transition_alpha);
        if (savedAlpha != null) {
            return view.getAlpha() / savedAlpha;
        } else {
            return view.getAlpha();
        }
    }

    @Override
    public void saveNonTransitionAlpha(final View view) {
        // Only the first call stores a value, so a later call mid-transition cannot replace the
        // original alpha with an already scaled one.
        if (view.getTag(AppResources.Ids.save_non_transition_alpha) == null) {
            view.setTag(AppResources.Ids.save_non_transition_alpha, view.getAlpha());
        }
    }

    @Override
    public void clearNonTransitionAlpha(final View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setTag(AppResources.Ids.save_non_transition_alpha, null);
        }
    }

    /**
     * Recurses to the topmost view first, so ancestor steps land in the matrix before this view's.
     * At each level it pre-multiplies the parent's negated scroll, then the view's left and top
     * offset, then its own matrix when that is not the identity.
     */
    @Override
    public void transformMatrixToGlobal(final View view, final Matrix matrix) {
        final ViewParent parent = view.getParent();
        if (parent instanceof View) {
            final View vp = (View) parent;
            transformMatrixToGlobal(vp, matrix);
            matrix.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }

        matrix.preTranslate(view.getLeft(), view.getTop());

        final Matrix childMatrix = view.getMatrix();
        if (!childMatrix.isIdentity()) {
            matrix.preConcat(childMatrix);
        }
    }

    /**
     * Builds the reverse of transformMatrixToGlobal by post-multiplying the opposite steps in the
     * same recursive order. A view matrix that cannot be inverted adds nothing.
     */
    @Override
    public void transformMatrixToLocal(final View view, final Matrix matrix) {
        final ViewParent parent = view.getParent();
        if (parent instanceof View) {
            final View vp = (View) parent;
            transformMatrixToLocal(vp, matrix);
            matrix.postTranslate(vp.getScrollX(), vp.getScrollY());
        }

        matrix.postTranslate(-view.getLeft(), -view.getTop());

        final Matrix childMatrix = view.getMatrix();
        if (!childMatrix.isIdentity()) {
            final Matrix inverse = new Matrix();
            if (childMatrix.invert(inverse)) {
                matrix.postConcat(inverse);
            }
        }
    }

    @Override
    public void setLeftTopRightBottom(final View view, final int left, final int top, final int right,
        final int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
