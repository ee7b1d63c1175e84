package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimationHelper {

    private AnimationHelper() {
    }

    /**
     * Fades show in and hide out over the same time; hide ends GONE with its alpha restored.
     */
    public static void crossFade(View show, final View hide, int durationMs) {
        show.setAlpha(0f);
        show.setVisibility(View.VISIBLE);
        show.animate().alpha(1f).setDuration(durationMs).setListener(null);
        hide.animate().alpha(0f).setDuration(durationMs).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hide.setVisibility(View.GONE);
                hide.setAlpha(1f);
            }
        });
    }
}
