/*
 * RecyclerView that saves its state as a Bundle holding the RecyclerView's own state. When the
 * adapter implements SavableState and writes anything, that Bundle also holds the adapter's state
 * in a nested Bundle. Restoring reads both back from the same Bundle.
 */
package com.raldador.common_ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import unnamed.SavableState;

public class StatefulRecyclerView extends RecyclerView {
  private static final String SUPER_STATE = "SUPER_STATE";
  private static final String ADAPTER_STATE = "ADAPTER_STATE";

  public StatefulRecyclerView(Context context) {
    super(context);
  }

  public StatefulRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public StatefulRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Bundle outState = new Bundle();
    outState.putParcelable(StatefulRecyclerView.SUPER_STATE, super.onSaveInstanceState());

    Adapter adapter = getAdapter();
    if (adapter != null && adapter instanceof SavableState) {
      Bundle stateOut = new Bundle();
      ((SavableState) adapter).onSave(stateOut);
      // An empty adapter Bundle is not stored, so on restore getParcelable returns null and the
      // adapter's onRestore receives null.
      if (!stateOut.isEmpty()) {
        outState.putParcelable(StatefulRecyclerView.ADAPTER_STATE, stateOut);
      }
    }

    return outState;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // The cast expects the Bundle built by onSaveInstanceState. The adapter must already be set at
    // this point, or its saved state is skipped.
    Bundle inState = (Bundle) state;

    Adapter adapter = getAdapter();
    if (adapter != null && adapter instanceof SavableState) {
      Bundle stateIn = inState.getParcelable(StatefulRecyclerView.ADAPTER_STATE);
      ((SavableState) adapter).onRestore(stateIn);
    }

    Parcelable superState = inState.getParcelable(StatefulRecyclerView.SUPER_STATE);
    super.onRestoreInstanceState(superState);
  }
}
