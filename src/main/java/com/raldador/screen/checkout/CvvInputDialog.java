/*
 * Asks for a card's security code in an input dialog and checks its length against the card type
 * before submit. onSetup reads the optional card from the arguments. onViewCreated uses that card
 * to set a description and, for four known types, a length cap and a minimum-length rule. onStart
 * subscribes to validation results and positive-button taps, and onStop ends them. Pressing Done
 * calls onSubmit when the input is valid, and otherwise runs a validation pass that shakes the
 * field on failure.
 */
package com.raldador.screen.checkout;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import butterknife.OnEditorAction;

import com.raldador.common_ui.dialog.InputDialog;

import unnamed.CardType;
import unnamed.CreditCard;
import unnamed.CompositeSubscription;
import unnamed.CvvResultAction;
import unnamed.CvvTapListener;
import unnamed.EmptyAction2;
import unnamed.InputFilterHelper;
import rx.Subscription;
import unnamed.TextInputValidator;
import unnamed.ValidatorStateSaver;
import unnamed.Validators;
import unnamed.ViewTapClickListener;

public class CvvInputDialog extends InputDialog {

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Created in onViewCreated. onStart, onInputFieldAction and onSaveInstanceState all use it
	 * afterwards.
	 */
	private TextInputValidator inputValidators;
	/**
	 * Created in onSetup, filled in onStart and unsubscribed in onStop.
	 */
	private CompositeSubscription subscriptions;
	/**
	 * Null when the builder was shown without setCard, or when no arguments were given.
	 */
	private @Nullable CreditCard card;

	@Override
	public final void onSetup(Bundle savedInstanceState) {
		super.onSetup(savedInstanceState);
		final Bundle args = getArguments();
		subscriptions = new CompositeSubscription();
		// args may be null here, and a missing card key leaves card null.
		final boolean hasCard = args != null && args.containsKey("BRAINTREE_CARD");
		if (hasCard) {
			card = (CreditCard) args.getSerializable("BRAINTREE_CARD");
		}
	}

