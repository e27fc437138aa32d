/*
 * Walks fee and sundry payments through the app. Each test logs in, opens a ledger and checks the
 * totals it shows. For a payment it goes through the gateway list to the Airpay screen and on to
 * PaymentConfirmFragment or HackPaymentFragment, then checks the backend's Fees or Misc module.
 * The static AirpayPayment.paid flag picks the outcome: tests that expect success set it true just
 * before pressing Pay, and the others leave it false. Some tests add a backend.on answer to force
 * a server failure or a non-JSON reply.
 */
package in.net.quarerex.ver10.imsschoolapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.airpay.airpaysdk_simplifiedotp.AirpayPayment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import backend.Backend;
import backend.Fees;
import backend.Misc;
import in.net.quarerex.ver10.imsschoolapp.fragment.FeeLedgerFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.GatewayFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.HackPaymentFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.MiscLedgerFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.MiscPayVerifyFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.MultiGatewayFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.PaymentConfirmFragment;
import in.net.quarerex.ver10.imsschoolapp.gatewayFagment.PayuPGFragment;
import in.net.quarerex.ver10.imsschoolapp.utility.Session;

/**
 * The fee ledger (meera: 6000 due since 15 Oct, fine 20 a day up to 500; dev: 2500 due, fine up
 * to 300), its downloads, online payment through the gateways, and the sundry ledger.
 */
public class FeesTest extends AppTest {

    @After
    public void unpaid() {
        AirpayPayment.paid = false;
    }

    @Test
    public void theLedgerShowsTheDueTheFineAndTheTotal() {
        FeeLedgerFragment f = ledger("meera", "Meera@123");
        // 6000 due plus the fine at its cap of 500 gives 6500 payable.
        assertTrue(shown().contains("Current Due\nLate Fine\nTotal Payable\n6000.00\n500.00\n6500.00\n"));
        assertTrue(shown().contains("01 Jul, 2026 \nFee bill FB11 (Jul-Sep)\n6000.00 DR\n14 Jul, 2026 \nReceipt R9 (Online)\n6000.00 CR\n"));
        // meera's menu allows partial payment: only its card shows.
        assertTrue(f.getView().findViewById(R.id.partial_pay_option).isShown());
        assertFalse(f.getView().findViewById(R.id.pay_option).isShown());

        f = ledger("asha", "Asha@123");
        // A student with nothing due sees zeros and no full-payment card.
        assertTrue(shown().contains("Current Due\nLate Fine\nTotal Payable\n0.00\n0.00\n0.00\n"));
        assertFalse(f.getView().findViewById(R.id.pay_option).isShown());
    }

    @Test
    public void aBillDownloads() {
        FeeLedgerFragment f = ledger("meera", "Meera@123");
        // The row is found by the bill's text, then that row's own download button is pressed.
        click(row(f.getView().findViewById(R.id.recylerviewfee), "Fee bill FB10 (Apr-Jun)").findViewById(R.id.feeReceiptDownload));
        waitForToast("Download Complete");
    }

    @Test
    public void aPartPaymentPaysTheShareChosenWithTheFineFirst() {
        FeeLedgerFragment f = ledger("meera", "Meera@123");
        click(f.getView().findViewById(R.id.partial_pay_option));
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = options.getListView();
        // Item 1 is the half-payment choice, and half of 6500 is 3250.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("I would like to pay half of the amount", ((TextView) list.getChildAt(1)).getText().toString());
        options.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        airpay();
        // The Airpay screen shows the chosen 3250 share.
        assertTrue(shown().contains("Student: Meera Iyer\nAmount: 3250\n"));
        AirpayPayment.paid = true;
        click(view("Pay with Airpay"));
        waitFor(() -> screen() instanceof PaymentConfirmFragment);
        // The receipt number shown is the bill number FB12.
        assertTrue(shown().contains("3250\nReceipt No\nFB12\nAdmission Number\nA1004\nStudent Name\nMeera Iyer\n"));
        assertTrue(shown().contains("Status\nSuccessful\n"));
        // 500 of it paid the fine of FB12, the rest lowered the due.
        Fees fees = backend.module(Fees.class);
        // Worked: 3250 paid minus the 500 fine leaves a 2750 receipt, and 6000 minus 2750 leaves
        // 3250 due.
        assertEquals(3250, fees.due("1004", "25", LocalDate.now()), 0);
        assertEquals(2750, fees.receipts.get(fees.receipts.size() - 1).amount, 0);
        assertEquals(0, fees.fines("1004", "25", LocalDate.now()).get(""), 0);
    }

