/*
 * Payment entry for paying from the account balance: a fixed title, an optional subtitle showing
 * the balance, and an icon tinted with the theme's accent colour. Being ready and applying to an
 * order use the base class defaults.
 */
package com.raldador.screen.checkout.payment.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.zendesk.belvedere.R;

import unnamed.CurrencyFormatter;
import unnamed.PaymentMethods2;
import unnamed.ThemeUtils;

public class AccountBalancePaymentInfo extends PaymentInfo {
    public static final Parcelable.Creator<AccountBalancePaymentInfo> CREATOR = new Parcelable.Creator<AccountBalancePaymentInfo>() {

        @Override
        public AccountBalancePaymentInfo createFromParcel(Parcel parcel) {
            return new AccountBalancePaymentInfo(parcel);
        }

        @Override
        public AccountBalancePaymentInfo[] newArray(int i) {
            return new AccountBalancePaymentInfo[i];
        }
    };

    /**
     * The subtitle shows the formatted amount only for a positive balance; 12.5 gives a formatted
     * value, while 0 or a negative value leaves no subtitle.
     */
    public AccountBalancePaymentInfo(Context context, float f) {
        this.paymentType = PaymentMethods2.PaymentType.ACCOUNT_BALANCE;
        this.title = context.getString(2131296515);
        if (f > 0.0f) {
            this.subtitle = CurrencyFormatter.formatCurrency(f);
        } else {
            this.subtitle = null;
        }
    }

    @Override
    public final Drawable getIcon(Context context) {
        // The drawable is tinted with the theme's accent colour when the theme defines it,
        // otherwise with the fallback value.
        return ThemeUtils.tintDrawable(context, 2130837589, ThemeUtils.getThemeColorOr(context, R.attr.colorAccent, -16777216));
    }

    /**
     * Restores only the base fields; this class writes nothing extra to the parcel.
     */
    private AccountBalancePaymentInfo(Parcel parcel) {
        super(parcel);
    }
}