	@Override
	public final void configureBuilder(AlertDialog.Builder builder) {
		super.configureBuilder(builder);
		final Bundle args = getArguments();
		// Defaults are set only for keys the builder did not supply, so a custom title or button
		// label in the arguments takes precedence.
		if (!args.containsKey("TITLE")) {
			builder.setTitle(2131296661);
		}
		if (!args.containsKey("POSITIVE_BUTTON")) {
			builder.setPositiveButton(2131297139, null);
		}
		if (!args.containsKey("NEGATIVE_BUTTON")) {
			builder.setNegativeButton(2131296613, null);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Each result from resultStream(true) goes to CvvResultAction, and errors are ignored. The
		// startValidation subscription joins the same group, so onStop ends both.
		final Subscription sub0 = inputValidators.resultStream(true).subscribe(new CvvResultAction(this), EmptyAction2.create());
		subscriptions.add(sub0);
		subscriptions.add(inputValidators.startValidation());

		final AlertDialog dialog = getAlertDialog();
		// The positive button is looked up in onStart, after super.onStart, when the alert
		// dialog's buttons exist.
		final Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		final Subscription sub1 = new ViewTapClickListener(button).setClickListener(new CvvTapListener(this));
		subscriptions.add(sub1);
	}

	@Override
	public void onDestroy() {
		subscriptions = null;
		super.onDestroy();
	}

	@Override
	@OnEditorAction
	public boolean onInputFieldAction(int actionId) {
		// Actions other than Done return false, so the editor handles them itself.
		final boolean result = actionId == EditorInfo.IME_ACTION_DONE;
		if (result) {
			if (inputValidators.isValid()) {
				onSubmit();
			} else {
				checkValidity();
			}
		}

		return result;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		if (card != null) {
			// The description shows the card type's display name and the last four digits.
			final String desc = getString(2131296677, CardType.fromName(card.cardType).displayName, card.lastFourDigits);
			inputLayout.setDescription(desc);
		}

		inputValidators = TextInputValidator.forLayoutWithFlag(inputLayout, false);
		if (card != null) {
			// The switch keeps only the four listed types. Any other normalized type leaves
			// cardType null, and then no length rule is added.
			@Nullable CardType cardType = null;
			final CardType cardTypeNormalized = CardType.fromName(card.cardType);
			switch (cardTypeNormalized) {
				case VISA:
					cardType = CardType.VISA;
					break;
				case AMEX:
					cardType = CardType.AMEX;
					break;
				case MASTERCARD:
					cardType = CardType.MASTERCARD;
					break;
				case MAESTRO:
					cardType = CardType.MAESTRO;
					break;
			}
			if (cardType != null) {
				// The same number serves as both limits. For example, a cvcLength of 4 adds a
				// LengthFilter that stops input after 4 characters and a MinLengthValidator(4)
				// with no error text.
				final int minLength = cardType.cvcLength;

				final Validators.MinLengthValidator lengthValidator = new Validators.MinLengthValidator(minLength);
				InputFilterHelper.addFilter(inputEditText, new InputFilter.LengthFilter(minLength));
				inputValidators.addErrorRule(lengthValidator, null);
			}
		}
		// Restores the state saved under VALIDATORS_STATE, or gets null on a first creation.
		final ValidatorStateSaver saver = buildValidators();
		saver.restoreState(savedInstanceState != null ? savedInstanceState.getBundle("VALIDATORS_STATE") : null);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// A new saver is built from inputValidators on every save, so nothing is cached between
		// calls.
		final Bundle bundle = buildValidators().saveState();
		outState.putBundle("VALIDATORS_STATE", bundle);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		subscriptions.unsubscribe();
		super.onStop();
	}

	private ValidatorStateSaver buildValidators() {
		final ValidatorStateSaver saver = new ValidatorStateSaver();
		saver.addValidator(inputValidators);

		return saver;
	}

	/**
	 * Runs one async validation and shakes the input when the result is false, ignoring errors.
	 * The subscription joins the group that onStop ends.
	 */
	public final void checkValidity() {
		final Subscription sub = inputValidators
				.validateAsync(true)
				.subscribe(value -> {
					if (!value) {
						shakeInput();
					}
				}, EmptyAction2.create());
		subscriptions.add(sub);
	}

	/**
	 * Each setter delegates to the base builder and returns this, so calls can be chained. setCard
	 * stores the card in the shared arguments bundle for onSetup to read.
	 */
	public static final class Builder extends InputDialog.InputDialogBuilder {

		@Override
		public final InputDialog.InputDialogBuilder setPreFilledInput(@Nullable CharSequence preFill) {
			super.setPreFilledInput(preFill);
			return this;
		}

		@Override
		public final InputDialog.InputDialogBuilder setTitle(String title) {
			super.setTitle(title);
			return this;
		}

		@Override
		public final InputDialog.InputDialogBuilder setHint(@Nullable CharSequence hint) {
			super.setHint(hint);
			return this;
		}

		@Override
		public final InputDialog.InputDialogBuilder setPositiveButton(String buttonText) {
			super.setPositiveButton(buttonText);
			return this;
		}

		@Override
		public final InputDialog.InputDialogBuilder setNegativeButton(String buttonText) {
			super.setNegativeButton(buttonText);
			return this;
		}

		@Override
		public final void show(Fragment target, int requestCode) {
			final CvvInputDialog fragment = new CvvInputDialog();
			fragment.setArguments(arguments);
			// The target fragment and request code are set before showing, which links the dialog
			// back to the fragment that opened it.
			fragment.setTargetFragment(target, requestCode);
			fragment.showFor(target, null, 0);
		}

		public final Builder setCard(CreditCard card) {
			arguments.putSerializable("BRAINTREE_CARD", card);
			return this;
		}

	}
}