    @Test
    public void anAirpayPaymentAnsweredUnpaidChangesNothing() {
        FeeLedgerFragment f = ledger("dev", "Dev@123");
        // dev owes 2500 plus a 300 fine, 2800 in all.
        assertTrue(shown().contains("2500.00\n300.00\n2800.00\n"));
        click(f.getView().findViewById(R.id.pay_option));
        airpay();
        // AirpayPayment.paid is still false, so the payment answers unpaid.
        click(view("Pay with Airpay"));
        waitFor(() -> screen() instanceof HackPaymentFragment);
        // The failure screen shows the full 2800 but an empty receipt number.
        assertTrue(shown().contains("2800\nReceipt No\nAdmission Number\nA1005\nStudent Name\nDev Verma\n"));
        assertTrue(shown().contains("There seems to be some problem. Can not allow this transaction further."));
        Fees fees = backend.module(Fees.class);
        // The online payment is marked FAILED, while the due and the fine stay at 2500 and 300.
        assertEquals("FAILED", fees.online.get(0).status);
        assertEquals(2500, fees.due("1005", "25", LocalDate.now()), 0);
        assertEquals(300, fees.fines("1005", "25", LocalDate.now()).get(""), 0);
    }

    @Test
    public void theGatewaysAreListedAndPayUGetsItsMerchant() {
        FeeLedgerFragment f = ledger("dev", "Dev@123");
        click(f.getView().findViewById(R.id.pay_option));
        waitFor(() -> screen() instanceof MultiGatewayFragment);
        settle();
        assertTrue(shown().contains("AIRPAY\nPAYU\n"));
        // Reaching the gateway list has stored both gateways' merchant settings in the Session,
        // read here through a new Session on the home activity.
        Session session = new Session(home);
        assertEquals("AP30117", session.getairpaymerchantid());
        assertEquals("GVPS01", session.getmerchantid());
        assertEquals("gvps-salt-7Q2", session.getsecret());
        click(screen().getView().findViewById(R.id.payu_Image));
        waitFor(() -> screen() instanceof PayuPGFragment);
        // PayU's screen shows the same 2800 total, fine included.
        view("Amount: ₹ 2800");
    }

    @Test
    public void aSundryBillIsPaidThroughAirpayAndThenShownPaid() {
        // Moves the bill's end date 30 days ahead so it is open for payment.
        backend.module(Misc.class).bill(1).end = LocalDate.now().plusDays(30).toString();
        login("asha", "Asha@123");
        MiscLedgerFragment f = open("Sundry ledger", MiscLedgerFragment.class);
        View bill = row(f.getView().findViewById(R.id.misc_ledger_recyclerview), "Annual Day costume");
        // Before payment the paid marker is hidden.
        assertFalse(bill.findViewById(R.id.ll_ispaid).isShown());
        click(bill.findViewById(R.id.misc_pay_option));
        airpay();
        assertTrue(screen() instanceof MiscPayVerifyFragment);
        // MiscPayVerifyFragment shows the sundry bill's 350.00 from the stored preferences, not a
        // fee amount.
        assertTrue(shown().contains("Amount: 350.00"));
        AirpayPayment.paid = true;
        click(view("Pay with Airpay"));
        waitFor(() -> screen() instanceof PaymentConfirmFragment);
        settle();
        // The miscfee call recorded the payment, so the backend marks the student's bill paid.
        assertTrue(backend.module(Misc.class).studentBills.get(0).paid);

        login("asha", "Asha@123");
        f = open("Sundry ledger", MiscLedgerFragment.class);
        bill = row(f.getView().findViewById(R.id.misc_ledger_recyclerview), "Annual Day costume");
        // After logging in again, the ledger shows the paid flag as the text "true" and hides the
        // pay button.
        assertEquals("true", ((TextView) bill.findViewById(R.id.misc_ispaid)).getText().toString());
        assertFalse(bill.findViewById(R.id.misc_pay_option).isShown());
    }

