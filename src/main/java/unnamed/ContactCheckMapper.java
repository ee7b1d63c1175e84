package unnamed;

import com.raldador.screen.ContactDetailsFragment;

import rx.schedulers.Schedulers;

final class ContactCheckMapper implements Function {
  private final ContactDetailsFragment fragment;

  @Override public final Object apply(Object data) {
    Observable2 result;
    ContactDetailsFragment contactDetailsFragment = fragment;
    ContactLookup contactLookup = (ContactLookup)data;
    // With phone editing on, checks every location's phone against the entered mobile on the
    // computation scheduler. Otherwise emits false.
    if (contactDetailsFragment.editLocationsPhones) {
      result = Observable2.from(contactLookup.locations)
          .lift(new AnyMatchOperator(new ContactChangedFilter(contactDetailsFragment), false))
          .subscribeOn(Schedulers.computation());
    }
    else {
      result = Observable2.just(false);
    }
    return result;
  }

  ContactCheckMapper(ContactDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
