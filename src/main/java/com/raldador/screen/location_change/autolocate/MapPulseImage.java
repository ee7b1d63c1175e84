/*
 * Lays out a square view with a base image, a filled circle that pulses, and a center image placed
 * at a fractional point over the base image. The constructors read the styled attributes once into
 * fields. onMeasure builds the three child views and a repeating AnimatorSet on the first measure,
 * and rebuilds them whenever the content width grows past the largest width seen. Attaching to a
 * window restarts the animation and detaching cancels it. The inner CircleView draws the circle
 * with the shared circlePaint, while the animators scale it from 0 to 1 and fade its alpha from
 * pulseAlpha to 0 on every cycle.
 */
package com.raldador.screen.location_change.autolocate;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.raldador.R;
import unnamed.ColorResolver;

public class MapPulseImage extends RelativeLayout {
    /**
     * The largest content width seen so far. It starts at 0, so the first measure with a positive
     * content width builds the children.
     */
    private int maxWidth;
    private Drawable pulseDrawable;
    /**
     * The center ratios are fractions of the image size used by createCenterParams to place the
     * pulse circle and the center image.
     */
    private double centerXRatio;
    private double centerYRatio;
    private Drawable centerDrawable;
    /**
     * The length of one pulse cycle in milliseconds (1100 when the attribute is not set).
     */
    private int pulseDuration;
    private float pulseAlpha;
    /**
     * pulseScale multiplies the circle's diameter: the pulse view is pulseRadius * 2 * pulseScale
     * wide, while the center image is pulseRadius * 2 wide.
     */
    private float pulseScale;
    private float pulseRadius;
    private Paint circlePaint;
    private ImageView pulseImage;
    private ImageView centerImage;
    private CircleView pulseView;
    private AnimatorSet animatorSet;

    public MapPulseImage(Context context) {
        super(context);
        this.initAttributes(context, null);
    }

    public MapPulseImage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initAttributes(context, attributeSet);
    }

    public MapPulseImage(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.initAttributes(context, attributeSet);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        // This is the circle color when no attribute set is given or the color attribute is
        // absent.
        int defaultColor = ColorResolver.resolveColor(this.getContext(), 2131624176);
        if (attributeSet != null) {
            TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.MapPulseImage);
            // Attributes that are not set fall back to scale 5, alpha 0.4, duration 1100, and 0
            // for the radius and both center ratios. recycle is called only after the last read.
            defaultColor = a.getColor(2, defaultColor);
            this.pulseDrawable = a.getDrawable(0);
            this.centerXRatio = a.getFloat(7, 0.0F);
            this.centerYRatio = a.getFloat(8, 0.0F);
            this.centerDrawable = a.getDrawable(6);
            this.pulseScale = a.getFloat(1, 5.0F);
            this.pulseAlpha = a.getFloat(3, 0.4F);
            this.pulseDuration = a.getInt(4, 1100);
            this.pulseRadius = a.getDimension(5, 0.0F);
            a.recycle();
        }
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The paint is built even without attributes, so
        // CircleView always has a paint to draw with.
        this.circlePaint = new Paint(1);
        this.circlePaint.setStyle(Paint.Style.FILL);
        this.circlePaint.setColor(defaultColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        // The spec size is used only on the first pass. After that the previous measured size is
        // preferred over the incoming spec.
        if (this.getMeasuredWidth() == 0) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            width = this.getMeasuredWidth();
        }
        int height;
        if (this.getMeasuredHeight() == 0) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = this.getMeasuredHeight();
        }
        // For example, a width of 400 with 16px padding on each side gives a content width of 368.
        int contentWidth = width - this.getPaddingLeft() - this.getPaddingRight();
        int contentHeight = height - this.getPaddingTop() - this.getPaddingBottom();
        // The child views are rebuilt only when the available width grows.
        if (this.maxWidth < contentWidth) {
            this.maxWidth = contentWidth;
            // The old children are removed before the new ones are added, so the layout never
            // holds two sets.
            if (this.pulseImage != null) {
                this.removeView(this.pulseImage);
            }
            if (this.centerImage != null) {
                this.removeView(this.centerImage);
            }
            if (this.pulseView != null) {
                this.removeView(this.pulseView);
            }
            this.pulseImage = new ImageView(this.getContext());
            this.pulseImage.setImageDrawable(this.pulseDrawable);
            this.pulseImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            this.pulseImage.setAdjustViewBounds(true);
            // The base image is a square of the smaller content side. For example, 368x300 gives a
            // 300px square centered in the parent.
            int imageSize = Math.min(contentWidth, contentHeight);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.addView(this.pulseImage, layoutParams);
            // The children are added as image, then pulse, then center, so each later child draws
            // on top of the earlier ones.
            this.pulseView = new CircleView(this.getContext());
            this.pulseView.setAlpha(this.pulseAlpha);
            // For example, a radius of 10px with scale 5 gives a 100px pulse view, while the
            // center image is 20px.
            int pulseSize = (int) (this.pulseRadius * 2.0F * this.pulseScale);
            this.addView(this.pulseView, this.createCenterParams(pulseSize, imageSize, imageSize));
            this.centerImage = new ImageView(this.getContext());
            this.centerImage.setImageDrawable(this.centerDrawable);
            this.addView(this.centerImage, this.createCenterParams((int) this.pulseRadius * 2, imageSize, imageSize));
            // The old set animates the pulse view that was just removed, so it is cancelled before
            // it is replaced.
            if (this.animatorSet != null) {
                this.animatorSet.cancel();
            }
            this.animatorSet = new AnimatorSet();
            this.animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            // The three animators run together. Each cycle grows the circle from nothing to full
            // size while fading it from pulseAlpha to invisible.
            this.animatorSet.play(this.createPulseAnimator(this.pulseView, "ScaleX", 0.0f, 1.0f)).with(this.createPulseAnimator(this.pulseView, "ScaleY", 0.0f, 1.0f)).with(this.createPulseAnimator(this.pulseView, "Alpha", this.pulseAlpha, 0.0f));
            this.animatorSet.start();
        }
        // The children are sized from the padded content, but this view itself is forced to an
        // exact square of the smaller raw side.
        int size = Math.min(width, height);
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the set, so it is started again on reattach. The isStarted check
        // avoids restarting a set that is already running.
        if (this.animatorSet != null && !this.animatorSet.isStarted()) {
            this.animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animators repeat forever, so they must be cancelled when the view leaves the window.
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    private RelativeLayout.LayoutParams createCenterParams(int size, int width, int height) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        int half = size / 2;
        // The margins put the child's center at ratio * size. For example, a ratio of 0.5, an
        // image size of 300 and a child size of 40 give 150 - 20 = 130.
        layoutParams.topMargin = (int) (height * this.centerYRatio) - half;
        layoutParams.leftMargin = (int) (width * this.centerXRatio) - half;
        return layoutParams;
    }

    private Animator createPulseAnimator(View view, String property, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, values);
        // A repeat count of -1 is ValueAnimator.INFINITE. RESTART jumps back to the start values
        // at the beginning of each cycle.
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(this.pulseDuration);
        return animator;
    }

    final class CircleView extends View {
        public CircleView(Context context) {
            super(context);
        }

        @Override
        protected final void onDraw(Canvas canvas) {
            // For a 100x100 view this draws a circle of radius 50 centered at (50,50). In a
            // non-square view the circle fills the top-left square of the smaller side.
            int radius = Math.min(this.getWidth(), this.getHeight()) / 2;
            canvas.drawCircle(radius, radius, radius, MapPulseImage.this.circlePaint);
        }
    }
}
