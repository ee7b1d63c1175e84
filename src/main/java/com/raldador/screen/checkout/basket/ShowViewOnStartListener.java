/*
 * Animator listener that makes the given view visible as soon as the animation starts, so the view
 * can stay hidden until then; it also holds a TilesLayout reference.
 */
package com.raldador.screen.checkout.basket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ShowViewOnStartListener extends AnimatorListenerAdapter {
    final TilesLayout layout;
    final View view;

    public ShowViewOnStartListener(TilesLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
