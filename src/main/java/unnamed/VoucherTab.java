package unnamed;

import com.braintreepayments.api.models.CardBuilder;

import rx.Observable;

/**
 * The card entry form (NewCardFieldsFragment) as the screens that hold it use it.
 */
public interface VoucherTab {
    Observable<ValidatorGroup> observeValidators();

    ValidatorGroup getValidators();

    void fillCardBuilder(CardBuilder builder);

    boolean isSaveCardChecked();
}
