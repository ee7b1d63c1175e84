/*
 * A RelativeLayout that acts as a Checkable: it keeps one checked flag, shows it through the
 * drawable state and keeps it across state saves with its own SavedState. The initial value comes
 * from the styleable at index 0 and defaults to false. setChecked and toggle refresh the drawable
 * state only when the flag changes, and onCreateDrawableState then adds state_checked while the
 * flag is set. The listener setter only stores the reference.
 */
package com.raldador.common_ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import com.raldador.common_ui.R;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    /**
     * Merged into the drawable state while checked, which lets selectors match
     * android:state_checked.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private boolean checked = false;
    private OnCheckedChangeListener checkedChangeListener;

    public CheckableRelativeLayout(final Context context) {
        this(context, null);
    }

    public CheckableRelativeLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableRelativeLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Made clickable so the layout itself takes touches and can show a pressed state.
        setClickable(true);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckableRelativeLayout,
                defStyleAttr, 0);
        // With the default false nothing happens, because setChecked refreshes only when the value
        // differs from the initial false.
        setChecked(a.getBoolean(0, false));
        a.recycle();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(final boolean checked) {
        // Skips needless refreshes; calling with the current value does nothing.
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        // One extra slot is reserved for state_checked; mergeDrawableStates copies it into the
        // first free slot of this array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), checked);
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        // The cast holds only for state produced by onSaveInstanceState above; super gets the
        // wrapped parent state back before the flag is restored.
        final SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());
        setChecked(ss.checked);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    /**
     * Wraps the parent's saved state and adds the checked flag, written as a single byte.
     */
    public static final class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public final SavedState createFromParcel(final Parcel in) {
                return new SavedState(in);
            }

            @Override
            public final SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };

        private boolean checked;

        public SavedState(final Parcelable superState, final boolean checked) {
            super(superState);
            this.checked = checked;
        }

        public SavedState(final Parcel source) {
            super(source);
            // Any non-zero byte reads as checked, matching the 1 or 0 written below.
            checked = source.readByte() != 0;
        }

        @Override
        public final void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeByte(checked ? (byte) 1 : (byte) 0);
        }
    }

    public interface OnCheckedChangeListener {

    }
}
