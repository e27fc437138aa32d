/*
 * Drives the attendance and messaging screens through their UI and then checks what the backend
 * modules recorded. Each test logs in, opens a screen from the menu and reaches list rows from a
 * visible name with cell(). It confirms through submit(), which presses the button, accepts the
 * confirmation dialog and lets the posted work run. Assertions read Attendance.marks, keyed by
 * today's date string and then by student id, or the messages lists of Attendance and
 * StaffMessages. In these tests a Message ends in 2 for a notification and 1 for an SMS.
 */
package in.net.quarerex.ver10.imsschoolapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import backend.Attendance;
import backend.StaffMessages;
import in.net.quarerex.ver10.imsschoolapp.fragment.MarkAttendanceFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.SendNotificationFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.SendSmsFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.StaffNotificationFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.StaffSmsFragment;

/** The jobs "mark attendance", "message students" (notification, SMS) and "message staff" (notification, SMS). */
public class AttendanceTest extends AppTest {

    @Test
    public void marksSubmittedTodayAreKeptAndShownAgain() {
        login("ravi", "Ravi@123");
        open("Mark attendance", MarkAttendanceFragment.class);
        // Rohan's cell is the only one touched, yet the expected map has Asha present and Rohan
        // absent, so a row starts out PRESENT and one click flips it.
        click(cell("Rohan Mehta", R.id.tv_atten));
        submit(R.id.bt_submitatten);
        waitForToast("Attendance Of Students Updated!");
        assertEquals(Map.of("1001", true, "1002", false), today());

        // Reopening the screen after a submit must show the kept marks instead of a fresh sheet,
        // and the Select All control is no longer offered.
        home.onBackPressed();
        open("Mark attendance", MarkAttendanceFragment.class);
        assertEquals("ABSENT", cell("Rohan Mehta", R.id.tv_atten).getText().toString());
        assertEquals("PRESENT", cell("Asha Verma", R.id.tv_atten).getText().toString());
        assertFalse(shown().contains("Select All"));
    }

    @Test
    public void aSubmitWithNoRowMarkedPresentKeepsEveryoneAbsent() {
        login("ravi", "Ravi@123");
        open("Mark attendance", MarkAttendanceFragment.class);
        // The label carries two trailing spaces and must match exactly; with every row present,
        // this click leaves all rows absent, as the final map shows.
        click(view("Select All  "));
        // settle() lets the bulk toggle reach every row before submit reads them.
        settle();
        submit(R.id.bt_submitatten);
        waitForToast("Attendance Of Students Updated!");
        assertEquals(Map.of("1001", false, "1002", false), today());
    }

    @Test
    public void aNotificationGoesToTheChosenStudents() {
        login("ravi", "Ravi@123");
        open("Send notification", SendNotificationFragment.class);
        // On this screen a cell click picks a recipient, so only Asha's id 1001 ends up in the
        // message.
        click(cell("Asha Verma", R.id.tv_atten));
        type(screen().getView().findViewById(R.id.et_noti), "Bring your atlas");
        submit(R.id.bt_sendnoti);
        waitForToast("Notification Sent");
        // Trailing 2: the notification kind, against 1 for the SMS tests.
        assertEquals(List.of(new Attendance.Message("ravi", List.of("1001"), "Bring your atlas", 2)),
                backend.module(Attendance.class).messages);
    }

    @Test
    public void anSmsGoesToTheWholeSectionWithSelectAll() {
        login("priya", "Priya@123");
        open("Send SMS", SendSmsFragment.class);
        // For priya the bulk control reads "None  "; clicking it selects the whole section, which
        // here holds only student 1004.
        click(view("None  "));
        settle();
        type(screen().getView().findViewById(R.id.et_sms), "School closes at noon");
        submit(R.id.bt_sendsms);
        waitForToast("Sms Sent");
        assertEquals(List.of(new Attendance.Message("priya", List.of("1004"), "School closes at noon", 1)),
                backend.module(Attendance.class).messages);
    }

    @Test
    public void anEmptyMessageIsRefused() {
        login("ravi", "Ravi@123");
        open("Send notification", SendNotificationFragment.class);
        // Submitting with no text must be stopped with a toast, and the messages list stays empty.
        submit(R.id.bt_sendnoti);
        assertEquals("Please Enter Message", toast());
        assertTrue(backend.module(Attendance.class).messages.isEmpty());
    }

    @Test
    public void aStaffNotificationGoesToChosenStaffOfOneDesignation() {
        login("sunita", "Sunita@123");
        open("Staff notification", StaffNotificationFragment.class);
        // Choosing Teacher filters the list: both teachers appear and Anil Das does not.
        getStaff("Teacher");
        assertTrue(shown().contains("Ravi Kumar") && shown().contains("Priya Nair"));
        assertFalse(shown().contains("Anil Das"));
        // Staff rows use R.id.tv_send as their toggle cell, not the tv_atten cell of the student
        // screens; Priya's id comes out as T205.
        click(cell("Priya Nair", R.id.tv_send));
        type(screen().getView().findViewById(R.id.et_sms), "Staff meeting at 3");
        submit(R.id.bt_sendsms);
        waitForToast("notification sent");
        assertEquals(List.of(new Attendance.Message("sunita", List.of("T205"), "Staff meeting at 3", 2)),
                backend.module(StaffMessages.class).messages);
    }

    @Test
    public void aStaffSmsGoesToAllStaffWithSelectAll() {
        login("sunita", "Sunita@123");
        open("Staff SMS", StaffSmsFragment.class);
        // "All" lists every staff member, so the recipients are all five ids, in list order.
        getStaff("All");
        click(view("None  "));
        settle();
        type(screen().getView().findViewById(R.id.et_sms), "Holiday tomorrow");
        submit(R.id.bt_sendsms);
        waitForToast("sms sent");
        assertEquals(List.of(new Attendance.Message("sunita", List.of("T201", "T202", "T203", "T204", "T205"), "Holiday tomorrow", 1)),
                backend.module(StaffMessages.class).messages);
    }

    /** Today's kept marks by studentId. */
    private Map<String, Boolean> today() {
        // Returns null if nothing was kept today. The key must be built with the same
        // Attendance.DAY formatter the backend uses, or the lookup misses.
        return backend.module(Attendance.class).marks.get(LocalDate.now().format(Attendance.DAY));
    }

    /** The cell of the list row that shows this name. */
    private TextView cell(String name, int id) {
        // Climbs one level from the name's view and searches down for the id, so the name and the
        // cell must share that parent.
        return ((View) view(name).getParent()).findViewById(id);
    }

    /** Clicks the screen's submit button and answers Yes to its confirmation. */
    private void submit(int button) {
        // Takes the latest dialog to be the confirmation this click raised. idle() then runs
        // whatever the Yes posted before any assertion.
        click(screen().getView().findViewById(button));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Chooses a designation in the spinner and fetches its staff. */
    private void getStaff(String designation) {
        // Every item equal to the designation gets selected. If none matches, the spinner keeps
        // its current choice.
        Spinner spinner = screen().getView().findViewById(R.id.spinner1);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (designation.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        // Lets the selection listener run before Get Staff reads the chosen designation.
        idle();
        click(view("Get Staff"));
        settle();
    }
}
