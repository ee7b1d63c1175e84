/*
 * Validation rule that emits one Boolean, true only for a non-empty input equal to expectedValue;
 * null or empty input fails, and expectedValue is read at check time.
 */
package unnamed;

import android.text.TextUtils;
import rx.Observable;

public final class StringMatchFunction implements ValidationRule {
    public String expectedValue;

    public StringMatchFunction(String expectedValue) {
        this.expectedValue = expectedValue;
    }

    @Override
    public final Observable<Boolean> check(String string) {
        return Observable.just(Boolean.valueOf(!TextUtils.isEmpty(string) && string.equals(expectedValue)));
    }
}
