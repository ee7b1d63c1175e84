package unnamed;

import rx.Observable;

/**
 * Turns a rule's stream of failures into the stream that decides when the rule is checked again.
 */
public interface RetryHandler {
    Observable apply(Observable errors);
}
