/*
 * Base class for retained dialog fragments that are shown through DialogUtils. showIn and showFor
 * pass the fragment to DialogUtils.show with a tag and flags, and showFor also records the owning
 * fragment that FragmentOwnerFilter later compares against. onAttach marks the instance as
 * retained. onCreate then either runs subclass setup through onSetup or, when it is being
 * recreated from saved state, dismisses itself at once. onViewCreated puts the fragment's view
 * into an AlertDialog, and onDestroyView clears the dismiss message of a retained dialog before
 * its view goes away.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Set only by showFor and null after showIn; FragmentOwnerFilter treats null as belonging to
     * any owner.
     */
    Fragment targetFragment;

    /**
     * The cast to T is unchecked, so a caller choosing a T that does not match the runtime class
     * gets a ClassCastException at the call site; bit 1 of flags makes DialogUtils dismiss an
     * existing dialog first.
     */
    public final <T extends BaseDialogFragment> T showIn(FragmentActivity activity, String tag, int flags) {
        DialogUtils.show(this, activity.getSupportFragmentManager(), tag, flags);
        //noinspection unchecked
        return (T) this;
    }

    /**
     * Uses a null tag and flags 0, so no existing dialog is dismissed beforehand.
     */
    public final <T extends BaseDialogFragment> T showFrom(Fragment targetFragment) {
        return showFor(targetFragment, null, 0);
    }

    public final <T extends BaseDialogFragment> T showFor(Fragment targetFragment, String tag, int flags) {
        this.targetFragment = targetFragment;
        DialogUtils.show(this, targetFragment.getFragmentManager(), tag, flags);
        //noinspection unchecked
        return (T) this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // keep the instance across configuration changes
        setRetainInstance(true);
    }

    public void onSetup(Bundle savedInstanceState) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onAttach runs before onCreate and sets retain, so in practice this is true exactly when
        // saved state is present.
        boolean isRestoreOfHeadlessDialog = savedInstanceState != null && getRetainInstance();
        if (isRestoreOfHeadlessDialog) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                // disconnect dialog object from fragment on dismiss
                dialog.setDismissMessage(null);
            }
            // Dismissing and then running the pending transactions removes the fragment right
            // away; any exception from executing them is caught and not rethrown.
            dismiss();
            try {
                getFragmentManager().executePendingTransactions();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        // Skipping onSetup for a restored instance keeps subclasses from reading arguments for a
        // dialog that is already being dismissed.
        if (!isRestoreOfHeadlessDialog) {
            onSetup(savedInstanceState);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only an AlertDialog gets the fragment's view as its content; other dialog types are left
        // as they are.
        if (getDialog() != null && getDialog() instanceof AlertDialog) {
            ((AlertDialog) getDialog()).setView(getView());
        }
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // Only retained instances clear the message, so dismissing their dialog while the view is
        // torn down is not reported back through it.
        if ((dialog != null) && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }

        super.onDestroyView();
    }
}
