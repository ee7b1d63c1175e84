/*
 * A group of four card-brand icons that are faded in and out one at a time. Callers queue
 * Runnables in pendingActions and start the chain with runNextAction. Each fadeIn or fadeOut calls
 * runNextAction again when it finishes. That happens at once if the view is already in the wanted
 * state, or at the end of its 100 ms alpha animation, so the steps play strictly in sequence.
 */
package com.raldador.screen.checkout.payment.new_card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldador.R;

import java.util.ArrayDeque;
import java.util.Queue;

public class CardsContainer extends LinearLayout {

    @BindView(R.id.card_visa)
    public ImageView cardVisa;

    @BindView(R.id.card_master_card)
    public ImageView cardMasterCard;

    @BindView(R.id.card_maestro)
    public ImageView cardMaestro;

    @BindView(R.id.card_amex)
    public ImageView cardAmex;

    /**
     * Package-private so NewCardFieldsFragment can fill this queue directly for its default case.
     * Each entry runs only after the previous one has called runNextAction.
     */
    Queue<Runnable> pendingActions = new ArrayDeque<>();

    public CardsContainer(Context context) {
        super(context);
    }

    public CardsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.reusable_cards_icon_container, this);
        ButterKnife.bind(this);
    }

    /**
     * Fades out the first three views in order, then fades in noneView, so noneView ends as the
     * only visible icon of the four. Clearing first drops steps left over from an earlier call. An
     * animation that is already running still calls runNextAction when it ends, and so carries on
     * with this new queue.
     */
    void arrangeCards(View visibleView, View secondView, View thirdView, View noneView) {
        pendingActions.clear();
        pendingActions.add(() -> fadeOut(visibleView));
        pendingActions.add(() -> fadeOut(secondView));
        pendingActions.add(() -> fadeOut(thirdView));
        pendingActions.add(() -> fadeIn(noneView));
        runNextAction();
    }

    public void fadeIn(final View view) {
        if (view.getVisibility() != VISIBLE) {
            view.setVisibility(VISIBLE);
        } else {
            // OK, we're good to go
            runNextAction();
            return;
        }

        // If an animation is still running on the view, no new one is started; that animation's
        // end listener advances the queue instead.
        if (view.getAnimation() == null || view.getAnimation().hasEnded()) {
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    runNextAction();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // nothing
                }
            });
            anim.setDuration(100);
            // Keeps the final alpha applied after the animation stops.
            anim.setFillAfter(true);
            view.startAnimation(anim);
        }
    }

    public void fadeOut(final View view) {
        if (view.getVisibility() != GONE) {
            if (view.getAnimation() == null || view.getAnimation().hasEnded()) {
                Animation anim = new AlphaAnimation(1.0f, 0.0f);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The next step starts before this view is set to GONE.
                        runNextAction();
                        view.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        // nothing
                    }
                });
                anim.setDuration(100);
                anim.setFillAfter(true);
                view.startAnimation(anim);
            }
        } else {
            // OK, we're good to go.
            runNextAction();
        }
    }

    void runNextAction() {
        // An empty queue simply ends the chain.
        Runnable next = pendingActions.poll();
        if (next != null) {
            next.run();
        }
    }
}