    @Test
    public void aSundryPaymentTheServerDoesNotTakeIsSaid() {
        backend.module(Misc.class).bill(1).end = LocalDate.now().plusDays(30).toString();
        // one spec more than the stand-in's own payment call, so this answer is chosen
        backend.on("POST api/Misc FK_MISCBILLCOLLECTIONID FK_STUDENTID ISPAID Options=I FK_SESSIONID", r -> {
            // Every matching miscfee call fails with status 500.
            throw new Backend.Fail(500, "Database unavailable");
        });
        login("asha", "Asha@123");
        MiscLedgerFragment f = open("Sundry ledger", MiscLedgerFragment.class);
        click(row(f.getView().findViewById(R.id.misc_ledger_recyclerview), "Annual Day costume").findViewById(R.id.misc_pay_option));
        airpay();
        AirpayPayment.paid = true;
        click(view("Pay with Airpay"));
        // The result screen still opens, because record runs next after a failed call, but a toast
        // first says the payment was not recorded.
        waitFor(() -> screen() instanceof PaymentConfirmFragment);
        assertEquals("Payment could not be recorded", toast());
        // The bill stays unpaid in the backend.
        assertFalse(backend.module(Misc.class).studentBills.get(0).paid);
    }

    @Test
    public void anUnpaidSundryBillCanStillBePaidOnItsLastDate() {
        // With an end date of today the pay button still shows, so the last date counts as open.
        backend.module(Misc.class).bill(1).end = LocalDate.now().toString();
        login("asha", "Asha@123");
        MiscLedgerFragment f = open("Sundry ledger", MiscLedgerFragment.class);
        View bill = row(f.getView().findViewById(R.id.misc_ledger_recyclerview), "Annual Day costume");
        assertTrue(bill.findViewById(R.id.misc_pay_option).isShown());
        assertFalse(bill.findViewById(R.id.ll_ispaid).isShown());
    }

    @Test
    public void aSundryLedgerAnswerThatIsNoJsonShowsNoBills() {
        // one spec more than the stand-in's own ledger call, so this answer is chosen
        backend.on("GET api/Misc SessionId Options=S Options", r -> new Backend.Raw("Service Unavailable"));
        login("asha", "Asha@123");
        MiscLedgerFragment f = open("Sundry ledger", MiscLedgerFragment.class);
        settle();
        // A plain-text reply in place of JSON leaves the list with no rows.
        assertEquals(0, ((RecyclerView) f.getView().findViewById(R.id.misc_ledger_recyclerview)).getChildCount());
    }

    private FeeLedgerFragment ledger(String user, String password) {
        login(user, password);
        return open("Fee ledger", FeeLedgerFragment.class);
    }

    /** From the gateway choice, on to Airpay's payment screen. */
    private void airpay() {
        // Waits for the gateway list and lets it settle before tapping the Airpay image.
        waitFor(() -> screen() instanceof MultiGatewayFragment);
        settle();
        click(screen().getView().findViewById(R.id.airpay_Image));
        // Fee and sundry screens are both GatewayFragments; waiting for a view avoids touching a
        // screen not yet inflated.
        waitFor(() -> screen() instanceof GatewayFragment && screen().getView() != null);
    }

    private View row(RecyclerView list, String text) {
        // idle lets the RecyclerView lay out its rows before its children are searched.
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (View v : views(list.getChildAt(i))) {
                // Matches the whole text of any TextView in the row, not just part of it.
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return list.getChildAt(i);
            }
        }
        // fail throws, so the return below is never reached; the message lists what the screen
        // shows.
        fail("no row shows \"" + text + "\"; the screen shows: " + shown());
        return null;
    }
}
