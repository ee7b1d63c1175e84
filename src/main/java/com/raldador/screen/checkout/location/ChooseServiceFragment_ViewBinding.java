/*
 * Binds the fragment's view fields and click handlers to the inflated layout, and removes those
 * bindings on unbind. The constructor looks up each required view by id and casts it to the
 * field's type. For the three clickable views it also keeps the view and attaches a listener that
 * forwards to the fragment's handler method. unbind can succeed only once.
 */
package com.raldador.screen.checkout.location;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.appboy.ui.R;
import com.raldador.common_ui.widget.CheckableRelativeLayout;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class ChooseServiceFragment_ViewBinding implements Unbinder {
  private ChooseServiceFragment target;

  private View deliveryRadioView;

  private View collectionRadioView;

  private View bottomSubmitButtonView;

  public ChooseServiceFragment_ViewBinding(final ChooseServiceFragment target, View source) {
    this.target = target;

    View view;
    target.serviceRadios = ViewFinder.findRequiredViewAsType(source, 2131755717, "field 'serviceRadios'", ViewGroup.class);
    // One lookup serves both the field and its click handler, so the description names both.
    view = ViewFinder.findRequiredView(source, 2131755902, "field 'deliveryRadio' and method 'onDeliverySelected'");
    target.deliveryRadio = ViewFinder.castView(view, 2131755902, "field 'deliveryRadio'", CheckableRelativeLayout.class);
    deliveryRadioView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View v) {
        target.onDeliverySelected();
      }
    });
    view = ViewFinder.findRequiredView(source, 2131755904, "field 'collectionRadio' and method 'onCollectionSelected'");
    target.collectionRadio = ViewFinder.castView(view, 2131755904, "field 'collectionRadio'", CheckableRelativeLayout.class);
    collectionRadioView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCollectionSelected();
      }
    });
    view = ViewFinder.findRequiredView(source, 2131755673, "field 'bottomSubmitButton' and method 'onBottomSubmitClicked'");
    target.bottomSubmitButton = ViewFinder.castView(view, 2131755673, "field 'bottomSubmitButton'", Button.class);
    bottomSubmitButtonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public final void doClick(View v) {
        target.onBottomSubmitClicked();
      }
    });
    target.nestedScrollChildView = ViewFinder.findRequiredViewAsType(source, 2131755716, "field 'nestedScrollChildView'", ViewGroup.class);
    target.serviceSubTitleTextView = ViewFinder.findRequiredViewAsType(source, R.id.title, "field 'serviceSubTitleTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    ChooseServiceFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else makes a second unbind throw instead of clearing the
    // fields twice.
    this.target = null;

    target.serviceRadios = null;
    target.deliveryRadio = null;
    target.collectionRadio = null;
    target.bottomSubmitButton = null;
    target.nestedScrollChildView = null;
    target.serviceSubTitleTextView = null;

    // Listeners are removed from the stored views so that clicks after unbind no longer reach the
    // fragment's handlers.
    deliveryRadioView.setOnClickListener(null);
    deliveryRadioView = null;
    collectionRadioView.setOnClickListener(null);
    collectionRadioView = null;
    bottomSubmitButtonView.setOnClickListener(null);
    bottomSubmitButtonView = null;
  }
}
