package unnamed;

import android.view.View;

import com.raldador.screen.ContactDetailsFragment;
import rx.Subscription;

/**
 * Click listener for save that subscribes ContactVisibilityHandler to the fragment's validators
 * observable.
 */
public final class SaveClickListener implements View.OnClickListener {
  private final ContactDetailsFragment fragment;

  @Override public final void onClick(View v) {
    ContactDetailsFragment contactDetailsFragment = fragment;
    Subscription validation =
        contactDetailsFragment.validators.subscribe(new ContactVisibilityHandler(contactDetailsFragment));
    // Stored in the fragment's subscriptions so it is released along with them. Each click adds
    // another subscription.
    contactDetailsFragment.subscriptions.add(validation);
  }

  public SaveClickListener(ContactDetailsFragment fragment) {
    this.fragment = fragment;
  }
}
