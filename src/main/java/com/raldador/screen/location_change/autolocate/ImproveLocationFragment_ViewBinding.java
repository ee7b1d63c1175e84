/*
 * Binds an ImproveLocationFragment to the views under a source view. The constructor finds each
 * required view by id, casts it where the field needs a specific type, and stores it in the
 * fragment's field. It also attaches click and editor-action listeners that simply call fragment
 * methods. The four views that carry listeners are also kept in this binding's own fields so that
 * unbind can detach those listeners later. unbind clears the fragment's view fields and the
 * listeners, and a second call throws IllegalStateException.
 */
package com.raldador.screen.location_change.autolocate;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class ImproveLocationFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. It also records whether the bindings are live:
     * unbind sets it to null.
     */
    private ImproveLocationFragment target;
    /**
     * These four views are kept only so that unbind can remove their listeners. clearButton has no
     * fragment field, so viewClearButton is the only reference this binding keeps to it.
     */
    private View viewPostcodeEditText;
    private View viewFindRestaurants;
    private View viewFloatingActionButton;
    private View viewClearButton;

    public ImproveLocationFragment_ViewBinding(ImproveLocationFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.postcodeInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.inputLayout, "field 'postcodeInputLayout'", TextInputLayout.class);
        // The view is looked up once by id and then cast, so the field and both listeners use the
        // same instance. The description string names the field and both handler methods tied to
        // this id.
        view = ViewFinder.findRequiredView(source, R.id.postcodeEditText, "field 'postcodeEditText', method 'onPostcodeEditTextClick', and method 'onInputFieldAction'");
        target.postcodeEditText = ViewFinder.castView(view, R.id.postcodeEditText, "field 'postcodeEditText'", TextInputEditText.class);
        viewPostcodeEditText = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View view) {
                target.onPostcodeEditTextClick();
            }
        });
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                return target.onInputFieldAction(actionId);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.findRestaurants, "field 'findRestaurantsButton' and method 'onSearchRestaurantClick'");
        // findRestaurantsButton is declared as a plain View, so this view needs no cast.
        target.findRestaurantsButton = view;
        viewFindRestaurants = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View view) {
                target.onSearchRestaurantClick();
            }
        });
        // These four views only get fields and no listeners, so the binding keeps nothing of them
        // for unbind.
        target.whiteShadowOverlay = ViewFinder.findRequiredView(source, R.id.whiteShadowOverlay, "field 'whiteShadowOverlay'");
        target.widePostcodeTextView = ViewFinder.findRequiredViewAsType(source, R.id.widePostcodeTextView, "field 'widePostcodeTextView'", TextView.class);
        target.homeSmallCloud = ViewFinder.findRequiredViewAsType(source, R.id.homeSmallCloud, "field 'homeSmallCloud'", FrameLayout.class);
        target.homeWideCloud = ViewFinder.findRequiredViewAsType(source, R.id.homeWideCloud, "field 'homeWideCloud'", FrameLayout.class);
        view = ViewFinder.findRequiredView(source, R.id.floatingActionButton, "field 'floatingActionButton' and method 'onFabClicked'");
        target.floatingActionButton = ViewFinder.castView(view, R.id.floatingActionButton, "field 'floatingActionButton'", FloatingActionButton.class);
        viewFloatingActionButton = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View view) {
                target.onFabClicked();
            }
        });
        // This view is bound only for its click handler and is not stored on the fragment.
        view = ViewFinder.findRequiredView(source, R.id.clearButton, "method 'onClearButtonClicked'");
        viewClearButton = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClearButtonClicked();
            }
        });
    }

    @Override
    public final void unbind() {
        ImproveLocationFragment improveLocationFragment = this.target;
        // A null target means unbind has already run, so a repeated call fails here before
        // touching any cleared fields.
        if (improveLocationFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        improveLocationFragment.toolbar = null;
        improveLocationFragment.postcodeInputLayout = null;
        improveLocationFragment.postcodeEditText = null;
        improveLocationFragment.findRestaurantsButton = null;
        improveLocationFragment.whiteShadowOverlay = null;
        improveLocationFragment.widePostcodeTextView = null;
        improveLocationFragment.homeSmallCloud = null;
        improveLocationFragment.homeWideCloud = null;
        improveLocationFragment.floatingActionButton = null;
        // The anonymous listeners capture the fragment, so removing them stops these views from
        // keeping the fragment reachable.
        this.viewPostcodeEditText.setOnClickListener(null);
        ((TextView) this.viewPostcodeEditText).setOnEditorActionListener(null);
        this.viewPostcodeEditText = null;
        this.viewFindRestaurants.setOnClickListener(null);
        this.viewFindRestaurants = null;
        this.viewFloatingActionButton.setOnClickListener(null);
        this.viewFloatingActionButton = null;
        this.viewClearButton.setOnClickListener(null);
        this.viewClearButton = null;
    }
}
