/*
 * Hosts the new-card form: card number, expiry, CVV and billing postcode fields plus a save-card
 * checkbox. Each input is paired with a formatter and a TextInputValidator, and the validators are
 * collected in one ValidatorGroup. Card-number text changes go to a CardNumberChangeHandler that
 * holds a CardTypeSource. Each card type that source emits reconfigures the number formatter and
 * rules, swaps the brand icons and, through a separate chain, adjusts the CVV minimum length.
 * Validator state survives recreation in a Bundle, and the parent reads the form through
 * getValidators, fillCardBuilder and isSaveCardChecked.
 */
package com.raldador.screen.checkout.payment.new_card;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braintreepayments.api.models.CardBuilder;
import com.raldador.R;
import com.raldador.R2;
import com.raldador.common_ui.widget.InputLayout;

import java.util.ArrayList;

import unnamed.CardNumberFormatter;
import unnamed.CardTypeSource;
import unnamed.CardType;
import rx.subscriptions.CompositeSubscription;
import unnamed.EmptyActions;
import unnamed.ErrorScroller;
import unnamed.ExpirationFormatter;
import unnamed.ExpirationRule;
import unnamed.ExpirationWarningRule;
import unnamed.CardNumberRule;
import unnamed.CardNumberWarningRule;
import unnamed.CardNumberSubscriber;
import unnamed.CardErrorListener;
import unnamed.ExpirationSubscriber;
import unnamed.CardTypeMapper;
import unnamed.CardTypeFilter;
import unnamed.MinLengthUpdater;
import unnamed.ValidationResultHandler;
import unnamed.PostcodeSubscriber;
import unnamed.CardNumberChangeHandler;
import unnamed.PostcodeFormatter;
import unnamed.InputObservables;
import rx.Observable;
import unnamed.RxUtils;
import rx.Subscription;
import unnamed.TextInputValidator;
import unnamed.UserSession;
import unnamed.ValidatorGroup;
import unnamed.ValidatorStateSaver;
import unnamed.Validators;
import unnamed.VoucherTab;

public class NewCardFieldsFragment extends Fragment implements VoucherTab {

    @BindView(R2.id.til_card_number)
    public InputLayout cardNumberInputLayout;

    @BindView(R2.id.et_card_number)
    public TextInputEditText cardNumberEditText;

    @BindView(R2.id.til_expiration)
    InputLayout expirationInputLayout;

    @BindView(R2.id.et_expiration)
    public TextInputEditText expirationEditText;

    @BindView(R2.id.til_cvv)
    public InputLayout cvvInputLayout;

    @BindView(R2.id.et_cvv)
    public TextInputEditText cvvEditText;

    @BindView(R2.id.til_bill_postcode)
    InputLayout billPostcodeInputLayout;

    @BindView(R2.id.et_bill_postcode)
    public TextInputEditText billPostcodeEditText;

    @BindView(R2.id.save_card)
    CheckBox saveCardCheckboxButton;

