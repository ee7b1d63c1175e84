package unnamed;

import android.widget.ListView;

import java.io.Serializable;

/**
 * Carries a dialog's texts, resource ids and flags into fragment arguments through Java
 * serialization. Zero ids and null texts mean unset, cancelable defaults to true, and checkedItem
 * starts at INVALID_POSITION.
 */
public final class DialogParams implements Serializable {
    public int customViewId;
    public int iconId;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public CharSequence neutralText;
    public boolean cancelable = true;
    int layoutId;

    CharSequence[] items;
    boolean singleChoice;
    boolean multiChoice;
    int checkedItem = ListView.INVALID_POSITION;
    boolean[] checkedItems;

    protected DialogParams() {
    }
}
