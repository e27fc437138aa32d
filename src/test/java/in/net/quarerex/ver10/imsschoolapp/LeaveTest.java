/*
 * Drives the app through staff leave and the staff daily syllabus reports. Each test logs in as a
 * teacher or an admin using helpers inherited from AppTest, then checks both the screen text and
 * the state kept in the backend modules. The leave tests go from applying, with or without an
 * attached file, to the admin finding, approving and re-listing the application. The report tests
 * switch the review screen's state tabs, delete one report and dial a staff member who has sent
 * none. Every action is followed by a settle, idle or toast wait so the asynchronous calls finish
 * before anything is asserted.
 */
package in.net.quarerex.ver10.imsschoolapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.Leave;
import backend.SyllabusReports;
import in.net.quarerex.ver10.imsschoolapp.fragment.FragmentLeaveReport;
import in.net.quarerex.ver10.imsschoolapp.fragment.LeaveFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.StaffDailyReportShowFragment;

/** Staff leave (apply, the admin's report and sanction) and the staff daily syllabus reports. */
public class LeaveTest extends AppTest {
    /**
     * These are the texts of the two seeded reports that the tabs sort apart: the first is
     * expected only under OK and the second only under Not OK.
     */
    private static final String RAVI_OK = "VI-A Mathematics: fractions finished as planned";
    private static final String PRIYA_NOT_OK = "XI-A Physics: laws of motion one period behind";

    @Test
    public void anApplicationWithAFileIsSeenAndApprovedByTheAdmin() throws Exception {
        LeaveFragment f = leave();
        type(f.getView().findViewById(R.id.et_reason), "Family function");
        click(view("Attach a file"));
        click(f.getView().findViewById(R.id.iv_img1));
        // Tapping the image slot opens a choice dialog. Position 1 is the entry that starts a
        // chooser for picking a file, as the next two lines check.
        androidx.appcompat.app.AlertDialog choice = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 1, 1);
        // The pending request is kept so the picked file can later be delivered back to this same
        // request.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        byte[] pdf = "%PDF-1.4 invitation".getBytes(StandardCharsets.US_ASCII);
        // The file is written under the app's files directory and turned into a content Uri
        // through the app's FileProvider, so the screen receives what a real file picker would
        // return.
        File file = new File(home.getFilesDir(), "invitation.pdf");
        Files.write(file.toPath(), pdf);
        String authority = "in.net.quarerex.ver10.imsschoolapp.provider";
        Robolectric.buildContentProvider(FileProvider.class).create(home.getPackageManager().resolveContentProvider(authority, 0));
        Uri picked = FileProvider.getUriForFile(home, authority, file);
        // FileProvider's own openFile needs file descriptors the host JVM does not open to Robolectric
        shadowOf(home.getContentResolver()).registerInputStreamSupplier(picked, () -> new java.io.ByteArrayInputStream(pdf));
        // Answers the chooser with RESULT_OK and the content Uri. The leave screen then reads the
        // file through the stream supplier registered above.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        click(view("Submit"));
        waitForToast("successfully uploaded");
        Leave.Application applied = backend.module(Leave.class).applications.get(0);
        assertEquals("201", applied.staffid);
        // Reading the stored file back over its URL proves that the upload carried exactly the
        // bytes written above, not only a file name.
        try (java.io.InputStream served = new java.net.URL(applied.files.get(0)).openStream()) {
            assertArrayEquals(pdf, served.readAllBytes());
        }

