/*
 * Renders a chat bubble in one of three looks: looping typing dots, still idle dots, or an
 * unread-message count. updateState records the requested state and count and calls refreshDisplay
 * only when something changed. refreshDisplay maps the state to which view is shown, cross-fading
 * between them, and to whether the dots animate. The dot drawables are created lazily on first use
 * and then reused.
 */
package com.raldador.function.chat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.ColorResolver;
import unnamed.LoadingDotsDrawable;
import unnamed.AnimationHelper;

public class ChatBubbleWidget extends FrameLayout {

    /**
     * The start value 0 matches neither constant, so a new widget shows the idle dots.
     */
    private static final int STATE_TYPING = 1;

    private static final int STATE_UNREAD_COUNT = 2;

    @BindView(2131756239)
    ImageView chatTypingDotsView;

    @BindView(2131756238)
    TextView unreadChat;

    // Drawable to use when dots aren't moving, created once.
    private Drawable idleDotsDrawable;

    // Drawable to use when animation is running
    private AnimationDrawable typingDotsDrawable;

    //the current number of unread messages
    private int unreadCount = -1;

    //the current state of the view
    private int state = 0;

    /**
     * ButterKnife.bind must run before refreshDisplay, because refreshDisplay reads both bound
     * views.
     */
    private ChatBubbleWidget(Context context, char marker) {
        super(context, null, 0);
        inflate(context, 2130968913, this);
        ButterKnife.bind(this);
        refreshDisplay();
    }

    public ChatBubbleWidget(Context context) {
        // The public constructor reaches the private char constructor through the byte overload;
        // the marker values are never read.
        this(context, (byte) 0);
    }

    private ChatBubbleWidget(Context context, byte marker) {
        this(context, '\0');
    }

    /**
     * Updates the state of the bubble widget.
     *
     * @param newState one of:
     *                 1. typing
     *                 2. unread_count
     *                 any other value shows the idle dots
     * @param values   count is expected
     */
    public final synchronized void updateState(int newState, @NonNull Integer... values) {
        // A missing count becomes -1, which the unread-count branch below ignores.
        final int count;
        if (values.length > 0) {
            count = values[0];
        } else {
            count = -1;
        }

        //if we're displaying the unread count
        //with a new count, so let's update the component
        if (
                newState == STATE_UNREAD_COUNT &&
                        (count != -1) &&
                        (unreadCount != count)
        ) {
            // For example, updateState(2, 5) while the state is 2 and the count is 3 stores 5 and
            // redraws "5". Calling updateState(2, 5) again does nothing. Calling updateState(2)
            // with no count from the typing state falls to the next branch and shows whatever
            // unreadCount already holds.
            state = newState;
            unreadCount = count;
            refreshDisplay();
            //otherwise just update to the new state, if change
        } else if (state != newState) {
            state = newState;
            refreshDisplay();
        }
    }


    /**
     * Typing shows moving dots, an unread count shows the number with the dots stopped, and any
     * other state shows still dots.
     */
    private void refreshDisplay() {
        switch (state) {
            case STATE_TYPING:
                setDotsVisibility(true);
                setDotsState(true);
                break;
            case STATE_UNREAD_COUNT:
                setDotsVisibility(false);
                unreadChat.setText(String.valueOf(unreadCount));
                setDotsState(false);
                break;
            //default is idle
            default:
                setDotsVisibility(true);
                setDotsState(false);
                break;
        }
    }

    private void setDotsVisibility(boolean isDotsVis) {
        if (isDotsVis) {
            if (unreadChat.getVisibility() == View.VISIBLE) {
                // Cross-fades between the dots and the count over the platform short animation
                // time only when the count is currently on screen. Otherwise it just makes the
                // dots visible.
                AnimationHelper.crossFade(chatTypingDotsView, unreadChat, getContext().getResources()
                        .getInteger(android.R.integer.config_shortAnimTime));
            } else {
                chatTypingDotsView.setVisibility(VISIBLE);
            }

        } else if (chatTypingDotsView.getVisibility() == View.VISIBLE) {
            AnimationHelper.crossFade(unreadChat, chatTypingDotsView, getContext().getResources()
                    .getInteger(android.R.integer.config_shortAnimTime));
        } else {
            unreadChat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops any running AnimationDrawable before swapping in the idle drawable, so the animation
     * does not keep running while detached from the view.
     */
    private void setDotsState(boolean isPlaying) {
        if (isPlaying) {
            AnimationDrawable animation = getTypingDotsDrawable();
            chatTypingDotsView.setImageDrawable(animation);
            animation.start();
        } else {
            Drawable d = chatTypingDotsView.getDrawable();
            if (null != d && (d instanceof AnimationDrawable)) {
                ((AnimationDrawable) d).stop();
            }
            chatTypingDotsView.setImageDrawable(getIdleDotsDrawable());
        }
    }

    @NonNull
    private Drawable getIdleDotsDrawable() {
        if (null == idleDotsDrawable) {
            // Built once with a fixed colour resource and then reused on every switch to idle.
            idleDotsDrawable = new LoadingDotsDrawable(ColorResolver.getColor(getContext(), 2131624173));
        }
        return idleDotsDrawable;
    }

    @NonNull
    private AnimationDrawable getTypingDotsDrawable() {
        // Builds a looping animation with one LoadingDotsDrawable per frame index, from 0 to
        // getFrameCount() - 1. Each frame is shown for config_shortAnimTime milliseconds and drawn
        // in the same colour as the idle dots.
        if (null == typingDotsDrawable) {

            typingDotsDrawable = new AnimationDrawable();
            typingDotsDrawable.setOneShot(false);

            final int animationTime = getContext().getResources()
                    .getInteger(android.R.integer.config_shortAnimTime);

            for (int i = 0; i < LoadingDotsDrawable.getFrameCount(); ++i) {
                LoadingDotsDrawable frameDrawable = new LoadingDotsDrawable(i,
                        ColorResolver.getColor(getContext(), 2131624173));

                typingDotsDrawable.addFrame(frameDrawable, animationTime);
            }

        }
        return typingDotsDrawable;
    }


}
