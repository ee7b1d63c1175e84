/*
 * Maps a ContactLookup to an Observable<Boolean> that tells whether any of its locations has a
 * phone differing from the form's mobile.
 */
package unnamed;

import com.raldador.screen.ContactDetailsFragment;

import rx.schedulers.Schedulers;
import rx.Observable;

final class ContactCheckMapper implements Function {
  private final ContactDetailsFragment fragment;

  @Override public final Object apply(Object data) {
    Observable result;
    ContactDetailsFragment contactDetailsFragment = fragment;
    ContactLookup contactLookup = (ContactLookup)data;
    // With location phone editing off, false is emitted without scanning the locations.
    if (contactDetailsFragment.editLocationsPhones) {
      // exists emits true at the first differing location and false when none differ, including
      // for an empty list; the scan runs on the computation scheduler.
      result = Observable.from(contactLookup.locations)
          .exists(new ContactChangedFilter(contactDetailsFragment))
          .subscribeOn(Schedulers.computation());
    }
    else {
      result = Observable.just(false);
    }
    return result;
  }

  ContactCheckMapper(ContactDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
