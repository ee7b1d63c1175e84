/*
 * Draws the navigation drawer arrow with an optional round dot and applies tinting as a colour
 * filter. setTint, setTintList, setTintMode and setState all end in updateTintFilter, which picks
 * the tint colour for the current state set. isStateful always returns true, so the hosting view
 * keeps feeding state changes that recolour the arrow.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.graphics.drawable.TintAwareDrawable;

@SuppressLint("RestrictedApi")
public final class TintedDrawerArrowDrawable extends DrawerArrowDrawable implements TintAwareDrawable {
    /**
     * Last state set received through setState. The tint is resolved against it whenever the tint
     * or mode changes.
     */
    private int[] stateArray;
    private ColorStateList tintList;
    /**
     * SRC_IN keeps the arrow's shape and alpha but replaces its colour with the tint.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    private boolean showDot;
    private Paint dotPaint;

    public TintedDrawerArrowDrawable(Context context) {
        super(context);
        this.dotPaint = new Paint();
        this.dotPaint.setColor(ColorResolver.getColor(context, 2131624142));
        this.dotPaint.setAntiAlias(true);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        if (this.showDot) {
            Rect bounds = this.getBounds();
            // The dot's centre is at 95% of the width and 15% of the height, and its radius is 20%
            // of the width. For 48x48 bounds that gives a centre of (45.6, 7.2) and a radius of
            // 9.6.
            canvas.drawCircle(bounds.width() * 0.95f, bounds.height() * 0.15f, bounds.width() * 0.2f, this.dotPaint);
        }
    }
    public final void setShowDot(boolean show) {
        // Redraws only when the value actually changes.
        if (this.showDot != show) {
            this.showDot = show;
            this.invalidateSelf();
        }
    }

    @Override
    public final void setTint(int tintColor) {
        // A single colour becomes a one-colour list, so it follows the same path as setTintList.
        DrawableCompat.setTintList(this, ColorStateList.valueOf(tintColor));
    }

    @Override
    public final void setTintList(ColorStateList tint) {
        this.tintList = tint;
        this.updateTintFilter(this.stateArray);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode mode) {
        this.tintMode = mode;
        this.updateTintFilter(this.stateArray);
    }

    @Override
    public final boolean isStateful() {
        return true;
    }

    @Override
    public final boolean setState(int[] stateSet) {
        this.stateArray = stateSet;
        this.updateTintFilter(this.stateArray);
        // Returns true on every call, telling the caller the drawable may look different even when
        // the state is unchanged.
        return true;
    }

    private void updateTintFilter(int[] stateSet) {
        ColorStateList tint = this.tintList;
        PorterDuff.Mode mode = this.tintMode;
        // With no tint list or no mode, any previous filter is removed and the arrow draws in its
        // own colour.
        if (tint == null || mode == null) {
            this.clearColorFilter();
        } else {
            // The colour for the state is chosen, falling back to the list's default colour when
            // no entry matches that state.
            this.setColorFilter(tint.getColorForState(stateSet, tint.getDefaultColor()), mode);
        }
    }
}
