package in.net.quarerex.ver10.imsschoolapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.junit.Test;

import in.net.quarerex.ver10.imsschoolapp.gatewayFagment.PayuPGFragment;
import in.net.quarerex.ver10.imsschoolapp.utility.Session;

/** The PayU screen of a fee payment: which UPI apps can pay, and paying with one. */
public class PayuPGTest extends AppTest {

    @Test
    public void showsTheAvailablePaymentAppsOrThatThereIsNone() {
        login("asha", "Asha@123");
        Session session = new Session(home);
        session.setamount("1500");
        session.setmerchantid("GVPS01");
        session.setsecret("gvps-salt-7Q2");
        home.changeFragment(new PayuPGFragment(), true, "PayuMoney", "PayuMoney");
        waitFor(() -> shown().contains("No payment app on this device"));
        assertTrue(shown().contains("Google Pay (not available)"));

        // Google Pay and PhonePe installed; the gateway takes both for this merchant.
        for (String app : new String[]{"com.google.android.apps.nbu.paisa.user", "com.phonepe.app"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(home.getPackageManager()).installPackage(info);
        }
        home.changeFragment(new PayuPGFragment(), true, "PayuMoney", "PayuMoney");
        waitFor(() -> shown().contains("Choose a payment app"));
        view("Google Pay (available)");
        view("PhonePe (available)");
        view("Samsung Pay (not available)");
        view("Amount: ₹ 1500");

        // The PhonePe app (a stand-in) answers that nothing was paid.
        click(view("PhonePe (available)"));
        click(view("Pay"));
        waitForToast("Payment failed");
    }
}
