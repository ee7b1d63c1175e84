// Stand-in for the circular-reveal backport library's animator (not served), over the
// platform's reveal animator. A listener hears of the end only when the reveal ran to the end,
// not when it was cancelled.
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.Interpolator;

public final class RevealAnimator {

    public abstract static class SimpleListener {
        public void onAnimationStart() {
        }

        public void onAnimationEnd() {
        }

        public void onAnimationCancel() {
        }
    }

    private final Animator animator;

    RevealAnimator(Animator animator) {
        this.animator = animator;
    }

    public void addListener(final SimpleListener listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    listener.onAnimationEnd();
                }
            }
        });
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void prepare() {
        // The platform's reveal needs no preparing.
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }
}