        login("sunita", "Sunita@123");
        FragmentLeaveReport report = open("Leave report", FragmentLeaveReport.class);
        type(report.getView().findViewById(R.id.editText), "ravi");
        click(view("Show"));
        settle();
        assertTrue(shown(), shown().contains("Ravi Kumar\nTeacher\nCasual Leave\n"));
        assertTrue(shown().contains("Family function"));
        RecyclerView rows = report.getView().findViewById(R.id.recylerview_noti);
        // The attachment column of the first row shows the number of files attached, here the one
        // uploaded above.
        assertEquals("1", ((TextView) rows.getChildAt(0).findViewById(R.id.tx_attach)).getText().toString());
        click(view("Approve"));
        // Approving first asks for confirmation; only the positive button sends the sanction,
        // which the backend stores as "1".
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("you given approval ");
        assertEquals("1", applied.sanctioned);
        click(view("Show"));
        settle();
        assertTrue(shown().contains("Approved"));
        // The trailing newline tells the Approve button apart from the Approved label, so this
        // checks that the button is gone once the list is shown again.
        assertFalse(shown().contains("Approve\n"));
    }

    @Test
    public void aSecondApplicationForTheSameDateIsRefused() {
        // Both submits use the screen's default date, so the second must hit the duplicate check
        // and leave the backend with a single application.
        leave();
        type(screen().getView().findViewById(R.id.et_reason), "Fever");
        click(view("Submit"));
        waitForToast("successfully uploaded");
        click(view("Submit"));
        waitForToast("Leave already submited for this date");
        assertEquals(1, backend.module(Leave.class).applications.size());
    }

    @Test
    public void theTabsSplitTheDaysReportsByState() {
        reports();
        click(view("All"));
        settle();
        assertTrue(shown(), shown().contains("Ravi Kumar\n" + RAVI_OK) && shown().contains("Priya Nair\n" + PRIYA_NOT_OK));
        click(view("OK"));
        settle();
        assertTrue(shown().contains(RAVI_OK) && !shown().contains(PRIYA_NOT_OK));
        click(view("Not OK"));
        settle();
        assertTrue(!shown().contains(RAVI_OK) && shown().contains(PRIYA_NOT_OK));
        click(view("Not received"));
        settle();
        // Not received lists staff who sent no report that day, so the two authors of the seeded
        // reports must be absent from it.
        assertTrue(shown().contains("Sunita Rao") && !shown().contains("Ravi Kumar") && !shown().contains("Priya Nair"));
    }

    @Test
    public void aDeleteRemovesOneReport() {
        StaffDailyReportShowFragment f = reports();
        click(view("All"));
        settle();
        RecyclerView rows = f.getView().findViewById(R.id.recylerviewbook);
        // Row 1 holds the Not OK report, as the assertion after the deletion shows; the delete
        // icon asks for confirmation before anything is removed.
        click(rows.getChildAt(1).findViewById(R.id.iv_deletmsg));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("successfully deleted");
        // The extra idle lets the list refresh after the toast, before its text is read.
        idle();
        assertTrue(shown().contains(RAVI_OK) && !shown().contains(PRIYA_NOT_OK));
        assertEquals(2, backend.module(SyllabusReports.class).reports.size());
        click(view("Not received"));
        settle();
        // The author of the deleted report now counts as having sent nothing that day.
        assertTrue(shown().contains("Priya Nair"));
    }

    @Test
    public void callDialsTheStaffMember() {
        StaffDailyReportShowFragment f = reports();
        click(view("Not received"));
        settle();
        // The phone Uri keeps the space after the scheme because that is the exact string the tap
        // on the row builds, as the last assertion compares.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel: 9820000202"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "Dialer";
        // Registers a dialer activity for this exact intent, so Robolectric's package manager
        // resolves it to a handler.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        View row = ((RecyclerView) f.getView().findViewById(R.id.recylerviewbook)).getChildAt(0);
        // Tapping the number field of the first Not received row starts the dial intent.
        click(row.findViewById(R.id.textfno));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel: 9820000202", started.getDataString());
    }

    private LeaveFragment leave() {
        login("ravi", "Ravi@123");
        return open("Leave", LeaveFragment.class);
    }

    private StaffDailyReportShowFragment reports() {
        login("sunita", "Sunita@123");
        return open("Staff daily reports", StaffDailyReportShowFragment.class);
    }
}
