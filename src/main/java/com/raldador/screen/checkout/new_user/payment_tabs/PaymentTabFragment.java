/*
 * Base payment tab, nested inside a parent fragment that receives the result. It reads a
 * PaymentInfo from its arguments in onCreate, binds views in onViewCreated, shows an icon picked
 * from the payment type and a "pay using" text built from the title, and unbinds in onDestroyView.
 * submit reports the stored info to the parent with true, and subclasses replace the layout or the
 * submit path.
 */
package com.raldador.screen.checkout.new_user.payment_tabs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.screen.checkout.payment.info.PaymentInfo;

import java.util.Locale;

import unnamed.PaymentSubmitter;

public class PaymentTabFragment<T extends PaymentInfo> extends Fragment implements PaymentSubmitter {

    /**
     * Set in onAttach from the parent fragment; it is null until then.
     */
    protected PaymentSubmitter.PaymentSelectionListener listener;

    @BindView(R.id.payment_image)
    protected ImageView paymentImageView;

    @BindView(R.id.payment_description)
    protected TextView descriptionTextView;

    private Unbinder unbinder;
    /**
     * Filled from the arguments in onCreate; it stays null when no info was passed.
     */
    protected T paymentInfo;

    /**
     * Generic factory for payment types without a special tab; the subclasses use their own
     * newInstance with the same key.
     */
    public static <T extends PaymentInfo> PaymentTabFragment<T> newInstance(T paymentInfo) {
        PaymentTabFragment<T> fragment = new PaymentTabFragment<>();

        Bundle args = new Bundle();
        args.putParcelable("PAYMENT_INFO_KEY", paymentInfo);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is cast, so a parent that does not implement
        // PaymentSelectionListener fails here with ClassCastException.
        listener = (PaymentSubmitter.PaymentSelectionListener) getParentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null && args.containsKey("PAYMENT_INFO_KEY")) {
            // Unchecked cast to T; the caller must have stored a matching PaymentInfo subtype.
            paymentInfo = (T) args.getParcelable("PAYMENT_INFO_KEY");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_payment_provider, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding goes by this object's runtime class, so a subclass's own fields are linked here
        // too; subclasses must call super before touching bound views.
        unbinder = ButterKnife.bind(this, view);

        // Zero means no icon; it stays zero for a null info or for a type outside these four,
        // which hides the image below.
        @DrawableRes int paymentIconRes = 0;
        if (paymentInfo != null) {
            switch (paymentInfo.paymentType) {
                case CASH:
                    paymentIconRes = R.drawable.icon_payment_cash;
                    break;
                case ACCOUNT_BALANCE:
                    paymentIconRes = R.drawable.icon_payment_account;
                    break;
                case PAY_PAL:
                    paymentIconRes = R.drawable.icon_payment_paypal;
                    break;
                case GOOGLE_PAY:
                    paymentIconRes = R.drawable.icon_payment_google;
                    break;
            }
        }


        if (paymentIconRes != 0) {
            paymentImageView.setVisibility(View.VISIBLE);
            paymentImageView.setImageResource(paymentIconRes);
        } else {
            paymentImageView.setVisibility(View.GONE);
        }

        if (paymentInfo != null) {
            descriptionTextView.setVisibility(View.VISIBLE);
            // Fills the payment_pay_using pattern with the payment title.
            descriptionTextView.setText(String.format(Locale.UK, getString(R.string.payment_pay_using), paymentInfo.getTitle()));
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the bind in onViewCreated, so the view fields are nulled before the view is
        // torn down.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void submit() {
        // The default submit reports the choice at once with true; GooglePayPaymentTab overrides
        // it to fetch a nonce first.
        listener.onPaymentChosen(paymentInfo, true);
    }
}
