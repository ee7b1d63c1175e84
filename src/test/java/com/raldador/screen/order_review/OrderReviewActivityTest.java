package com.raldador.screen.order_review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.raldador.TestHHApplication;
import com.raldador.TestOrders;
import com.raldador.ViewTexts;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import unnamed.AppLinks;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class OrderReviewActivityTest {

    /** Job 24: the rate link opens the delivered order's card; its ratings and text reach the server. */
    @Test
    public void rateLinkSendsReview() {
        UserSession session = TestOrders.signInNewMember();
        String id = TestOrders.placeCashOrder(session);
        TestOrders.later(3, () -> {
            TestOrders.refresh(session);
            TestOrders.openLink(AppLinks.screenUriWithParam("order_rate", "orderId", id));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            OrderReviewActivity activity = Robolectric.buildActivity(OrderReviewActivity.class, next).setup().get();
            OrderReviewsFragment fragment = TestOrders.shown(activity, OrderReviewsFragment.class);
            TestHHApplication.waitFor(() -> TestOrders.texts(ViewTexts.laidOut(fragment.getView())).contains("[Pizza Roma]"));
            OrderReviewCardView card = (OrderReviewCardView) fragment.recyclerView.getChildAt(0);
            // A tap on submit before all three ratings says what is missing.
            View submit = card.submitButton;
            long now = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                ((View) submit.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, action, submit.getLeft() + 1, submit.getTop() + 1, 0));
            }
            assertEquals("Rate all three to submit your review.", ShadowToast.getTextOfLatestToast());
            card.foodRatingBar.setRating(4);
            card.speedRatingBar.setRating(5);
            card.moneyRatingBar.setRating(3);
            card.reviewInputEditText.setText("Hot & crisp");
            card.submitButton.performClick();
            State.Order order = TestHHApplication.api().state.order(id);
            TestHHApplication.waitFor(() -> order.quality == 4);
            assertEquals("Hot & crisp", order.reviewText);
            assertEquals(5 + 3, order.service + order.value);

            // The card shows it sent, then leaves the list and with it the screen; the order is no longer to rate.
            TestHHApplication.waitFor(() -> card.submittedView.getVisibility() == View.VISIBLE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertTrue(activity.isFinishing());
            assertFalse(session.account.reviews.getIds().contains(id));
        });
    }
}
