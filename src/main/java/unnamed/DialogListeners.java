/*
 * Holds every callback a dialog can use, kept apart from DialogParams so that the params can be
 * serialized into fragment arguments while these stay live objects. Any field may be null.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.AdapterView;

public final class DialogListeners {
    DialogInterface.OnCancelListener cancelListener;
    DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener neutralListener;
    DialogInterface.OnKeyListener keyListener;
    DialogInterface.OnClickListener itemListener;
    DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    AdapterView.OnItemSelectedListener itemSelectedListener;
}
