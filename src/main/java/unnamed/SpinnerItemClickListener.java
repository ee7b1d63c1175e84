/*
 * Handles a click in the spinner's drop-down popup. It sets the spinner's selection to the clicked
 * position first, then passes the click to the spinner's item listener if one is set, and
 * dismisses the popup last, so that listener already sees the new selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.raldador.common_ui.widget.SpinnerLayout;

public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
  private final SpinnerLayout.DropDownPopup wrapper;

  @Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    SpinnerLayout.DropDownPopup wrapper = this.wrapper;
    wrapper.spinnerLayout.setSelection(position);
    if (SpinnerLayout.getOnItemClickListener(wrapper.spinnerLayout) != null) {
      SpinnerLayout.getOnItemClickListener(wrapper.spinnerLayout)
          .onItemClick(parent, view, position, id);
    }
    wrapper.dismiss();
  }

  public SpinnerItemClickListener(SpinnerLayout.DropDownPopup wrapper) {
    this.wrapper = wrapper;
  }
}
