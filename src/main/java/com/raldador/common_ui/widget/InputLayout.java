/*
 * Extends the design library's text input layout with four things: a description line that shares
 * the error row, an error icon, cross-fades between description and error, and an optional view
 * laid over the right end of the edit text. addView captures the superclass's id-less FrameLayout
 * and LinearLayout children, and the LinearLayout serves as the row below the field that holds the
 * description, error text, error icon and counter. setError drives the animations: it builds an
 * AnimatorSet from fade helpers that also set or clear text and visibility, and onLayout then
 * shifts the views after the shown text so the row ends at the container's inner edge. A runnable
 * posted from the constructor turns hint animation on, and onMeasure keeps the right compound view
 * and its spacer drawable in step.
 */
package com.raldador.common_ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.TintTypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import com.raldador.common_ui.R;
import unnamed.HintAnimationRunnable;
import unnamed.ScrollViewHelper;
import android.support.v4.widget.TextViewCompat;

@SuppressLint("RestrictedApi")
public class InputLayout extends TextInputLayout {
    /**
     * Captured in addView and null until then; every container helper does nothing while it is
     * null. It has no initializer, so a value assigned while the superclass constructor runs is
     * kept.
     */
    private LinearLayout linearLayout;
    /**
     * Also captured in addView; the constructor inflates the right compound view into it only if
     * it is set by then.
     */
    private FrameLayout frameLayout;
    private TextView descriptionView;
    private TextView errorView;
    private ImageView errorIcon;
    private TextView counterView;

    private int descriptionTextAppearance;
    private CharSequence descriptionText;
    private ErrorListener errorListener;
    private Runnable delayedRunnable;
    private View rightCompoundView;
    /**
     * Wanted visibility of the right compound view, applied by updateRightCompoundView on the next
     * measure or on setRightCompoundViewVisible.
     */
    private boolean rightCompoundVisible;
    private Drawable spacerDrawable;
    /**
     * The edit text's end drawable from before the spacer replaced it, put back when the right
     * compound view is hidden.
     */
    private Drawable savedEndDrawable;
    /**
     * Chooses INVISIBLE, which keeps the space, or GONE, which frees it, for every hidden
     * description, error text and icon; read from the styleable with a default of true.
     */
    private boolean hideWithInvisible;
    private boolean descriptionEnabled;

    public InputLayout(final Context context) {
        this(context, null);
    }

    public InputLayout(final Context context, final AttributeSet attrs) {
        // Passes a fixed default style attribute so theme styling applies when the view is
        // inflated without one.
        this(context, attrs, 2130772008);
    }

    public InputLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Hint animation is off during construction. The posted runnable runs 300 ms later, is
        // removed on detach and is posted again on attach until it has run.
        setHintAnimationEnabled(false);

        final Runnable hintRunnable = new HintAnimationRunnable(this);
        delayedRunnable = new Runnable() {
            @Override
            public void run() {
                delayedRunnable = null;
                hintRunnable.run();
            }
        };
        postDelayed(delayedRunnable, 300L);

