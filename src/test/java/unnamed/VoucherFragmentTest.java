package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.function.deeplink.LaunchActivity;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.checkout.TestBasket;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 13: a voucher, from its link or typed, is applied or refused as the stand-in prices the order. */
@RunWith(RobolectricTestRunner.class)
public class VoucherFragmentTest {

    /** Follows the link through the launcher and the splash to the home screen. */
    private static MyOrderActivity openLink(String code) {
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("foodapp://voucher?code=" + code))).setup();
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(com.raldador.screen.splash.SplashActivity.class, splash).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MyOrderActivity.class, home).setup().get();
    }

    @Test
    public void voucherLinkTakesTheStandInsDiscountOffTheBasketAndAnUnknownCodeIsRefused() {
        TestBasket.signIn();
        Order order = TestBasket.fill();
        order.payment.type = PaymentMethods2.PaymentType.ONLINE;
        openLink("WELCOME5");
        TestHHApplication.waitFor(() -> "WELCOME5".equals(order.voucher.code) && TestBasket.validated(order)
                && order.getAmount() == 10f);
        assertEquals(5f, -order.totals.getAmount("voucher"), 0.001f);
        WebView terms = ShadowDialog.getLatestDialog().findViewById(2131756233);
        assertTrue(shadowOf(terms).getLastLoadDataWithBaseURL().data.contains("£5.00 off the items of one order"));

        // The stand-in refuses an unknown code: the app says so, and the order keeps its voucher.
        openLink("SPRING99");
        TestHHApplication.waitFor(() -> TestBasket.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("The voucher code SPRING99 is not valid"));
        TestHHApplication.waitFor(() -> TestBasket.validated(order));
        assertEquals("WELCOME5", order.voucher.code);
        assertEquals(10f, order.getAmount(), 0.001f);
    }

    @Test
    public void signedOutLinkAsksToSignInAndATypedBadCodeGetsTheStandInsRefusal() {
        UserSession.logout();
        TestBasket.fill();
        openLink("WELCOME5");
        assertTrue(TestBasket.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(RuntimeEnvironment.getApplication().getString(R.string.chat_signin_to_apply)));
        assertEquals("WELCOME5", Voucher.load(RuntimeEnvironment.getApplication()).code);

        TestBasket.signIn();
        Order order = TestBasket.fill();
        order.payment.type = PaymentMethods2.PaymentType.ONLINE;
        MyOrderActivity home = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        VoucherFragment.find(home).showVoucherInput("");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(2131755640)).setText("NOPE1");
        ((AlertDialog) input).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHHApplication.waitFor(() -> TestBasket.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("The voucher code NOPE1 is not valid"));
        assertEquals(15f, order.getAmount(), 0.001f);
    }
}
