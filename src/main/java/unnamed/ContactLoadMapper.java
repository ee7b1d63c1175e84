/*
 * Maps a Boolean to an Observable<Boolean>: true refreshes the user's location on the io scheduler
 * and checks it for phone changes, false emits false at once.
 */
package unnamed;

import com.raldador.screen.ContactDetailsFragment;

import rx.schedulers.Schedulers;
import rx.Observable;

public final class ContactLoadMapper implements Function {
  private final ContactDetailsFragment fragment;

  @Override public final Object apply(Object data) {
    ContactDetailsFragment contactDetailsFragment = fragment;
    // data must be a non-null Boolean; unboxing null throws.
    return ((Boolean)data).booleanValue()
        ? UserSession.getCurrent()
        .refreshLocation()
        .subscribeOn(Schedulers.io())
        .flatMap(new ContactCheckMapper(contactDetailsFragment))
        : Observable.just(false);
  }

  public ContactLoadMapper(ContactDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
