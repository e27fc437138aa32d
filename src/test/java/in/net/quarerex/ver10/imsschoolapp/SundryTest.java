/*
 * Checks the admin's sundry-bill screens and the fee-defaulter list against the Misc backend
 * module. Tests log in as sunita and pick spinner entries by their shown text through select,
 * which idles and settles so that each choice's load finishes. They then assert on the visible
 * text and on Misc's bills and studentBills lists. The bill helper adds a VI-A bill straight into
 * Misc.bills, so the edit, delete and assign tests start from a known row, and row finds that bill
 * in the master list by its title. The tests depend on seeded data: two bills, three student
 * bills, and a first student bill for Asha.
 */
package in.net.quarerex.ver10.imsschoolapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import backend.Misc;
import in.net.quarerex.ver10.imsschoolapp.fragment.MiscMasterFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.MiscReportFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.MiscellaneousFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.StudentFeeDefaulterFragment;

/** The admin's sundry bills (create, edit, delete, assign, report) and the fee defaulters. */
public class SundryTest extends AppTest {
    /**
     * Formatted the way the report prints dates (dd MMM yyyy, default locale), and computed once
     * when the class loads.
     */
    private static final String TODAY = LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault()));

    @Test
    public void adminCreatesABillForTwoSectionsOfAClass() {
        MiscMasterFragment f = master();
        select(f, R.id.spinner_misc_classid, "VI");
        // The sections control opens a multi-choice dialog. Ticking item 1 and confirming must
        // leave the bill with sections 61 and 62.
        click(f.getView().findViewById(R.id.spinner_misc_section));
        AlertDialog sections = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sections).clickOnItem(1);
        click(sections.getButton(AlertDialog.BUTTON_POSITIVE));
        type(f.getView().findViewById(R.id.tv_misc_title), "Picnic");
        type(f.getView().findViewById(R.id.tv_misc_description), "Zoo visit");
        type(f.getView().findViewById(R.id.tx_amount), "250");
        click(view("Save"));
        // Save asks for confirmation, and nothing is stored until its positive button is pressed.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitForToast("Sundry Data Saved Successfully ");
        settle();
        assertTrue(shown().contains("Picnic\nZoo visit\nAmount: \n250.00\n"));
        Misc.Bill bill = last();
        // Section IDs are kept in order, class VI is stored as id 6, and the end date is today in
        // LocalDate's ISO form.
        assertEquals(List.of("61", "62"), bill.sectionIds);
        assertEquals("6", bill.classId);
        assertEquals(LocalDate.now().toString(), bill.end);
    }

    @Test
    public void aBillNeedsAClassAndATitle() {
        MiscMasterFragment f = master();
        click(view("Save"));
        // The first Save, with no class chosen, is refused with a toast.
        assertEquals("Please Select class and section", toast());
        select(f, R.id.spinner_misc_classid, "VI");
        type(f.getView().findViewById(R.id.tx_amount), "250");
        click(view("Save"));
        // With a class and an amount but no title, the refusal moves to the title field's error.
        assertEquals("Please Write Sundry Title", String.valueOf(((EditText) f.getView().findViewById(R.id.tv_misc_title)).getError()));
        // Both refused saves leave Misc.bills at its seeded two entries.
        assertEquals(2, backend.module(Misc.class).bills.size());
    }

    @Test
    public void anEditAndADeleteReadBack() {
        bill("Sports kit");
        click(row(master(), "Sports kit").findViewById(R.id.iv_modify_misc));
        Dialog edit = ShadowDialog.getLatestDialog();
        type(edit.findViewById(R.id.et_misc_master_title), "Sports day kit");
        type(edit.findViewById(R.id.et_misc_master_amount), "180");
        click(edit.findViewById(R.id.btn_OK));
        settle();
        // Leaving and reopening the master screen makes the list load again, so the edited text
        // must come from the backend.
        home.onBackPressed();
        MiscMasterFragment f = open("Sundry master", MiscMasterFragment.class);
        assertTrue(shown().contains("Sports day kit\nFor class VI\nAmount: \n180.00\n"));
        click(row(f, "Sports day kit").findViewById(R.id.iv_delete_misc));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        settle();
        home.onBackPressed();
        open("Sundry master", MiscMasterFragment.class);
        assertFalse(shown().contains("Sports day kit"));
        // Checks Misc.bills directly, so a row that is only hidden in the list would still fail
        // the test.
        assertTrue(backend.module(Misc.class).bills.stream().noneMatch(b -> b.title.startsWith("Sports")));
    }

    @Test
    public void anEditAndADeleteShowInTheListAtOnce() {
        // The same edit and delete as above, without reopening, so the list itself must refresh in
        // place.
        bill("Sports kit");
        MiscMasterFragment f = master();
        click(row(f, "Sports kit").findViewById(R.id.iv_modify_misc));
        Dialog edit = ShadowDialog.getLatestDialog();
        type(edit.findViewById(R.id.et_misc_master_title), "Sports day kit");
        click(edit.findViewById(R.id.btn_OK));
        settle();
        assertTrue(shown().contains("Sports day kit\nFor class VI\n"));
        click(row(f, "Sports day kit").findViewById(R.id.iv_delete_misc));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        settle();
        assertFalse(shown().contains("Sports"));
    }

    @Test
    public void aBillIsAssignedToTheTickedStudents() {
        Misc.Bill bill = bill("Sports kit");
        login("sunita", "Sunita@123");
        MiscellaneousFragment f = open("Sundry bills", MiscellaneousFragment.class);
        select(f, R.id.spinner_misc_class, "VI-A");
        select(f, R.id.spinner_misc_title, "Sports kit");
        // The bill's 120 appears as the due amount once its title is picked for VI-A.
        assertTrue(shown().contains("Due Amount : 120.00"));
        RecyclerView rows = f.getView().findViewById(R.id.misc_recylerview);
        // The second row is Rohan (student 1002); only his box is ticked before generating.
        click(rows.getChildAt(1).findViewById(R.id.misc_checkbox));
        click(view("Generate Bill"));
        settle();
        List<Misc.StudentBill> assigned = backend.module(Misc.class).studentBills;
        // The three seeded student bills become four, with the new one appended last and pointing
        // at this bill's id.
        assertEquals(4, assigned.size());
        assertEquals("1002", assigned.get(3).studentId);
        assertEquals(bill.id, assigned.get(3).billId);
        CheckBox rohan = rows.getChildAt(1).findViewById(R.id.misc_checkbox);
        // After generating, Rohan's box stays ticked and is disabled, while the unticked first row
        // stays enabled.
        assertTrue(rohan.isChecked() && !rohan.isEnabled());
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.misc_checkbox)).isEnabled());
    }

    @Test
    public void theReportShowsTodaysCollectionsBySectionAndByTitle() {
        Misc.StudentBill asha = backend.module(Misc.class).studentBills.get(0);
        // Marks Asha's first seeded student bill as paid now, in ISO local date-time without a
        // zone, so today's report includes it.
        asha.paid = true;
        asha.paymentDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
        login("sunita", "Sunita@123");
        MiscReportFragment f = open("Sundry report", MiscReportFragment.class);
        select(f, R.id.spinner_misc_class_section, "VI-A");
        click(view("Get Report"));
        settle();
        // The by-section report lists title, admission number, name, amount and date on
        // consecutive lines; Rohan has paid nothing and is absent.
        assertTrue(shown().contains("Annual Day costume\nA1001\nAsha Verma\n350.00\n" + TODAY));
        assertFalse(shown().contains("Rohan"));
        // Switching to the by-title mode puts the class-section where the title stood.
        click(view("Sundry Title"));
        settle();
        select(f, R.id.spinner_misc_title, "Annual Day costume");
        click(view("Get Report"));
        settle();
        assertTrue(shown().contains("VI-A\nA1001\nAsha Verma\n350.00\n" + TODAY));
    }

    @Test
    public void defaultersAreTheStudentsWhoOweAfterTheirReceipts() {
        login("sunita", "Sunita@123");
        StudentFeeDefaulterFragment f = open("Fee defaulters", StudentFeeDefaulterFragment.class);
        select(f, R.id.spinner_class, "VI");
        select(f, R.id.spinner_section, "A");
        // Rohan is listed as owing 9000.00 after his receipts, and Asha is not listed at all.
        assertTrue(shown().contains("A1002\nRohan Mehta\n9000.00"));
        assertFalse(shown().contains("Asha"));
    }

    private MiscMasterFragment master() {
        login("sunita", "Sunita@123");
        return open("Sundry master", MiscMasterFragment.class);
    }

    /** A bill of VI-A open today, kept by the stand-in as if made earlier. */
    private Misc.Bill bill(String title) {
        Misc.Bill bill = new Misc.Bill();
        bill.id = 9;
        bill.sessionId = "25";
        bill.staffId = "202";
        bill.classId = "6";
        bill.sectionIds.add("61");
        // Start and end are both today in ISO yyyy-MM-dd, so the bill counts as open when the
        // screens list it.
        bill.start = bill.end = LocalDate.now().toString();
        bill.title = title;
        bill.description = "For class VI";
        bill.amount = 120;
        // Added straight to the module's list, so no save screen or confirm dialog is involved.
        backend.module(Misc.class).bills.add(bill);
        return bill;
    }

    private Misc.Bill last() {
        List<Misc.Bill> bills = backend.module(Misc.class).bills;
        // New bills are appended, so the last entry is the newest. The list must not be empty,
        // which the two seeded bills ensure.
        return bills.get(bills.size() - 1);
    }

    /** Picks the spinner's entry showing this text and waits for what it loads. */
    private void select(Fragment f, int spinner, String text) {
        Spinner s = f.getView().findViewById(spinner);
        // The loop never breaks, so with duplicate labels the last match wins. If nothing matches,
        // the selection is left as it was.
        for (int i = 0; i < s.getCount(); i++) {
            if (text.equals(String.valueOf(s.getItemAtPosition(i)))) s.setSelection(i);
        }
        idle();
        settle();
    }

    /** The list row of the bill with this title. */
    private View row(MiscMasterFragment f, String title) {
        RecyclerView list = f.getView().findViewById(R.id.misc_master_recycler);
        // Only the RecyclerView's laid-out children are searched, so the bill must be on screen.
        // The error message includes the visible text.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.misc_master_title)).getText())) return row;
        }
        throw new AssertionError("no bill " + title + " in " + shown());
    }
}
