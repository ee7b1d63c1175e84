/*
 * Wires FiltersBarView to its layout. It fills six view fields and sends clicks on the cuisine
 * group and the filters button to onSelectCuisineClicked and onFiltersClicked. unbind undoes both,
 * and only once.
 */
package com.raldador.screen.restaurant_list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class FiltersBarView_ViewBinding implements Unbinder
{
    private FiltersBarView target;

    /**
     * Held apart from the target's fields so unbind can still detach the listeners after those
     * fields are nulled.
     */
    private View selectedCuisineView;
    private View filtersButtonView;

    public FiltersBarView_ViewBinding(FiltersBarView target, View source)
    {
        this.target = target;

        View view;
        // Found as a plain View first so the same object fills the typed field and takes the click
        // listener.
        view = ViewFinder.findRequiredView(source, 2131755651, "field 'selectedCuisineViewGroup' and method 'onSelectCuisineClicked'");
        target.selectedCuisineViewGroup = ViewFinder.castView(view, 2131755651, "field 'selectedCuisineViewGroup'", ViewGroup.class);
        selectedCuisineView = view;
        view.setOnClickListener(new ClickListener()
        {
            @Override
            public final void doClick(View v)
            {
                // Calls the target captured from the constructor parameter; unbind removes this
                // listener, so no call arrives after that.
                target.onSelectCuisineClicked();
            }
        });
        target.selectedCuisineTextView = ViewFinder.findRequiredViewAsType(source, 2131755652, "field 'selectedCuisineTextView'", TextView.class);
        target.selectedCuisineCounterTextView = ViewFinder.findRequiredViewAsType(source, 2131755653, "field 'selectedCuisineCounterTextView'", TextView.class);
        target.arrowImage = ViewFinder.findRequiredViewAsType(source, 2131755654, "field 'arrowImage'", ImageView.class);
        target.filterDivider = ViewFinder.findRequiredView(source, 2131755655, "field 'filterDivider'");
        view = ViewFinder.findRequiredView(source, 2131755656, "field 'filtersButton' and method 'onFiltersClicked'");
        // Same pattern as the cuisine group: find, cast, keep the view, then attach the listener.
        target.filtersButton = ViewFinder.castView(view, 2131755656, "field 'filtersButton'", ImageButton.class);
        filtersButtonView = view;
        view.setOnClickListener(new ClickListener()
        {
            @Override
            public final void doClick(View v)
            {
                target.onFiltersClicked();
            }
        });
    }

    @Override
    public final void unbind()
    {
        FiltersBarView target = this.target;
        // A second unbind throws here, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectedCuisineViewGroup = null;
        target.selectedCuisineTextView = null;
        target.selectedCuisineCounterTextView = null;
        target.arrowImage = null;
        target.filterDivider = null;
        target.filtersButton = null;

        // Removing the listeners stops the views from calling into a bar whose fields are now
        // null.
        selectedCuisineView.setOnClickListener(null);
        selectedCuisineView = null;
        filtersButtonView.setOnClickListener(null);
        filtersButtonView = null;
    }
}
