/*
 * Extends the support text view so that every compound drawable is wrapped and tinted with one
 * color state list, read from the styleable at index 8. The constructor reads the tint and then
 * pushes the current drawables back through setCompoundDrawables. That override wraps each
 * non-null drawable, applies the tint and sets the drawables again, with the selfSet flag stopping
 * the inner call from recursing. drawableStateChanged passes the view's drawable state to each
 * compound drawable, so tint colors that depend on state follow the view.
 */
package com.raldador.common_ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;

import com.raldador.common_ui.R;
import android.support.v4.graphics.drawable.DrawableCompat;

@SuppressLint("RestrictedApi")
@edu.umd.cs.findbugs.annotations.SuppressWarnings("NM_SAME_SIMPLE_NAME_AS_SUPERCLASS")
public class AppCompatTextView extends android.support.v7.widget.AppCompatTextView {
    /**
     * Null when the attribute is absent; the override still wraps each drawable but passes a null
     * tint list.
     */
    private ColorStateList compoundDrawableTintList;
    /**
     * True only while setCompoundDrawables is setting its own wrapped drawables again.
     */
    private boolean selfSet;

    public AppCompatTextView(final Context context) {
        this(context, null);
    }

    public AppCompatTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppCompatTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs,
                R.styleable.AppCompatTextView, defStyleAttr, 0);

        if (a.hasValue(8)) {
            compoundDrawableTintList = a.getColorStateList(8);
        }
        a.recycle();

        // The superclass constructor may already have set drawables from XML before the tint list
        // was read, so they go through the override again to be wrapped and tinted.
        final Drawable[] compoundDrawables = getCompoundDrawables();
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
                compoundDrawables[2], compoundDrawables[3]);
    }

    @Override
    public void setCompoundDrawables(final Drawable left, final Drawable top, final Drawable right, final Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);

        // guards against the recursive call below
        if (selfSet) {
            return;
        }

        selfSet = true;

        // Reads back what super stored, then wraps and tints each non-null drawable; null slots
        // stay empty.
        final Drawable[] drawables = getCompoundDrawables();
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                final Drawable d = DrawableCompat.wrap(drawables[i]);
                DrawableCompat.setTintList(d, compoundDrawableTintList);
                drawables[i] = d;
            }
        }

        // This inner call hands the wrapped drawables to super and then returns at the guard, so
        // the flag must be set before it and cleared after it.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);

        selfSet = false;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // Copies the view's current state into each compound drawable and invalidates it, so a
        // tint list with colors per state redraws with the matching color.
        for (Drawable drawable : getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setState(getDrawableState());
                drawable.invalidateSelf();
            }
        }
    }
}
