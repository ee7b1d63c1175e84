/*
 * Dialog fragment that, when embedded in a layout instead of shown as a dialog, installs the
 * default-toolbar app bar config, requests instance retention on attach, and dismisses its dialogs
 * when its view is destroyed while not visible.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldador.screen.appbar.AppBar;

public class AppBarDialogFragment extends BaseDialogFragment {
  private int retainState = -1;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // retainState starts at -1 and is never reassigned in this class, so retention is always
    // requested.
    setRetainInstance(retainState == -1);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    if (!getShowsDialog()) {
      AppBar.setConfig(this, AppBarConfig.builder(getContext()).useDefaultToolbar().config);
    }
    // No content view is produced here.
    return null;
  }

  @Override public void onDestroyView() {
    if (!isVisible()) {
      DialogUtils.dismissFor(this, null);
    }
    super.onDestroyView();
  }
}