        final TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs,
                R.styleable.InputLayout, defStyleAttr, 2131427746);

        // Index 1 gives the description text and index 2 its text appearance, with 0 meaning none.
        descriptionText = a.getString(1);
        descriptionTextAppearance = a.getResourceId(2, 0);

        hideWithInvisible = a.getBoolean(3, true);

        // A non-empty description turns on the description view, which also turns on the error row
        // it lives in.
        setDescriptionEnabled(!TextUtils.isEmpty(descriptionText));

        // -1 means no right compound layout was given.
        final int rightCompoundLayoutId = a.getResourceId(0, -1);
        if (rightCompoundLayoutId != -1 && frameLayout != null) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());

            rightCompoundView = inflater.inflate(rightCompoundLayoutId, frameLayout, false);
            frameLayout.addView(rightCompoundView);
            // The inflated layout's own visibility sets the starting state.
            rightCompoundVisible = rightCompoundView.getVisibility() == View.VISIBLE;
        }

        a.recycle();
    }

    @Override
    public void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // Only id-less children are taken as the frame or container; each added child also runs
        // the bottom padding step again.
        if (child instanceof FrameLayout && child.getId() == NO_ID) {
            frameLayout = (FrameLayout) child;
        } else if (child instanceof LinearLayout && child.getId() == NO_ID) {
            linearLayout = (LinearLayout) child;
        }

        updateContainerPadding();
    }

    @Override
    public void setErrorEnabled(final boolean enabled) {
        // Read before super so a real change can be told apart from a repeated call.
        final boolean wasEnabled = isErrorEnabled();

        super.setErrorEnabled(enabled);

        updateContainerPadding();

        // Cleared and searched again on every call; findViewById checks each child and its
        // descendants, and the search stops at the first TextView with that id.
        errorView = null;
        if (enabled && linearLayout != null) {
            // find the error view among the container's children
            for (int i = 0, count = linearLayout.getChildCount(); i < count; i++) {
                final View child = linearLayout.getChildAt(i).findViewById(2131755033);

                if (child instanceof TextView) {
                    errorView = (TextView) child;
                    break;
                }
            }
        }

        // The icon changes only on a real toggle, so repeated enables neither add a second icon
        // nor drop the current one.
        if (wasEnabled != enabled) {
            if (errorIcon != null) {
                // stop animations
                ScrollViewHelper.animate(errorIcon).cancel();
            }

            if (enabled) {
                // create error icon

                errorIcon = new ImageView(getContext());
                // Started hidden and later appended at index -1, after the other children; counter
                // padding is updated first because it requires the icon to exist.
                errorIcon.setId(2131755017);
                errorIcon.setImageResource(2130837802);
                errorIcon.setVisibility(hideWithInvisible ? View.INVISIBLE : View.GONE);

                updateCounterPadding();
                addViewToContainer(errorIcon, -1);
            } else {
                removeViewFromContainer(errorIcon);
                errorIcon = null;
            }
        }
    }

    @Override
    public void setError(final CharSequence error) {
        // The previous error is kept because the error view first shows it again and then animates
        // to the new one.
        final CharSequence currentError = getError();

        super.setError(error);

        // Without an error view there is nothing to animate, so only the listener is told.
        if (errorView == null) {
            if (errorListener != null) {
                errorListener.onErrorChanged(!TextUtils.isEmpty(getError()));
            }
            return;
        }

        // The view goes back to hidden with the old text; the show animator sets the new text when
        // it starts, and the hide animator clears it when it ends.
        errorView.setVisibility(hideWithInvisible ? View.INVISIBLE : View.GONE);
        errorView.setText(currentError);
        ScrollViewHelper.animate(errorView).cancel();

        final boolean wasError = !TextUtils.isEmpty(currentError);
        final boolean isError = !TextUtils.isEmpty(getError());
        // Only a switch between some error and none changes the custom drawable state built in
        // onCreateDrawableState.
        if (wasError ^ isError) {
            // refresh the error drawable state
            refreshDrawableState();
        }

        // When the view is not laid out or is disabled, animate is false and every animator runs
        // with zero duration, so its listeners still apply text and visibility at once.
        final boolean animate = ScrollViewHelper.isLaidOut(this) && isEnabled();

        final AnimatorSet errorAnims = new AnimatorSet();
        final Animator showError = createTextChangeAnimator(errorView, getError(), animate);
        final Animator hideError = createHideTextAnimator(errorView, animate);
        // The description and the error share the row, so they swap only when an error appears or
        // goes away. Example: from no error to a non-empty error, wasError is false and isError is
        // true, so the description fades out before the error text and icon fade in.
        final boolean animateDescription = descriptionEnabled && (wasError ^ isError);

        // animate error container (error & description) changes
        if (animateDescription) {
            final Animator showDescription = createTextChangeAnimator(descriptionView, descriptionText, animate);
            final Animator hideDescription = createHideTextAnimator(descriptionView, animate);

            if (isError) {
                // show error
                // animate: hide description -> show error together with error icon fade-in
                errorAnims.play(hideDescription).before(showError);
                errorAnims.play(showError).with(createFadeInAnimator(errorIcon, animate));
            } else {
                // hide error
                // animate: hide error together with error icon fade-out -> show description
                errorAnims.play(hideError).with(createFadeOutAnimator(errorIcon, animate));
                errorAnims.play(showDescription).after(hideError);
            }
        } else {
            // Between two errors the icon animates only if the text differs; setting the same
            // error again runs the icon at zero duration. Clearing an error that was already empty
            // also lands here and takes the hide branch.
            final boolean animateErrorIcon = animate && !TextUtils.equals(currentError, getError());
            if (isError) {
                // show error together with error icon fade-in
                errorAnims.playTogether(showError, createFadeInAnimator(errorIcon, animateErrorIcon));
            } else {
                // hide error together with error icon fade-out
                errorAnims.playTogether(hideError, createFadeOutAnimator(errorIcon, animateErrorIcon));
            }
        }

        errorAnims.start();

        // Reports whether an error is now shown, after the animations have started.
        if (errorListener != null) {
            errorListener.onErrorChanged(!TextUtils.isEmpty(getError()));
        }
    }

    @Override
    public void setCounterEnabled(final boolean enabled) {
        super.setCounterEnabled(enabled);

        updateContainerPadding();

        counterView = null;
        if (enabled && linearLayout != null) {
            // find the counter view: the last child text view without an id
            for (int i = linearLayout.getChildCount() - 1; i >= 0; i--) {
                final View child = linearLayout.getChildAt(i);

                if (child instanceof TextView && NO_ID == child.getId()) {
                    counterView = (TextView) child;
                    break;
                }
            }
        }

        // Runs after the search so the padding goes on the counter just found.
        updateCounterPadding();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Runs before super so the spacer is in place when the edit text is measured; the spacer
        // width comes from the right compound view's previous measure pass, which is 0 the first
        // time.
        updateRightCompoundView();

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Both branches adjust views inside the container, so nothing happens before it exists.
        if (linearLayout == null) {
            return;
        }

        // Whichever text is showing gets aligned, and the other has its end padding cleared so
        // padding from an earlier alignment does not remain.
        if (TextUtils.isEmpty(getError())) {
            if (descriptionEnabled) {
                // description is visible
                // reset padding on error view
                if (errorView != null) {
                    errorView.setPadding(0, 0, 0, 0);
                }

                // move description view
                alignViewToEnd(descriptionView);
            }
        } else {
            // error is visible
            // reset padding on description view
            if (descriptionView != null) {
                descriptionView.setPadding(0, 0, 0, 0);
            }

            // move error view
            alignViewToEnd(errorView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Posted again only while still pending, so the 300 ms delay starts over on each attach.
        if (delayedRunnable != null) {
            removeCallbacks(delayedRunnable);
            postDelayed(delayedRunnable, 300L);
        }

        // show the description when there is no error
        if (descriptionEnabled && TextUtils.isEmpty(getError())) {
            final boolean animate = ScrollViewHelper.isLaidOut(this) && isEnabled();
            final Animator animator = createTextChangeAnimator(descriptionView, descriptionText, animate);
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        removeCallbacks(delayedRunnable);
    }

    @Override
    protected int[] onCreateDrawableState(final int extraSpace) {
        // One extra slot is reserved for the error state: the attribute id is added while an error
        // is shown and its negation otherwise.
        final int[] innerState = super.onCreateDrawableState(extraSpace + 1);

        return mergeDrawableStates(innerState, new int[]{!TextUtils.isEmpty(getError()) ?
                2130772355 : -2130772355});
    }

    private void setDescriptionEnabled(final boolean enabled) {
        // Errors are enabled first because the description view is added to the error row; errors
        // stay on if they already were.
        setErrorEnabled(enabled || isErrorEnabled());

        if (descriptionEnabled != enabled) {
            if (descriptionView != null) {
                ScrollViewHelper.animate(descriptionView).cancel();
            }

            if (enabled) {
                // create description view

                descriptionView = new TextView(getContext());
                descriptionView.setId(2131755016);

                TextViewCompat.setTextAppearance(descriptionView, descriptionTextAppearance);

                descriptionView.setVisibility(hideWithInvisible ? View.INVISIBLE : View.GONE);
                // Index 0 puts the description before the other views in the row.
                addViewToContainer(descriptionView, 0);
            } else {
                removeViewFromContainer(descriptionView);
                descriptionView = null;
            }

            // Set last, after the view has been created or removed, so the flag matches the view.
            descriptionEnabled = enabled;
        }
    }

    public void setDescription(final CharSequence description) {
        // An empty or null description removes the view; any other text enables it and fades it in
        // when no error is shown.
        descriptionText = description;
        setDescriptionEnabled(!TextUtils.isEmpty(descriptionText));

        if (descriptionEnabled && TextUtils.isEmpty(getError())) {
            boolean animate = ScrollViewHelper.isLaidOut(this) && isEnabled();
            // The same text as already shown means no visible change, so the animation runs with
            // zero duration.
            if (TextUtils.equals(descriptionView.getText(), description)) {
                animate = false;
            }

            createTextChangeAnimator(descriptionView, description, animate).start();
        }
    }

    private void updateCounterPadding() {
        // Applies only when the icon, the counter and counter mode are all present, and then pads
        // the counter's left side by a fixed dimension.
        if (errorIcon != null && counterView != null && isCounterEnabled()) {
            final int paddingEnd = getContext().getResources()
                    .getDimensionPixelSize(2131362102);

            counterView.setPadding(paddingEnd, 0, 0, 0);
        }
    }

    private Animator createTextChangeAnimator(final TextView textView, final CharSequence newText, final boolean animate) {
        // The text changes when the fade-in starts rather than when the animator is built, so in a
        // sequence the new text appears only after the previous step ends.
        final Animator animator = createFadeInAnimator(textView, animate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                textView.setText(newText);
            }
        });

        return animator;
    }

    private Animator createHideTextAnimator(final TextView textView, final boolean animate) {
        // The text is cleared only when the fade-out ends, so the old text stays visible while it
        // fades.
        final Animator animator = createFadeOutAnimator(textView, animate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                textView.setText(null);
            }
        });

        return animator;
    }

    private Animator createFadeInAnimator(final View view, final boolean animate) {
        // A fully opaque view drops to 0 at once, so a view waiting in a sequence does not show at
        // full opacity before its fade starts.
        if (view.getAlpha() == 1f) {
            view.setAlpha(0f);
        }

        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0, 1);

        // 200 ms when animating, otherwise 0, which still fires the start and end listeners.
        fadeIn.setDuration(animate ? 200 : 0);
        fadeIn.setInterpolator(new FastOutSlowInInterpolator());
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                // Made visible on start because hidden views sit at INVISIBLE or GONE.
                view.setVisibility(View.VISIBLE);
            }
        });

        return fadeIn;
    }

    private Animator createFadeOutAnimator(final View view, final boolean animate) {
        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1, 0);

        fadeOut.setDuration(animate ? 200 : 0);
        fadeOut.setInterpolator(new FastOutSlowInInterpolator());
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // Hidden again once fully transparent, as hideWithInvisible chooses.
                view.setVisibility(hideWithInvisible ? View.INVISIBLE : View.GONE);
            }
        });

        return fadeOut;
    }

    public void setErrorListener(final ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Change visibility of the right compound view.
     * The view is laid over the EditText; while it is visible, the EditText's right
     * compound drawable is replaced by an empty spacer of the same width.
     *
     * @param visible visibility of compound view
     */
    public void setRightCompoundViewVisible(boolean visible) {
        // Only a change triggers an update here; the same update also runs before every measure.
        if (rightCompoundVisible != visible) {
            rightCompoundVisible = visible;
            updateRightCompoundView();
        }
    }

    /**
     * @return right compound view inflated from the layout attribute
     */
    public View getRightCompoundView() {
        return rightCompoundView;
    }

    private void updateRightCompoundView() {
        final EditText editText = getEditText();
        if (editText == null || rightCompoundView == null) {
            return;
        }

        if (rightCompoundVisible) {
            rightCompoundView.setVisibility(View.VISIBLE);
            // add empty space from editText, right compound view is just a overlay
            if (spacerDrawable == null) {
                spacerDrawable = new ColorDrawable();
            }

            // The spacer is as wide as the overlay and 1 pixel high, so the edit text keeps that
            // width free at its end for the overlay.
            spacerDrawable.setBounds(0, 0, rightCompoundView.getMeasuredWidth(), 1);

            // save editText's default right drawable
            final Drawable[] compoundDrawables = TextViewCompat.getCompoundDrawablesRelative(editText);
            // Saved only when the slot holds something other than the spacer, so repeated updates
            // keep the original end drawable rather than the spacer.
            if (compoundDrawables[2] != spacerDrawable) {
                savedEndDrawable = compoundDrawables[2];
            }

            TextViewCompat.setCompoundDrawablesRelative(editText,
                    compoundDrawables[0], compoundDrawables[1],
                    spacerDrawable, compoundDrawables[3]);

            // The overlay copies the edit text's padding so its content lines up with the text.
            rightCompoundView.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(),
                    editText.getPaddingRight(), editText.getPaddingBottom());
        } else {
            rightCompoundView.setVisibility(View.GONE);

            final Drawable[] compoundDrawables = TextViewCompat.getCompoundDrawablesRelative(editText);
            // Restored only if the spacer is still there, which leaves in place any end drawable
            // set since then.
            if (compoundDrawables[2] == spacerDrawable) {
                // restore editText's default right compound drawable
                TextViewCompat.setCompoundDrawablesRelative(editText,
                        compoundDrawables[0], compoundDrawables[1],
                        savedEndDrawable, compoundDrawables[3]);
            }
        }
    }

    private void addViewToContainer(final View view, final int index) {
        if (linearLayout != null) {
            linearLayout.addView(view, index);
        }
    }

    private void removeViewFromContainer(final View view) {
        if (linearLayout != null) {
            linearLayout.removeView(view);
        }
    }

    /**
     * Shift the views after the target text view so the last one ends at the container's
     * inner right edge, and pad the target view by their width
     */
    private void alignViewToEnd(final TextView targetView) {
        // Does nothing when the target is not in the container, including when the target is null.
        final int targetIndex = linearLayout.indexOfChild(targetView);
        if (targetIndex == -1) {
            return;
        }

        final int lastChildIndex = linearLayout.getChildCount() - 1;
        // calc distance between the last view and the container's end
        final int lastViewWidth = linearLayout.getChildAt(lastChildIndex).getRight();
        final int parentRightEdgeWithPadding = linearLayout.getWidth() - linearLayout.getPaddingRight();
        // Positive when the last child's right edge passes the inner right edge. Example: width
        // 320, right padding 10 and a last right edge of 330 give 20, so the visible children
        // after the target move 20 px left and the target gets right padding equal to their total
        // width; a last right edge of 300 gives -10, so they move 10 px right and the target gets
        // no padding.
        final int groupPaddingOffset = lastViewWidth - parentRightEdgeWithPadding;

        int followedViewsWidth = 0;
        // move all visible views behind the target text view
        for (int i = lastChildIndex; i > targetIndex; i--) {
            final View child = linearLayout.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.setTranslationX(-groupPaddingOffset);
                followedViewsWidth += child.getWidth();
            }
        }

        final int offset = groupPaddingOffset <= 0 ? 0 : followedViewsWidth;
        targetView.setPadding(0, 0, offset, 0);
    }

    private void updateContainerPadding() {
        // Adjusts only when a counter or an error row exists below the field.
        if (!isCounterEnabled() && !isErrorEnabled()) {
            return;
        }

        final EditText editText = getEditText();
        if (linearLayout != null && editText != null) {
            // The container's bottom padding shrinks by the edit text's bottom padding and never
            // goes below 0: 24 and 16 give 8, while 8 and 16 give 0.
            final int diff = linearLayout.getPaddingBottom() - editText.getPaddingBottom();
            linearLayout.setPadding(linearLayout.getPaddingLeft(), linearLayout.getPaddingTop(),
                    linearLayout.getPaddingRight(), diff < 0 ? 0 : diff);
        }
    }

    /**
     * Called at the end of each setError with whether the error text is now non-empty.
     */
    public interface ErrorListener {
        void onErrorChanged(boolean hasError);
    }
}
