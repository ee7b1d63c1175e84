/*
 * Extends CollapsingToolbarLayout so that scrims are shown or hidden only when showScrims is
 * called, not by the superclass's own calls to setScrimsShown. The constructor looks up the
 * superclass's private scrim animator field by reflection so that showScrims can cancel a running
 * fade before switching state. The last requested scrim state is kept in scrimShown and is saved
 * to and restored from the instance state.
 */
package android.support.design.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import java.lang.reflect.Field;

public class CollapsingToolbar extends CollapsingToolbarLayout
{
    //region Setup

    public CollapsingToolbar(Context context)
    {
        this(context, null);
    }

    public CollapsingToolbar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CollapsingToolbar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        try
        {
            // If the field is missing, scrimAnimatorField stays null and getScrimAnimator then
            // returns null.
            scrimAnimatorField = getClass().getSuperclass().getDeclaredField("mScrimAnimator");
            scrimAnimatorField.setAccessible(true);
        }
        catch (NoSuchFieldException ex)
        {
            //Field not available, scrim animator can't be cancelled
        }
    }

    //endregion

    //region State

    private boolean scrimShown;

    /**
     * Overridden so that calls made by the superclass have no effect; showScrims reaches the real
     * implementation through super.
     */
    @Override
    public void setScrimsShown(boolean shown, boolean animate)
    {
        //Intentionally empty: scrims are only toggled through showScrims.
    }

    public void showScrims(boolean shown, boolean animate)
    {
        // A running animator is only cancelled when the requested state differs; a repeated
        // request leaves it running but still reaches super.
        if (scrimShown != shown)
        {
            ValueAnimator scrimAnimator = getScrimAnimator();
            if (scrimAnimator != null)
            {
                scrimAnimator.cancel();
            }
            scrimShown = shown;
        }

        super.setScrimsShown(shown, animate);
    }

    private Field scrimAnimatorField;
    /**
     * Returns null when the field was not found, could not be read, or holds no animator.
     */
    private ValueAnimator getScrimAnimator()
    {
        try
        {
            if (scrimAnimatorField != null)
            {
                return (ValueAnimator)scrimAnimatorField.get(this);
            }
        }
        catch (IllegalAccessException ex)
        {
            //ignore
        }

        return null;
    }

    //endregion

    //region Saving / restoring Instance State

    @Override
    protected Parcelable onSaveInstanceState()
    {
        Parcelable superSavedState = super.onSaveInstanceState();
        return new SavedState(superSavedState, scrimShown);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        // The state must be the SavedState built by onSaveInstanceState; any other Parcelable
        // fails the cast.
        SavedState savedState = (SavedState)state;
        super.onRestoreInstanceState(savedState.getSuperState());
        scrimShown = savedState.scrimShown;
    }

    static final class SavedState extends BaseSavedState
    {
        boolean scrimShown;

        private SavedState(Parcelable superState, boolean scrimShown)
        {
            super(superState);
            this.scrimShown = scrimShown;
        }

        private SavedState(Parcel in)
        {
            super(in);
            scrimShown = (in.readByte() != 0);
        }

        @Override
        public final void writeToParcel(Parcel destination, int flags)
        {
            super.writeToParcel(destination, flags);
            // Stored as one byte, 1 for shown and 0 for hidden, and read back by the Parcel
            // constructor.
            destination.writeByte((byte)(scrimShown ? 1 : 0));
        }

        /**
         * Required by Parcelable so that the framework can rebuild SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>()
        {
            @Override
            public final SavedState createFromParcel(Parcel in) { return new SavedState(in); }
            @Override
            public final SavedState[] newArray(int size) { return new SavedState[size]; }
        };
    }

    //endregion
}
