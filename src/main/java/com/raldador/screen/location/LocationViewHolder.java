/*
 * Fills one location row with the name, the display address, an optional note built from the
 * extended address, a phone line and a delete button. bind resets the visibility of each optional
 * view before deciding it, which matters because holders are reused for different locations.
 */
package com.raldador.screen.location;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.raldador.common_ui.adapter.AbsViewHolder;

import java.util.Locale;

import unnamed.Location2;

final class LocationViewHolder extends AbsViewHolder {
    @BindView(2131755400) TextView name;
    @BindView(2131755401) TextView address;
    @BindView(2131755402) TextView phone;
    @BindView(2131755399) TextView note;
    @BindView(2131755403) ImageView deleteButton;

    LocationViewHolder(View itemView) {
        super(itemView);
    }

    final void bind(Location2 location, boolean isOnlyLocation) {
        name.setText(location.name);

        // Hidden first so that a reused row does not keep the note of the previous location.
        note.setVisibility(View.GONE);
        String extendedAddress = location.getExtendedAddress();
        if (!TextUtils.isEmpty(extendedAddress)) {
            // Joins a label string and the extended address with a single space.
            note.setText(String.format(Locale.UK, "%1$s %2$s", getContext().getString(2131296855), extendedAddress));
            note.setVisibility(View.VISIBLE);
        }

        bindPhoneNumber(location.phone);

        address.setText(location.getDisplayAddress());
        // INVISIBLE rather than GONE keeps the space the button takes in the layout.
        deleteButton.setVisibility(isOnlyLocation ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Parses the number with the region from Locale.UK ("GB"), so a number without a country code
     * is read as a UK number. Only a valid number is reformatted to national form and makes the
     * view visible. If parsing fails or the number is not valid, the raw text is still set, but on
     * a hidden view.
     */
    private void bindPhoneNumber(String rawPhoneNumber) {
        phone.setVisibility(View.GONE);
        String phoneNumber = rawPhoneNumber;
        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber parsedPhoneNumber =
                    phoneUtil.parse(rawPhoneNumber, Locale.UK.getCountry());

            if (phoneUtil.isValidNumber(parsedPhoneNumber)) {
                phoneNumber = phoneUtil.format(parsedPhoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                phone.setVisibility(View.VISIBLE);
            }
        } catch (NumberParseException e) {
            // do nothing
        }
        phone.setText(getContext().getString(2131296842, phoneNumber));
    }

    final void setOnDeleteClickListener(View.OnClickListener listener) {
        deleteButton.setOnClickListener(listener);
    }

    final void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
