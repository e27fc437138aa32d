/*
 * Drives the PayU payment screen through the app's own fragments and checks both what it shows and
 * the fee records the backend keeps. Payment apps are installed in Robolectric's package manager.
 * payWith walks a parent login from the fee ledger to the recorded PayuPaymentActivity intent.
 * Robolectric only records started activities, so each payment test builds that activity, and any
 * activity it starts in turn, itself. PhonePeWrapper.paid selects whether the PhonePe path ends
 * paid.
 */
package in.net.quarerex.ver10.imsschoolapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.payu.gpay.GPayResponseActivity;
import com.payu.phonepe.PhonePeWrapper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.LocalDate;

import backend.Fees;
import backend.UpiGateway;
import in.net.quarerex.ver10.imsschoolapp.activity.PayuPaymentActivity;
import in.net.quarerex.ver10.imsschoolapp.fragment.FeeLedgerFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.HackPaymentFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.MultiGatewayFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.PaymentConfirmFragment;
import in.net.quarerex.ver10.imsschoolapp.gatewayFagment.PayuPGFragment;
import in.net.quarerex.ver10.imsschoolapp.utility.Session;

/** The PayU screen of a fee payment: which UPI apps can pay, and paying dev's fee (2500 and a fine of 300) with one. */
public class PayuPGTest extends AppTest {

    /**
     * paid is static and shared by all tests, so it is reset to false after each test, whatever
     * the test set it to.
     */
    @After
    public void unpaid() {
        PhonePeWrapper.paid = false;
    }

    @Test
    public void showsTheAvailablePaymentAppsOrThatThereIsNone() {
        // The first half runs before any payment app is installed, so the screen reports that
        // there is none.
        login("asha", "Asha@123");
        Session session = new Session(home);
        // Amount, merchant key and secret are put into the session directly rather than coming
        // from the fee ledger.
        session.setamount("1500");
        session.setmerchantid("GVPS01");
        session.setsecret("gvps-salt-7Q2");
        home.changeFragment(new PayuPGFragment(), true, "PayuMoney", "PayuMoney");
        waitFor(() -> shown().contains("No payment app on this device"));
        assertTrue(shown().contains("Google Pay (not available)"));

        // Google Pay and PhonePe installed; the gateway takes both for this merchant.
        installPaymentApps();
        // A new fragment instance is shown, so the app list is built again with the packages now
        // installed.
        home.changeFragment(new PayuPGFragment(), true, "PayuMoney", "PayuMoney");
        waitFor(() -> shown().contains("Choose a payment app"));
        view("Google Pay (available)");
        view("PhonePe (available)");
        // Apps the device lacks are still listed, marked as not available.
        view("Samsung Pay (not available)");
        // The amount line shows the 1500 set in the session above.
        view("Amount: ₹ 1500");
    }

    @Test
    public void aPhonePePaymentAnsweredUnpaidLeavesTheAppOpenAndTheLedgerAsItWas() {
        // PhonePeWrapper.paid is still false here, so the payment ends unpaid.
        Activity payment = payWith("PhonePe");
        waitFor(() -> screen() instanceof HackPaymentFragment);
        assertEquals("Payment failed", toast());
        // Only the payment activity finishes; the home activity stays open.
        assertTrue(payment.isFinishing());
        assertFalse(home.isFinishing());
        Fees fees = backend.module(Fees.class);
        // The online payment record is FAILED. The 2500 due and the 300 fine remain, both read for
        // today and compared with a zero delta.
        assertEquals("FAILED", fees.online.get(0).status);
        assertEquals(2500, fees.due("1005", "25", LocalDate.now()), 0);
        assertEquals(300, fees.fines("1005", "25", LocalDate.now()).get(""), 0);
    }

    @Test
    public void aPaidPhonePePaymentAddsTheReceiptAndPaysTheFine() {
        // Set before payWith so that the PhonePe path ends paid.
        PhonePeWrapper.paid = true;
        payWith("PhonePe");
        waitFor(() -> screen() instanceof PaymentConfirmFragment);
        settle();
        assertTrue(shown().contains("Status\nSuccessful\n"));
        Fees fees = backend.module(Fees.class);
        // Paying 2800 clears both the 2500 due and the 300 fine.
        assertEquals(0, fees.due("1005", "25", LocalDate.now()), 0);
        assertEquals(0, fees.fines("1005", "25", LocalDate.now()).get(""), 0);
    }

    @Test
    public void aGooglePayPaymentReachesTheGatewayAndEndsUnpaid() {
        Activity payment = payWith("Google Pay");
        // The payment activity starts GPayResponseActivity. Its recorded intent is used to build
        // that activity here.
        waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Activity gpay = Robolectric.buildActivity(GPayResponseActivity.class, shadowOf(payment).getNextStartedActivity()).setup().get();
        // The Google Pay app is asked to pay the gateway's reference; the host has no such app, so its answer is fed in.
        ShadowActivity.IntentForResult app = shadowOf(gpay).getNextStartedActivityForResult();
        // am=2800 is the 2500 due plus the 300 fine, and tr is the gateway's reference for this
        // payment.
        assertTrue(app.intent.getDataString().startsWith("upi://pay?pa=greenvalley@upi.example&pn=Green Valley Public School&am=2800&tr=P1001"));
        // Answers the UPI request with a FAILURE status, in the form the app would return it.
        shadowOf(gpay).receiveResult(app.intent, Activity.RESULT_OK, new Intent().putExtra("Status", "FAILURE"));
        waitFor(() -> screen() instanceof HackPaymentFragment);
        // The gateway's transaction OR1 records the FAILURE status and is marked finished.
        UpiGateway.Txn txn = backend.module(UpiGateway.class).txns.get("OR1");
        assertEquals("FAILURE", txn.status);
        assertTrue(txn.finished);
        assertTrue(gpay.isFinishing());
        assertTrue(payment.isFinishing());
        assertFalse(home.isFinishing());
        // The fee record ends FAILED, the same as on the unpaid PhonePe path.
        assertEquals("FAILED", backend.module(Fees.class).online.get(0).status);
    }

    /** Google Pay, whose app takes UPI payment intents, and PhonePe installed. */
    private void installPaymentApps() {
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String app : new String[]{"com.google.android.apps.nbu.paisa.user", "com.phonepe.app"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            apps.installPackage(info);
        }
        ComponentName upi = new ComponentName("com.google.android.apps.nbu.paisa.user", "com.google.android.apps.nbu.paisa.user.Pay");
        apps.addActivityIfNotPresent(upi);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        apps.addIntentFilterForActivity(upi, filter);
    }

    /** dev → Fee ledger → Pay Online → PAYU → the app → Pay: the payment activity that the PayU screen starts. */
    private Activity payWith(String app) {
        // Apps are installed before login, so the PayU screen lists them as available.
        installPaymentApps();
        login("dev", "Dev@123");
        FeeLedgerFragment ledger = open("Fee ledger", FeeLedgerFragment.class);
        // pay_option leads to the gateway choice screen, and payu_Image picks PayU there.
        click(ledger.getView().findViewById(R.id.pay_option));
        waitFor(() -> screen() instanceof MultiGatewayFragment);
        settle();
        click(screen().getView().findViewById(R.id.payu_Image));
        waitFor(() -> shown().contains("Choose a payment app"));
        click(view(app + " (available)"));
        click(view("Pay"));
        // The PayU screen starts PayuPaymentActivity from home. The recorded intent is taken and
        // the activity is built from it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(PayuPaymentActivity.class, intent).setup().get();
    }
}