    /**
     * Created in onViewCreated and cleared and nulled in onDestroyView, so it exists only while
     * the view does.
     */
    private CompositeSubscription subscriptions;
    /**
     * Holds the four validators in the order they are added in onViewCreated. The same list is
     * wrapped by ValidatorStateSaver on both save and restore.
     */
    private ValidatorGroup validators;
    public TextInputValidator cvvValidator;
    private Unbinder unbinder;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_braintree_credit_card_fields,
                container, false);
        // Released in onDestroyView, which nulls every bound view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        subscriptions = new CompositeSubscription();
        validators = new ValidatorGroup();
        //----------Card Number Setup----------
        final CardTypeSource cardTypeSource = new CardTypeSource();
        CardNumberFormatter formatter = new CardNumberFormatter();
        // The same formatter instance is also given to CardNumberSubscriber and reconfigured by
        // the card-type subscription below.
        cardNumberEditText.addTextChangedListener(formatter);

        subscriptions.add(RxUtils.wrap(new CardNumberSubscriber(this, formatter)));
        TextInputValidator cardNumberValidator = TextInputValidator.forLayoutWithFlag(
                cardNumberInputLayout, false);
        CardNumberRule errorRule = new CardNumberRule();
        cardNumberValidator.addErrorRule(errorRule, getString(R.string.incorrect_card_number));
        CardNumberWarningRule warningRule = new CardNumberWarningRule();
        // The warning and the error share one message. Both rules get their cardType from the
        // card-type subscription below.
        cardNumberValidator.addWarningRule(warningRule, getString(R.string.incorrect_card_number));
        // The input layout's right compound view must be a CardsContainer, otherwise this cast
        // throws.
        final CardsContainer rightCompoundView = (CardsContainer) cardNumberInputLayout.getRightCompoundView();

        cardNumberInputLayout.setErrorListener(new CardErrorListener(this));
        // Errors on the card-type stream are ignored by the empty error action.
        cardTypeSource.cardTypes.subscribe(cardType -> {
            // Amex uses its own separator spacing; every other type, including unrecognised ones,
            // uses the default spacing.
            int[] separators = (cardType == CardType.AMEX) ? CardType.SPACING_AMEX : CardType.SPACING_DEFAULT;
            formatter.maxLength = cardType.maxLength + separators.length;
            formatter.separatorPositions = new ArrayList<>(separators.length);
            for (int i = 0; i < separators.length; i++) {
                // Adding i shifts each separator by the number of separators already inserted
                // before it, so the positions index the formatted text. For example, a spacing of
                // {4, 8} becomes positions 4 and 9, and maxLength grows by 2 to fit them.
                formatter.separatorPositions.add(separators[i] + i);
            }
            warningRule.cardType = cardType;
            errorRule.cardType = cardType;
            //animate cards
            switch (cardType) {
                case VISA:
                    // Each known brand fades out the other three icons in turn and then fades in
                    // its own, using the CardsContainer queue.
                    rightCompoundView.arrangeCards(rightCompoundView.cardAmex, rightCompoundView.cardMaestro,
                            rightCompoundView.cardMasterCard, rightCompoundView.cardVisa);
                    break;
                case MASTERCARD:
                    rightCompoundView.arrangeCards(rightCompoundView.cardAmex, rightCompoundView.cardMaestro,
                            rightCompoundView.cardVisa, rightCompoundView.cardMasterCard);
                    break;
                case MAESTRO:
                    rightCompoundView.arrangeCards(rightCompoundView.cardAmex, rightCompoundView.cardMasterCard,
                            rightCompoundView.cardVisa, rightCompoundView.cardMaestro);
                    break;
                case AMEX:
                    rightCompoundView.arrangeCards(rightCompoundView.cardMaestro, rightCompoundView.cardMasterCard,
                            rightCompoundView.cardVisa, rightCompoundView.cardAmex);
                    break;
                // Any type other than the four brands queues a fade-in of all four icons,
                // restoring the full set.
                default:
                    rightCompoundView.pendingActions.clear();
                    rightCompoundView.pendingActions.add(() -> rightCompoundView.fadeIn(rightCompoundView.cardAmex));
                    rightCompoundView.pendingActions.add(() -> rightCompoundView.fadeIn(rightCompoundView.cardMaestro));
                    rightCompoundView.pendingActions.add(() -> rightCompoundView.fadeIn(rightCompoundView.cardMasterCard));
                    rightCompoundView.pendingActions.add(() -> rightCompoundView.fadeIn(rightCompoundView.cardVisa));
                    rightCompoundView.runNextAction();
            }
        }, EmptyActions.empty());
        validators.addValidator(cardNumberValidator);
        //----------Expire Date Setup-----------
        final ExpirationFormatter expirationFormatter = new ExpirationFormatter();
        expirationEditText.addTextChangedListener(expirationFormatter);

        subscriptions.add(RxUtils.wrap(new ExpirationSubscriber(this, expirationFormatter)));
        final TextInputValidator expirationValidator = TextInputValidator.forLayoutWithFlag(
                expirationInputLayout, false);
        expirationValidator.addErrorRule(new ExpirationRule(), getString(R.string.incorrect_expiration));
        expirationValidator.addWarningRule(new ExpirationWarningRule(), getString(R.string.expired_card));
        validators.addValidator(expirationValidator);
        //----------CVV Setup-------------------
        final Validators.MinLengthValidator cvvMinLengthValidator = new Validators.MinLengthValidator(0);

        Observable<CardType> cardTypeObservable = cardTypeSource.cardTypes.asObservable();

        // Each emitted card type is mapped, filtered by CardTypeFilter and passed to
        // MinLengthUpdater with cvvMinLengthValidator. That validator starts at a minimum of 0
        // until a type gets through.
        Observable<Integer> cvvMinLength = cardTypeObservable
                .map(new CardTypeMapper(this))
                .filter(CardTypeFilter.INSTANCE)
                .map(new MinLengthUpdater(this, cvvMinLengthValidator));

        // Every value emitted goes through ValidationResultHandler.
        cvvMinLength
                .map(new ValidationResultHandler(this))
                .subscribe(EmptyActions.empty(), EmptyActions.empty());
        cvvValidator = TextInputValidator.forLayoutWithFlag(cvvInputLayout, false);
        cvvValidator.addErrorRule(new Validators.RequiredValidator(), getString(R.string.incorrect_cvv));
        // This rule checks against whatever minimum the card-type chain last set on
        // cvvMinLengthValidator.
        cvvValidator.addErrorRule(cvvMinLengthValidator, getString(R.string.invalid_length));
        validators.addValidator(cvvValidator);
        //----------Postcode Setup----------
        final PostcodeFormatter postcodeFormatter = new PostcodeFormatter();
        billPostcodeEditText.addTextChangedListener(postcodeFormatter);
        subscriptions.add(RxUtils.wrap(new PostcodeSubscriber(this, postcodeFormatter)));
        final TextInputValidator postcodeValidator = TextInputValidator.forLayoutWithFlag(
                billPostcodeInputLayout, false);
        postcodeValidator.addErrorRule(new Validators.RequiredValidator(), getString(R.string.incorrect_postcode));
        validators.addValidator(postcodeValidator);

        // The restore uses the same key and validator list that onSaveInstanceState writes with,
        // so the key must stay identical in both places.
        ValidatorStateSaver saver = new ValidatorStateSaver(validators.validators);
        Bundle validatorText = null;
        if (savedInstanceState != null) {
            validatorText = savedInstanceState.getBundle("VALIDATORS_STATE");
        }
        // On a fresh start there is no saved bundle, so null is passed.
        saver.restoreState(validatorText);

        // Card-number text changes drive the card-type chain set up above. Subscribing last means
        // the formatter, rules, icons and validators already exist when changes arrive.
        Subscription cardNumberChanges = InputObservables.textChanges(cardNumberEditText)
                .subscribe(new CardNumberChangeHandler(cardTypeSource));
        subscriptions.add(cardNumberChanges);
        ErrorScroller.forLayout(cardNumberInputLayout);
        ErrorScroller.forLayout(expirationInputLayout);
        ErrorScroller.forLayout(cvvInputLayout);
        ErrorScroller.forLayout(billPostcodeInputLayout);

        int visibility = View.VISIBLE;

        UserSession session = UserSession.getCurrent();

        // auth type 3 hides the save-card option
        if (session.getAuthType() == 3) {
            visibility = View.GONE;

        }

        saveCardCheckboxButton.setVisibility(visibility);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Built fresh from the current validator list, so the saved state reflects the validators
        // at this moment.
        ValidatorStateSaver saver = new ValidatorStateSaver(validators.validators);
        outState.putBundle("VALIDATORS_STATE", saver.saveState());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Clearing unsubscribes the formatter and card-number subscriptions before unbind nulls
        // the views they touch.
        subscriptions.clear();
        subscriptions = null;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public Observable<ValidatorGroup> observeValidators() {
        // Emits the group held at call time once, then completes.
        return Observable.just(validators);
    }

    @Override
    public ValidatorGroup getValidators() {
        return validators;
    }

    @Override
    public void fillCardBuilder(CardBuilder builder) {
        // Reads each field's current text at the moment of the call.
        builder
                .cardNumber(cardNumberEditText.getText().toString())
                .expirationDate(expirationEditText.getText().toString())
                .cvv(cvvEditText.getText().toString())
                .postalCode(billPostcodeEditText.getText().toString());
    }

    @Override
    public boolean isSaveCardChecked() {
        // Returns false for auth type 3 even if the box was ticked before it was hidden.
        return UserSession.getCurrent().getAuthType() != 3 && saveCardCheckboxButton.isChecked();
    }
}
