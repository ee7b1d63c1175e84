package unnamed;

import rx.Observable;

/**
 * Implement a function that returns true if a given subject is a correct entry
 * An example would be a password checker
 */
public interface ValidationRule {

    /**
     * @param subject The subject to check
     * @return Returns an Observable, which must return true if a field is valid, or false if invalid.
     */
    Observable<Boolean> check(String subject);
}
