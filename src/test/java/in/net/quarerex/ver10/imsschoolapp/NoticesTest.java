/*
 * Walks the notice features through the student, teacher and parent logins. It covers the
 * notification inbox, the homework inbox filtered by upload type or date range, a notice's details
 * with attachments and a consent answer, the weekly circulars, and the notice board's date row.
 * Each test reads the screen text and then checks the Notices state in the backend, such as who
 * read a notice and what consent was given. Small helpers fetch a seeded notice by title, reach
 * the current list, and set the homework inbox's spinners in the order its search needs.
 */
package in.net.quarerex.ver10.imsschoolapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

import backend.Attendance;
import backend.Notices;
import in.net.quarerex.ver10.imsschoolapp.fragment.CircularFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.HomworkNotificationFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.NoticeFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.NotificationFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.StudentHomeworkDeatilsFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.StudentNotificationDeatilsFragment;

/** The notices: both inboxes, a notice's details with its attachment and consent answer, circulars, the notice board. */
@Config(qualifiers = "w400dp-h1600dp")
public class NoticesTest extends AppTest {

    /**
     * Returns the seeded notice whose title matches exactly; get() throws when none matches, which
     * fails the test.
     */
    private Notices.Notice notice(String title) {
        return backend.module(Notices.class).notices.stream().filter(n -> n.title.equals(title)).findFirst().get();
    }

    private RecyclerView list() {
        return screen().getView().findViewById(R.id.recylerview_noti);
    }

    /** asha's Homework inbox searched by Upload Type with this type (1 All, 2 Notification, 3 Consent, 4 Circular). */
    private void homeworkOfType(int type) {
        login("asha", "Asha@123");
        HomworkNotificationFragment f = open("Homework", HomworkNotificationFragment.class);
        ((Spinner) f.getView().findViewById(R.id.spinner1)).setSelection(1);
        // The settle after the first spinner lets its work finish before the upload type is
        // chosen, and the idle lets the second selection take effect before Search is pressed.
        settle();
        ((Spinner) f.getView().findViewById(R.id.spinner2)).setSelection(type);
        idle();
        click(view("Search"));
        settle();
    }

    /** Opens a row of the Homework inbox; the tap marks it read first. */
    private void openRow(String title) {
        // The details screen opens only after the tap's own work has finished, hence the wait
        // before settling.
        tapRow(list(), title);
        waitFor(() -> screen() instanceof StudentNotificationDeatilsFragment);
        settle();
    }

    @Test
    public void notificationsShowTheFirstSubjectsHomeworkAndOpeningOneMarksItRead() {
        login("asha", "Asha@123");
        open("Notifications", NotificationFragment.class);
        String shown = shown();
        assertTrue(shown, shown.contains("Essay: My school") && shown.contains("Picnic to Kukrail forest") && shown.contains("Sports day"));
        // Homework from other subjects is not listed in this inbox.
        assertFalse(shown, shown.contains("Fractions worksheet") || shown.contains("Numericals on motion"));
        // Student 1001 has no reader entry until the notice is opened; afterwards the entry's read
        // field is set.
        assertNull(notice("Essay: My school").readers.get("1001"));

        tapRow(list(), "Essay: My school");
        waitFor(() -> screen() instanceof StudentHomeworkDeatilsFragment);
        shown = shown();
        assertTrue(shown, shown.contains("Write about 150 words on your school.") && shown.contains("essay-guidelines.pdf"));
        assertNotNull(notice("Essay: My school").readers.get("1001").read);
    }

