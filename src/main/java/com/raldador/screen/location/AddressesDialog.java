/*
 * Shows a dialog listing the addresses for a postcode and reports the user's choice to the target
 * fragment through onActivityResult when the dialog is dismissed. newInstance packs the postcode,
 * the list and the current selection into arguments. onSetup builds the adapter and the current
 * selection from those arguments, and onCreateDialog inflates the list, attaches that adapter and
 * binds the click handlers. Both handlers only set resultCode and selectedAddress and then
 * dismiss, so onDismiss is the one place that delivers a result.
 */
package com.raldador.screen.location;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.zendesk.belvedere.R;

import java.util.ArrayList;

import unnamed.BaseDialogFragment;
import unnamed.StringUtils;

public class AddressesDialog extends BaseDialogFragment{

    private AddressAdapter adapter;
    /**
     * Address shown as checked in the list. AddressAdapter.getView also reads it, so a change
     * before dismissal changes which row is checked.
     */
    private String selectedAddress;
    private Unbinder unbinder;
    // Result code for the target fragment; -1 while no new choice has been made
    private int resultCode = -1;

    /**
     * The keys written here must match the reads in onSetup and onCreateDialog.
     */
    public static AddressesDialog newInstance(String postcode, ArrayList<String> addresses, String selectedAddress){
        Bundle args = new Bundle();
        args.putStringArrayList("LIST_OF_ADDRESSES", addresses);
        args.putString("POSTCODE", postcode);
        args.putString("SELECTED_ADDRESS", selectedAddress);
        AddressesDialog addressesDialog = new AddressesDialog();
        addressesDialog.setArguments(args);
        return addressesDialog;
    }

    @Override public final void onSetup(Bundle savedInstanceState) {
        ArrayList<String> listOfAddresses = getArguments().getStringArrayList("LIST_OF_ADDRESSES");
        adapter = new AddressAdapter(getActivity(), listOfAddresses);
        selectedAddress = getArguments().getString("SELECTED_ADDRESS");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View view = View.inflate(getActivity(), 2130968718, null);
        ((ListView) view.findViewById(2131755644)).setAdapter(adapter);
        unbinder = ButterKnife.bind(this, view);

        // The postcode fills the placeholder in the title's format string.
        String name = getArguments().getString("POSTCODE");
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setTitle(String.format(getString(2131296639), name))
                .create();
    }

    @Override public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnItemClick(2131755644)
    void onAddressSelected(int position){
        // Tapping the address that is already selected leaves resultCode at -1, so the target gets
        // code 3 with no data. Example: with "A" selected, tapping "B" records code 1 with "B",
        // while tapping "A" ends in code 3.
        String address = adapter.getItem(position);
        if(!StringUtils.areEqual(selectedAddress, address)){
            resultCode = 1;
            selectedAddress = address;
        }
        dismiss();
    }

    @OnClick(2131755645)
    void onNotListedAddressClicked(){
        // Code 2 goes out with a null address and overrides any earlier pick in this dialog.
        resultCode = 2;
        selectedAddress = null;
        dismiss();
    }

    /**
     * Runs on every dismissal, including ones not caused by either handler, so the target hears
     * back whether or not a choice was made.
     */
    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        deliverResult(resultCode, selectedAddress);
    }

    /**
     * Nothing is sent when there is no target fragment. Otherwise -1 becomes code 3 with null
     * data, and any other code is passed with an Intent holding the address under
     * "SELECTED_ADDRESS", which is null for code 2.
     */
    private void deliverResult(int resultCode, String value){
        if(resultCode != -1){
            if (getTargetFragment() != null) {
                Intent data = new Intent().putExtra("SELECTED_ADDRESS", value);
                getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, data);
            }
        }else if(getTargetFragment() != null){
            getTargetFragment().onActivityResult(getTargetRequestCode(), 3, null);
        }
    }

    /**
     * Inner, non-static class, so getView reads the dialog's current selectedAddress to pick the
     * checked row.
     */
    final class AddressAdapter extends ArrayAdapter<String> {
        private LayoutInflater inflater;

        AddressAdapter(Context context, ArrayList<String> addresses) {
            // The resource id 0 is not used for rows, because getView inflates its own row layout.
            super(context, 0, addresses);
            inflater = LayoutInflater.from(context);
        }

        @Override public final View getView(int position, View convertView, ViewGroup parent) {
            CheckedTextView viewHolder;
            View view;
            // The row view is itself the CheckedTextView, so it is stored as its own tag and
            // recycled rows fetch it back from there.
            if(convertView == null){
                view = inflater.inflate(R.layout.select_dialog_singlechoice_material, parent, false);
                CheckedTextView textView = (CheckedTextView) view;
                textView.setMaxLines(2);
                view.setTag(textView);
                viewHolder = textView;
            }else{
                view = convertView;
                viewHolder = (CheckedTextView) convertView.getTag();
            }

            String address = getItem(position);
            viewHolder.setText(address);
            // The checked state is set on every bind, so a recycled row does not keep the check of
            // the row it showed before.
            viewHolder.setChecked(StringUtils.areEqual(address, selectedAddress));

            return view;
        }
    }
}
