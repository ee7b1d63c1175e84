package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each validator's state across recreation, by its position in the list, so errors shown
 * before stay shown.
 */
public final class ValidatorStateSaver {

    private final List<TextInputValidator> validators;

    public ValidatorStateSaver() {
        this(new ArrayList<TextInputValidator>());
    }

    public ValidatorStateSaver(List<TextInputValidator> validators) {
        this.validators = new ArrayList<>(validators);
    }

    public void addValidator(TextInputValidator validator) {
        validators.add(validator);
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        for (int i = 0; i < validators.size(); i++) {
            TextInputValidator validator = validators.get(i);
            bundle.putInt("STATE_" + i, validator.state);
            bundle.putBoolean("WAS_VALID_" + i, validator.wasAnyValid);
        }
        return bundle;
    }

    /**
     * A null bundle, as on first creation, leaves the validators fresh.
     */
    public void restoreState(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        for (int i = 0; i < validators.size(); i++) {
            TextInputValidator validator = validators.get(i);
            validator.state = bundle.getInt("STATE_" + i, validator.state);
            validator.wasAnyValid = bundle.getBoolean("WAS_VALID_" + i, validator.wasAnyValid);
            // The next check reports its result at once, as it did before recreation.
            validator.immediate.set(validator.wasAnyValid);
        }
    }
}
