package unnamed;

import rx.functions.Action0;

final class ValidatorCollector implements Action0 {

    private final ValidatorGroup group;
    private final fhn result;

    @Override
    public void call() {
        ValidatorGroup $ = group;
        fhn result = this.result;
        for (TextInputValidator $$ : $.validators) {
            result.a($$.startValidation());
        }
    }

    ValidatorCollector(ValidatorGroup group, fhn result) {
        this.group = group;
        this.result = result;
    }
}
