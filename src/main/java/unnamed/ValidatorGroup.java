package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ValidatorGroup {

    public List<TextInputValidator> validators;

    public ValidatorGroup() {
        validators = new ArrayList<>();
    }

    public void addValidator(TextInputValidator validator) {
        if (validator != null) {
            validators.add(validator);
        }
    }

    public fbm subscribe(fcb<Boolean> onResult) {
        return combinedResult().a(onResult, fce.a());
    }

    public fbh<Boolean> combinedResult() {
        List<fbh<Boolean>> results = new ArrayList<>();
        for (TextInputValidator validator : validators) {
            results.add(validator.resultStream(true));
        }
        fhn result = new fhn();
        return fbh.a(results, AllTrueAggregator.instance)
                .a(new ValidatorCollector(this, result))
                .c((fca) result::a);
    }

    public fbm subscribeAsync(fcb<Boolean> onResult) {
        return combinedAsyncResult().a(onResult, fce.a());
    }

    /**
     * This method is used to combine the results of every async validator the group has available.
     *
     */
    public fbh<Boolean> combinedAsyncResult() {
        List<fbh<Boolean>> results = new ArrayList<>();
        for (TextInputValidator validator : validators) {
            results.add(validator.validateAsync(true));
        }
        return fbh.a(results, AllTrueCombiner.instance);
    }
}
