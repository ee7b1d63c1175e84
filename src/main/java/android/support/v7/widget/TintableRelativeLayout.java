/*
 * A RelativeLayout that supports app-compat background tinting. The constructor wraps the context
 * for tinting and hands this view to an AppCompatBackgroundHelper, which reads the tint
 * attributes. The tint setters and getters delegate to that helper, and drawableStateChanged
 * reapplies the tint whenever the drawable state changes. Accessibility services are told it is a
 * plain RelativeLayout.
 */
package android.support.v7.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RelativeLayout;

import android.support.v4.view.TintableBackgroundView;

public class TintableRelativeLayout extends RelativeLayout implements TintableBackgroundView
{
    public TintableRelativeLayout(Context context)
    {
        this(context, null);
    }

    public TintableRelativeLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    @SuppressLint("RestrictedApi")
    public TintableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(TintContextWrapper.wrap(context), attrs, defStyleAttr);
        mBackgroundTintHelper = new AppCompatBackgroundHelper(this);
        // Reads the background tint attributes from the XML attributes or the default style.
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    private final AppCompatBackgroundHelper mBackgroundTintHelper;

    @Override
    protected void drawableStateChanged()
    {
        super.drawableStateChanged();
        // The helper is still null while the RelativeLayout constructor runs, since it is assigned
        // afterwards; the null checks keep overrides called during that time from failing.
        if (mBackgroundTintHelper != null)
        {
            mBackgroundTintHelper.applySupportBackgroundTint();
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event)
    {
        super.onInitializeAccessibilityEvent(event);
        // Reports the base class name so that accessibility services treat this view as a standard
        // RelativeLayout.
        event.setClassName(RelativeLayout.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info)
    {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(RelativeLayout.class.getName());
    }

    @Override
    public void setSupportBackgroundTintList(ColorStateList tint)
    {
        if (mBackgroundTintHelper != null)
        {
            mBackgroundTintHelper.setSupportBackgroundTintList(tint);
        }
    }

    @Override
    public ColorStateList getSupportBackgroundTintList()
    {
        // Returns null when the helper is absent.
        return mBackgroundTintHelper != null ? mBackgroundTintHelper.getSupportBackgroundTintList() : null;
    }

    @Override
    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode)
    {
        if (mBackgroundTintHelper != null)
        {
            mBackgroundTintHelper.setSupportBackgroundTintMode(tintMode);
        }
    }

    @Override
    public PorterDuff.Mode getSupportBackgroundTintMode()
    {
        return mBackgroundTintHelper != null ? mBackgroundTintHelper.getSupportBackgroundTintMode() : null;
    }
}
