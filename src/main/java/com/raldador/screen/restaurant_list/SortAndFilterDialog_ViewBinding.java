/*
 * Fills SortAndFilterDialog's radio group, its four radio buttons and its three switches from the
 * dialog's content view, and nulls them all on unbind, implementing ButterKnife's Unbinder. The
 * dialog gets its Unbinder from ButterKnife.bind in onCreateView and calls unbind in
 * onDestroyView, so these fields are valid only between those two callbacks.
 */
package com.raldador.screen.restaurant_list;

import com.raldador.R;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class SortAndFilterDialog_ViewBinding implements Unbinder
{
    private SortAndFilterDialog target;

    public SortAndFilterDialog_ViewBinding(SortAndFilterDialog target, View source)
    {
        this.target = target;

        target.sortingRadios = ViewFinder.findRequiredViewAsType(source, R.id.sorting_radios, "field 'sortingRadios'", RadioGroup.class);
        target.recommendedRadio = ViewFinder.findRequiredViewAsType(source, R.id.recommended_radio, "field 'recommendedRadio'", RadioButton.class);
        target.distanceRadio = ViewFinder.findRequiredViewAsType(source, R.id.distance_radio, "field 'distanceRadio'", RadioButton.class);
        target.ratingRadio = ViewFinder.findRequiredViewAsType(source, R.id.rating_radio, "field 'ratingRadio'", RadioButton.class);
        target.movRadio = ViewFinder.findRequiredViewAsType(source, R.id.mov_radio, "field 'movRadio'", RadioButton.class);
        target.freeDeliverySwitch = ViewFinder.findRequiredViewAsType(source, R.id.free_delivery_switch, "field 'freeDeliverySwitch'", SwitchCompat.class);
        target.dealsAvailableSwitch = ViewFinder.findRequiredViewAsType(source, R.id.deals_available_switch, "field 'dealsAvailableSwitch'", SwitchCompat.class);
        target.top500AvailableSwitch = ViewFinder.findRequiredViewAsType(source, R.id.top_500_available_switch, "field 'top500AvailableSwitch'", SwitchCompat.class);
    }

    @Override
    public final void unbind()
    {
        // Copying target into a local and clearing the field first makes a second call throw
        // instead of repeating the work.
        SortAndFilterDialog target = this.target;
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            this.target = null;

            // After this the dialog's view fields are null, so its update methods must not run
            // until the views are bound again.
            target.sortingRadios = null;
            target.recommendedRadio = null;
            target.distanceRadio = null;
            target.ratingRadio = null;
            target.movRadio = null;
            target.freeDeliverySwitch = null;
            target.dealsAvailableSwitch = null;
            target.top500AvailableSwitch = null;
        }
    }
}
