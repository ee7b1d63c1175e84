package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.TestOrders;
import com.raldador.ViewTexts;
import com.raldador.screen.MyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 35: order help shows the member's recent order; without one, a guest is told to sign in. */
@RunWith(RobolectricTestRunner.class)
public class OrderHelpFragmentTest {

    @Test
    public void lateOrderHelpShowsRecentOrder() {
        UserSession session = TestOrders.signInNewMember();
        String id = TestOrders.placeCashOrder(session);
        OrderRatingStore.recordOrder(RuntimeEnvironment.getApplication(), id);

        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        activity.onHelpSelected();
        TestHHApplication.waitFor(() -> activity.findViewById(R.id.lateOrder) != null);
        activity.findViewById(R.id.lateOrder).performClick();
        TestHHApplication.waitFor(() -> TestOrders.shown(activity, OrderHelpFragment.class) != null
                && TestOrders.texts(ViewTexts.laidOut(activity.getWindow().getDecorView())).contains("Pizza Roma"));
        String shown = TestOrders.texts(TestOrders.shown(activity, OrderHelpFragment.class).getView());
        assertTrue(shown, shown.contains(id));
    }

    /** Job 36: an order past its time offers only a call to the restaurant. */
    @Test
    public void orderPastItsTimeOffersRestaurantCall() {
        UserSession session = TestOrders.signInNewMember();
        String[] id = new String[1];
        // due five minutes ago (Pizza Roma takes 35): a due time further back can fall before 05:00,
        // where the app's day starts (TimeUtils.parseTimeOnDate), and then reads as tomorrow's
        TestOrders.later(-40, () -> id[0] = TestOrders.placeCashOrder(session));
        OrderRatingStore.recordOrder(RuntimeEnvironment.getApplication(), id[0]);

        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        activity.onHelpSelected();
        TestHHApplication.waitFor(() -> activity.findViewById(R.id.lateOrder) != null);
        activity.findViewById(R.id.lateOrder).performClick();
        TestHHApplication.waitFor(() -> TestOrders.shown(activity, OrderHelpFragment.class) != null
                && ViewTexts.laidOut(activity.getWindow().getDecorView()).findViewById(R.id.callRestaurant) != null
                && activity.findViewById(R.id.callRestaurant).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.getInTouchCallUs).getVisibility());
        activity.findViewById(R.id.callRestaurant).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02070000001", dial.getData().toString());
    }

    @Test
    public void withoutRecentOrderGuestIsToldToSignIn() {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        activity.onHelpSelected();
        TestHHApplication.waitFor(() -> activity.findViewById(R.id.wrongOrder) != null);
        activity.findViewById(R.id.wrongOrder).performClick();
        TestHHApplication.waitFor(() -> TestOrders.shown(activity, OrderHelpFragment.class) != null
                && ViewTexts.laidOut(activity.getWindow().getDecorView()).findViewById(R.id.past_orders_desc) != null);
        assertEquals(activity.getString(R.string.order_help_not_starred),
                ((TextView) activity.findViewById(R.id.past_orders_desc)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.see_your_orders).getVisibility());
    }
}
