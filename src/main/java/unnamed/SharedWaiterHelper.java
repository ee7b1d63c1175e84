/*
 * Headless activity fragment that, while resumed, keeps two options-menu items in step with
 * background work: order validation and pending account state. onResume subscribes both streams
 * and onPause clears them. Clearing runs the hide actions, so no item stays requested after a
 * pause.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class SharedWaiterHelper extends Fragment {
   private CompositeSubscription subscriptions;

   public static SharedWaiterHelper attach(FragmentActivity activity) {
      // Reuses the fragment already added under this tag, so each activity holds only one.
      SharedWaiterHelper helper = (SharedWaiterHelper)activity.getSupportFragmentManager().findFragmentByTag("SharedWaiterHelper");
      if(helper == null) {
         helper = new SharedWaiterHelper();
         activity.getSupportFragmentManager().beginTransaction().add(helper, "SharedWaiterHelper").commit();
      }

      return helper;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setHasOptionsMenu(true);
      this.subscriptions = new CompositeSubscription();
   }

   @Override
   public final void onPause() {
      super.onPause();
      this.subscriptions.clear();
   }

   @Override
   public final void onResume() {
      super.onResume();
      CheckoutManager manager = CheckoutManager.getInstance();
      // Emits the current validating flag first, then each checkout event mapped to whether it is
      // type 0. This way the menu item reflects the present state at once.
      Subscription validationSubscription = Observable.concat(Observable.just(Boolean.valueOf(manager.validating)), manager.events.map(event -> event.isType(0))).observeOn(MainThreadScheduler.get()).doOnNext(new ValidationShowAction(this)).doOnUnsubscribe(new ValidationHideAction(this)).filter(waiting -> !(Boolean) waiting).subscribe();
      this.subscriptions.add(validationSubscription);
      // distinctUntilChanged passes only changes in the pending flag, so the item is not
      // re-requested for repeated values. Subscription work runs on the io scheduler, and the
      // callbacks run on the main thread.
      Subscription accountSubscription = UserSession.getCurrent().stateFlags.observeAll().map(StateFlags::hasPending).distinctUntilChanged().subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get()).doOnNext(new AccountInfoShowAction(this)).doOnUnsubscribe(new AccountInfoHideAction(this)).filter(waiting -> !(Boolean) waiting).subscribe();
      this.subscriptions.add(accountSubscription);
   }
}
