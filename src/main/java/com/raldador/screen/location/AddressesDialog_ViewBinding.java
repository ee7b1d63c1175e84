/*
 * Connects the dialog's two views to its handlers: clicks on the not-listed view call
 * onNotListedAddressClicked, and item clicks on the list call onAddressSelected with the tapped
 * position. Both views are looked up as required in the inflated layout. unbind detaches both
 * listeners again.
 */
package com.raldador.screen.location;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class AddressesDialog_ViewBinding implements Unbinder {
    private AddressesDialog target;

    private View notListedView;
    private View listView;

    public AddressesDialog_ViewBinding(final AddressesDialog target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, 2131755645, "method 'onNotListedAddressClicked'");
        notListedView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onNotListedAddressClicked();
            }
        });
        view = ViewFinder.findRequiredView(source, 2131755644, "method 'onAddressSelected'");
        listView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onAddressSelected(position);
            }
        });
    }

    @Override
    public final void unbind() {
        AddressesDialog target = this.target;
        // A second unbind throws, because the first call clears target before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Removing the listeners stops later clicks from reaching a dialog whose view is gone.
        notListedView.setOnClickListener(null);
        notListedView = null;
        ((AdapterView<?>) listView).setOnItemClickListener(null);
        listView = null;
    }
}
