package unnamed;

import rx.subjects.PublishSubject;

/**
 * The card type detected from the number typed so far.
 */
public final class CardTypeSource {
    public final PublishSubject<CardType> cardTypes = PublishSubject.create();
}
