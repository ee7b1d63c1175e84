/*
 * Fragment that shows its own view inside a PopupWindow anchored to a view of its target fragment.
 * onActivityCreated finds the anchor by the ID stored under ANCHOR and gets the window from the
 * subclass's createPopup. It shows the window at once if the anchor is attached, or otherwise
 * waits for an attach listener. Dismissing the popup removes this fragment through the target's
 * fragment manager. onDestroyView unregisters any pending listener and dismisses the popup without
 * triggering that removal.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupFragment extends Fragment implements PopupWindow.OnDismissListener {

    private AttachStateListener attachListener;
    private View anchorView;
    public PopupWindow popupWindow;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getTargetFragment() != null && getTargetFragment().getView() != null) {
            int anchorViewId = getArguments().getInt("ANCHOR");
            anchorView = getTargetFragment().getView().findViewById(anchorViewId);
        }

        View contentView = getView();
        // Returns without a popup when there is no anchor or no view, or when the view already has
        // a parent that would conflict with becoming the popup's content.
        if (anchorView == null || contentView == null || contentView.getParent() != null) {
            return;
        }

        popupWindow = createPopup();
        // The default createPopup returns null, so nothing is shown unless a subclass overrides
        // it.
        if (popupWindow == null) return;
        popupWindow.setContentView(contentView);
        popupWindow.setOnDismissListener(this);

        if (ViewCompat.isAttachedToWindow(anchorView)) {
            showAt(anchorView);
        } else {
            attachListener = new AttachStateListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    // The listener removes itself so the popup is shown only on the first attach.
                    view.removeOnAttachStateChangeListener(this);
                    attachListener = null;

                    showAt(view);
                }
            };
            anchorView.addOnAttachStateChangeListener(attachListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (anchorView != null && attachListener != null) {
            anchorView.removeOnAttachStateChangeListener(attachListener);
        }
        anchorView = null;

        if (popupWindow != null) {
            // The dismiss listener is cleared first so this dismissal does not run onDismiss's
            // remove transaction during teardown.
            popupWindow.setOnDismissListener(null);
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public PopupWindow createPopup() {
        return null;
    }

    public void showAt(View anchorView) {
        // Opens directly below the anchor with no offset; subclasses can override this to place it
        // differently.
        popupWindow.showAsDropDown(anchorView, 0, 0);
    }

    @Override
    public void onDismiss() {
        // Needs the target fragment to still be set and attached; otherwise getTargetFragment or
        // getFragmentManager yields null and this throws.
        getTargetFragment().getFragmentManager().beginTransaction().remove(this).commit();
    }

    /**
     * Adapter with empty methods so that the anonymous subclass only needs to override the attach
     * callback.
     */
    static class AttachStateListener implements View.OnAttachStateChangeListener {
        @Override
        public void onViewAttachedToWindow(View view) {
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
        }
    }
}
