/*
 * Headless child fragment that turns a past order into the current basket. attach finds or adds
 * the single instance by tag, and onAttach takes the host as listener. reorder either copies the
 * order straight in, or asks first when the basket already holds items.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;

public final class ReorderHelper extends Fragment {
   private ReorderListener listener;

   public static ReorderHelper attach(Fragment parent) {
      // Looked up by tag first, so repeated calls reuse one fragment instead of adding another.
      ReorderHelper helper = (ReorderHelper)parent.getChildFragmentManager().findFragmentByTag("ReorderHelper");
      if(helper == null) {
         helper = new ReorderHelper();
         parent.getChildFragmentManager().beginTransaction().add(helper, "ReorderHelper").commit();
      }

      return helper;
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.setRetainInstance(true);
      // The host context must implement ReorderListener, or this cast throws.
      this.listener = (ReorderListener)context;
   }

   public final void reorder(Order order, ServiceType serviceType) {
      Order current = Order.getCurrent();
      if(current.isItemsEmpty()) {
         Order reordered = new Order();
         reordered.copyFrom(order);
         // Price info starts from the old order's location id.
         reordered.priceInfo = new PaymentSource(order.location.locationId, null);
         AreaMatcher.matchArea(reordered, UserSession.getCurrent());
         // The copy gets a new hash rather than keeping the old order's.
         reordered.orderHash = IdGenerator.generate();
         // When the service type is null, setOrderType is skipped.
         if(serviceType != null) {
            reordered.setOrderType(serviceType);
         }

         Order.setCurrent(reordered);
         AbandonedCartTracker.trackAbandonedCart(this.getContext(), reordered);
         // Tracking runs after the new order becomes current, and then the host returns home.
         this.listener.onReturnHome();
      } else {
         // The basket already holds items: ask before replacing them.
         AlertDialogBuilder dialog = AlertDialogFragment.withFragment(this);
         dialog = dialog.setTitle((CharSequence)this.getString(2131296926));
         Object[] formatArgs = new Object[]{current.restaurant.name};
         dialog.setMessage(String.format(this.getString(2131296923), formatArgs)).setNegativeButton(this.getString(2131296880), null).setPositiveButton(this.getString(2131297222), new ReorderConfirmClick(this, current, order, serviceType)).show();
      }

   }

   public interface ReorderListener {
      void onReturnHome();
   }
}
