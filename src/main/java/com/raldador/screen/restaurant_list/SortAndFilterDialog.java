/*
 * Dialog for choosing a search's sort order and toggling three switches. It works on a SearchState
 * taken from its arguments. onSetup reads the state, onCreateView binds the views, and
 * onViewCreated fills them from the state and then attaches the change listeners. onStart wires
 * the alert dialog's buttons, which can be fetched only once the dialog exists and is shown. Each
 * listener class is handed this dialog instance.
 */
package com.raldador.screen.restaurant_list;

import com.raldador.R;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.Serializable;

import unnamed.ApplyClickListener;
import unnamed.BaseDialogFragment;
import unnamed.CancelClickListener3;
import unnamed.DealsChangeListener;
import unnamed.FiltersUpdateListener;
import unnamed.FreeDeliveryChangeListener;
import unnamed.Restaurant;
import unnamed.RxUtils;
import unnamed.SearchFilters;
import unnamed.SearchState;
import unnamed.SortOrder;
import unnamed.SortingChangeListener;
import rx.subscriptions.CompositeSubscription;
import unnamed.Top500ChangeListener;

public class SortAndFilterDialog extends BaseDialogFragment
{
    /**
     * Set in onSetup from the FILTERS argument; it stays null when that argument is absent.
     */
    public SearchState filters;

    //region Views

    @BindView(R.id.sorting_radios)
    public RadioGroup sortingRadios;

    @BindView(R.id.recommended_radio)
    RadioButton recommendedRadio;

    @BindView(R.id.distance_radio)
    RadioButton distanceRadio;

    @BindView(R.id.rating_radio)
    RadioButton ratingRadio;

    @BindView(R.id.mov_radio)
    RadioButton movRadio;

    @BindView(R.id.free_delivery_switch)
    public SwitchCompat freeDeliverySwitch;

    @BindView(R.id.deals_available_switch)
    public SwitchCompat dealsAvailableSwitch;

    @BindView(R.id.top_500_available_switch)
    public SwitchCompat top500AvailableSwitch;

    /**
     * Looked up in onStart, and updateCancelButtonVisibility depends on it being set.
     */
    private Button cancelButton;
    private Unbinder unbinder;

    //endregion

    private CompositeSubscription disposables;

    /**
     * The state travels as a Serializable argument, which Android keeps when it recreates the
     * fragment.
     */
    public static SortAndFilterDialog newInstance(SearchState filters)
    {
        SortAndFilterDialog dialog = new SortAndFilterDialog();

        Bundle args = new Bundle();
        args.putSerializable("FILTERS", filters);
        dialog.setArguments(args);

        return dialog;
    }

    //region Fragment
    @Override
    public final void onSetup(Bundle savedInstanceState)
    {
        super.onSetup(savedInstanceState);

        // Read under the same FILTERS key that newInstance writes.
        final Serializable filters = getArguments().getSerializable("FILTERS");

        if(filters != null)
        {
            this.filters = ((SearchState) filters).copy();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Both buttons start with null listeners; onStart sets click listeners on the buttons
        // themselves, which replaces the builder's handling that would dismiss the dialog on every
        // tap.
        return new AlertDialog.Builder(getContext())
                .setTitle(2131297040)
                .setPositiveButton(2131296904, null)
                .setNegativeButton(2131296645, null)
                .create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(2130968893, parent, false);
        // The Unbinder is kept so onDestroyView can release the bound fields.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState)
    {
        super.onViewCreated(rootView, savedInstanceState);

        // Subscriptions added here are all ended together in onDestroyView.
        disposables = new CompositeSubscription();

        // The views are filled before any change listener is attached, so setting the initial
        // checked states triggers none of them.
        updateViews();
        // Runs after updateViews, so the collection-type rule has the final say over the free
        // delivery switch's visibility.
        updateFreeDeliveryVisibility();

        sortingRadios.setOnCheckedChangeListener(new SortingChangeListener(this));
        freeDeliverySwitch.setOnCheckedChangeListener(new FreeDeliveryChangeListener(this));
        dealsAvailableSwitch.setOnCheckedChangeListener(new DealsChangeListener(this));
        top500AvailableSwitch.setOnCheckedChangeListener(new Top500ChangeListener(this));

        disposables.add(RxUtils.createSubscription(new FiltersUpdateListener(this)));
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Subscriptions end before the unbind below clears the view fields.
        disposables.unsubscribe();
        disposables = null;

        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        AlertDialog dialog = (AlertDialog) getDialog();

        // getButton returns the real buttons only after the dialog has been shown, which is the
        // case by onStart.
        cancelButton = dialog.getButton(Dialog.BUTTON_NEGATIVE);

        cancelButton.setOnClickListener(new CancelClickListener3(this));
        dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new ApplyClickListener(this));

        // Needs cancelButton, so it can only run after the lookup above.
        updateCancelButtonVisibility();
    }

    //endregion

    public final void updateViews()
    {
        // Each switch is shown only when its availability flag is true, and then takes its checked
        // state from the filters; otherwise it is hidden and its checked state is left as it was.
        SearchFilters searchFilters = filters.getFilters();

        if(searchFilters.hasOpenItems)
        {
            freeDeliverySwitch.setVisibility(View.VISIBLE);
            freeDeliverySwitch.setChecked(searchFilters.openNow);
        }
        else
        {
            freeDeliverySwitch.setVisibility(View.GONE);
        }

        if(searchFilters.matchesPrice)
        {
            dealsAvailableSwitch.setVisibility(View.VISIBLE);
            dealsAvailableSwitch.setChecked(searchFilters.freeDelivery);
        }
        else
        {
            dealsAvailableSwitch.setVisibility(View.GONE);
        }

        if(searchFilters.hasLabels)
        {
            top500AvailableSwitch.setVisibility(View.VISIBLE);
            top500AvailableSwitch.setChecked(searchFilters.hasOffers);
        }
        else
        {
            top500AvailableSwitch.setVisibility(View.GONE);
        }

        // The tags tie each radio button to a SortOrder, so the current order can be located below
        // with findViewWithTag.
        recommendedRadio.setTag(SortOrder.RECOMMENDED);
        distanceRadio.setTag(SortOrder.DISTANCE);
        ratingRadio.setTag(SortOrder.RATING);
        movRadio.setTag(SortOrder.MINIMUM_ORDER_VALUE);

        ((RadioButton) sortingRadios.findViewWithTag(filters.getSortOrder())).setChecked(true);
    }

    public final void updateCancelButtonVisibility()
    {
        // Cancel is hidden only when the filters are at their defaults and the order is
        // RECOMMENDED; sorting by DISTANCE, for example, shows it even with default filters.
        boolean hide = filters.getFilters().isDefault() && SortOrder.RECOMMENDED.equals(filters.getSortOrder());
        cancelButton.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public final void updateFreeDeliveryVisibility()
    {
        // For COLLECTION the switch is hidden and also unchecked; for any other type it is shown,
        // overriding what updateViews decided.
        boolean hide = Restaurant.FilterType.COLLECTION == filters.getFilters().type;

        freeDeliverySwitch.setVisibility(hide ? View.GONE : View.VISIBLE);

        if(hide)
        {
            freeDeliverySwitch.setChecked(false);
        }
    }

}