    @Test
    public void aPlainPushShowsItsTextInAPopup() {
        Attendance sent = backend.module(Attendance.class);
        // The message and its sending time are added to the backend together, so the message shows
        // as an inbox row that has no notice details.
        sent.messages.add(new Attendance.Message("ravi", List.of("1001"), "Bring your atlas tomorrow", 2));
        sent.sent.add(LocalDateTime.now());
        login("asha", "Asha@123");
        open("Notifications", NotificationFragment.class);
        tapRow(list(), "Bring your atlas tomorrow");
        Dialog popup = ShadowDialog.getLatestDialog();
        // Tapping such a row shows its text in a dialog instead of opening a details screen.
        assertTrue(popup.isShowing());
        assertEquals("Bring your atlas tomorrow", ((TextView) popup.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void staffSeeTheWholeSchoolsNoticesButNotCircularsForStudentsOnly() {
        login("ravi", "Ravi@123");
        open("Notifications", NotificationFragment.class);
        String shown = shown();
        assertTrue(shown, shown.contains("Numericals on motion") && shown.contains("Fractions worksheet") && shown.contains("Winter uniform from Monday"));
        // A circular meant for students only stays out of the teacher's inbox.
        assertFalse(shown, shown.contains("Sports day"));
    }

    @Test
    public void homeworkByUploadTypeListsOnlyThatType() {
        // Type 3 is Consent, so only consent notices are listed.
        homeworkOfType(3);
        String shown = shown();
        assertTrue(shown, shown.contains("Picnic to Kukrail forest") && shown.contains("Annual day photographs"));
        assertFalse(shown, shown.contains("Essay: My school") || shown.contains("Sports day"));
    }

    @Test
    public void aDateRangeLeavesOutWhatWasPublishedBeforeIt() {
        login("asha", "Asha@123");
        HomworkNotificationFragment f = open("Homework", HomworkNotificationFragment.class);
        ((Spinner) f.getView().findViewById(R.id.spinner1)).setSelection(2);
        idle();
        click(f.getView().findViewById(R.id.tx_startdate));
        pickDate(LocalDate.now().minusDays(7));
        click(view("Search"));
        settle();
        String shown = shown();
        assertTrue(shown, shown.contains("Fractions worksheet") && shown.contains("Picnic to Kukrail forest") && shown.contains("Sports day"));
        // Notices published before the start date are left out, whatever their type.
        assertFalse(shown, shown.contains("Plant growth chart") || shown.contains("Annual day photographs") || shown.contains("Parent-teacher meeting"));
    }

    @Test
    public void aConsentIsAnsweredAndTheAnswerKept() {
        homeworkOfType(3);
        openRow("Picnic to Kukrail forest");
        click(view("Yes"));
        waitForToast("Response Submitted Successfully!!");
        assertTrue(shown().contains("You have already submitted your consent as Yes."));
        // Once answered, the Yes button is disabled and the screen states the answer that was
        // kept.
        assertFalse(view("Yes").isEnabled());
        assertEquals("Yes", notice("Picnic to Kukrail forest").readers.get("1001").answer);
    }

    @Test
    public void aConsentPastItsLastDateIsNotTakenAnyMore() {
        homeworkOfType(3);
        openRow("Annual day photographs");
        int calls = backend.calls().size();
        click(view("Yes"));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Submission Date Passed. Can't Submit Your Consent Now.",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        settle();
        // The alert refuses the late answer without any request, and the stored answer stays at
        // its placeholder dash.
        assertEquals(calls, backend.calls().size());
        assertEquals("-", notice("Annual day photographs").readers.get("1001").answer);
    }

    @Test
    public void anAttachmentIsDownloadedAndOpened() throws Exception {
        homeworkOfType(2);
        openRow("Fractions worksheet");
        RecyclerView files = screen().getView().findViewById(R.id.recylerviewhomework);
        click(files.getChildAt(0).findViewById(R.id.iv_hwfile));
        waitForToast("Download Complete");
        File file = new File(Environment.getExternalStorageDirectory(), "IMS_APP/fractions-worksheet.pdf");
        // ISO-8859-1 maps every byte to exactly one char, so the binary file can be searched as
        // text.
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Fractions worksheet"));
        // After the download the screen opens the file with ACTION_VIEW and the PDF MIME type.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());
        assertTrue(opened.getData().toString().endsWith("fractions-worksheet.pdf"));
    }

    @Test
    public void aPictureAttachmentIsPreviewed() {
        homeworkOfType(2);
        openRow("Plant growth chart");
        RecyclerView files = screen().getView().findViewById(R.id.recylerviewhomework);
        click(files.getChildAt(0).findViewById(R.id.iv_hwfile));
        Dialog preview = ShadowDialog.getLatestDialog();
        ImageView picture = preview.findViewById(R.id.iv_preview_image);
        // The picture loads asynchronously, so the test waits for the drawable before checking its
        // width.
        waitFor(() -> picture.getDrawable() != null);
        assertTrue(preview.isShowing());
        assertEquals(320, picture.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void circularsAreThoseOfTheWeekEndingOnTheChosenDate() throws Exception {
        login("asha", "Asha@123");
        CircularFragment f = open("Circulars", CircularFragment.class);
        click(f.getView().findViewById(R.id.tx_datepicker));
        long min = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMinDate();
        // The date picker has a fixed earliest selectable day.
        assertEquals(LocalDate.of(2026, 4, 7), Instant.ofEpochMilli(min).atZone(ZoneId.systemDefault()).toLocalDate());
        // Picking ten days back selects the week ending on that day, which holds only the
        // parent-teacher meeting circular.
        pickDate(LocalDate.now().minusDays(10));
        click(view("Get Circulars"));
        settle();
        String shown = shown();
        assertTrue(shown, shown.contains("Parent-teacher meeting"));
        assertFalse(shown, shown.contains("Sports day") || shown.contains("Winter uniform from Monday"));
        // External storage is marked as mounted before the download is started.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(view("Download"));
        waitForToast("Download Complete");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "IMS_APP/ptm-schedule.pdf").isFile());
    }

    @Test
    public void theNoticeBoardAsksForDatesOnlyForCirculars() {
        login("vikas", "Vikas@123");
        NoticeFragment f = open("Notice board", NoticeFragment.class);
        View dates = f.getView().findViewById(R.id.linear_date);
        Spinner kind = f.getView().findViewById(R.id.spinner);
        // Position 1 of the kind spinner shows the date row and position 2 hides it; the idle lets
        // each selection's listener run before visibility is checked.
        kind.setSelection(1);
        idle();
        assertTrue(dates.isShown());
        kind.setSelection(2);
        idle();
        assertFalse(dates.isShown());
    }
}
