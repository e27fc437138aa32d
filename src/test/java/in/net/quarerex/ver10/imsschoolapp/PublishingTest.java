/*
 * Robolectric tests that drive a teacher's publishing screens (homework, consent, circular and
 * selective uploads, plus the two reports) through the UI, then check what landed in the backend's
 * Notices module. Each test logs in as ravi and opens a screen with AppTest's helpers. It fills
 * the screen through the spinner and dialog helpers below, taps Upload and waits for a toast, then
 * looks the notice up by title and asks the module whether given student ids are reached. Tests
 * that pick files register the FileProvider first, because the camera and gallery helpers need
 * content URIs under its authority. The tall screen qualifier matters because inRow searches only
 * rows that exist as child views, and RecyclerView makes those only for the visible area.
 */
package in.net.quarerex.ver10.imsschoolapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import backend.Backend;
import backend.Notices;
import in.net.quarerex.ver10.imsschoolapp.fragment.AssignmentReport;
import in.net.quarerex.ver10.imsschoolapp.fragment.AssignmentUploadFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.ConsentUploadFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.Fragment_Circular;
import in.net.quarerex.ver10.imsschoolapp.fragment.SelectedAsignmentFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.SelectiveUploadsReportFragment;

/** Teachers publish homework, consents and circulars (to sections or chosen students) and read their reports. */
@Config(qualifiers = "w400dp-h1600dp")
public class PublishingTest extends AppTest {

    /**
     * Tests both read the published notices here and seed notices and readings into it directly,
     * without going through the app.
     */
    private Notices notices() {
        return backend.module(Notices.class);
    }

    /**
     * Gives the first notice in list order whose title matches, or null; the tests assert null to
     * show that a refused upload published nothing or that a delete removed the notice.
     */
    private Notices.Notice notice(String title) {
        return notices().notices.stream().filter(n -> title.equals(n.title)).findFirst().orElse(null);
    }

    /**
     * Builds a one-entry request map carrying only studentId and lets the module decide delivery.
     * For example, homework for sections 61 and 62 reaches 1003 but not 1004.
     */
    private boolean reaches(Notices.Notice n, String studentId) {
        return notices().reaches(n, Backend.map("studentId", studentId));
    }

    /** Picks the spinner's entry that shows this text and waits for what it loads. */
    private void select(int spinnerId, String text) {
        // Only the open fragment's view is searched, so this cannot reach spinners inside dialogs.
        Spinner spinner = screen().getView().findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Uses String.equals against the raw item, so entries must be Strings; an adapter of
            // model objects never matches here, unlike SundryTest's select, which compares
            // String.valueOf.
            if (text.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                // Waits before returning so anything the selection loads, such as the next
                // spinner's entries, is present for the next step.
                settle();
                return;
            }
        }
        fail("no \"" + text + "\" to choose");
    }

    /** Taps an item of the list of the dialog shown last. */
    private void pickInDialog(int position) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Framework and AppCompat AlertDialogs share no type that offers getListView, hence the
        // cast on instanceof; any other dialog kind throws ClassCastException.
        ListView list = d instanceof AlertDialog ? ((AlertDialog) d).getListView() : ((androidx.appcompat.app.AlertDialog) d).getListView();
        // The row view is built from the adapter rather than taken from the list, so the tap works
        // even if the dialog's list has not been laid out; position also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Runs what the tap posted, such as a started activity, before the caller inspects it.
        idle();
    }

    /** The view of this id in the row of the list that shows the text. */
    private View inRow(RecyclerView list, String text, int id) {
        // Settles pending adapter and layout work first, so the rows searched are current.
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (View v : views(list.getChildAt(i))) {
                // contentEquals compares any CharSequence, including spanned text, and must match
                // exactly. The id is looked up in the matching row, so a row without that id gives
                // null.
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return list.getChildAt(i).findViewById(id);
            }
        }
        // fail always throws, so the return below is there only for the compiler.
        fail("no row shows \"" + text + "\"; the screen shows: " + shown());
        return null;
    }

    /**
     * Finds views of the current fragment only, not of dialogs.
     */
    private View find(int id) {
        return screen().getView().findViewById(id);
    }

    /** Taps a file slot, chooses Camera and has the camera save this picture where the app asked; the picture's file name. */
    private String photograph(int slot, byte[] picture) throws Exception {
        click(find(slot));
        // Item 0 of the chooser is Camera.
        pickInDialog(0);
        ShadowActivity.IntentForResult shot = shadowOf(home).getNextStartedActivityForResult();
        // The app names the destination itself through EXTRA_OUTPUT, so the test plays the camera
        // app and writes the bytes there. Doing so needs fileProvider() to have been registered.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = home.getContentResolver().openOutputStream(output)) {
            out.write(picture);
        }
        // A camera returns nothing in its result Intent, since the picture is already at the
        // output URI; an empty Intent with RESULT_OK mirrors that.
        shadowOf(home).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        // The last segment is the file name, which tests match against the suffix of the uploaded
        // file.
        return output.getLastPathSegment();
    }

    /** The app's FileProvider, which Robolectric does not create from the manifest. */
    private void fileProvider() {
        ProviderInfo provider = new ProviderInfo();
        // Must equal the authority used in attach and by the app when it builds URIs, or
        // getUriForFile and openOutputStream cannot resolve them.
        provider.authority = "in.net.quarerex.ver10.imsschoolapp.provider";
        // FileProvider refuses to attach with a SecurityException unless URI grants are enabled.
        provider.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(provider);
    }

    /** Taps a file slot, chooses Gallery and picks a file of this name and content. */
    private void attach(int slot, String name, byte[] content) throws Exception {
        click(find(slot));
        // Item 1 of the chooser is Gallery.
        pickInDialog(1);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        File file = new File(home.getFilesDir(), name);
        Files.write(file.toPath(), content);
        // The picker result must be a content URI, so the file written to the app's files
        // directory is exposed through the registered FileProvider.
        Uri uri = FileProvider.getUriForFile(home, "in.net.quarerex.ver10.imsschoolapp.provider", file);
        // A gallery pick returns its choice as the result Intent's data, unlike the camera path.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** ravi's homework "Decimals drill" in Mathematics for both sections of VI, not yet uploaded. */
    private void decimalsDrill() {
        // Registered first because both tests built on this helper go on to attach a file.
        fileProvider();
        login("ravi", "Ravi@123");
        open("Upload assignment", AssignmentUploadFragment.class);
        select(R.id.spinner1, "Homework");
        // The class is chosen before the section dialog and the subject; each select waits for
        // what the choice loads.
        select(R.id.spinner3, "VI");
        click(find(R.id.insert_spinner));
        // Ticks item 1 of the section dialog; the first test expects this choice to end up as
        // sections 61 and 62.
        pickInDialog(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        select(R.id.spinner2, "Mathematics");
        type(find(R.id.op_name), "Decimals drill");
        type(find(R.id.et_condesc), "Exercise 5.1, all questions.");
    }

    @Test
    public void homeworkWithAFileFromTheGalleryGoesToTheChosenSections() throws Exception {
        decimalsDrill();
        // The attached name is kept as the stored file's suffix, which the assertions below check.
        attach(R.id.iv_image1, "decimals.pdf", "%PDF-1.4 decimals".getBytes(StandardCharsets.US_ASCII));
        // The name must show on screen before upload, proving the slot accepted the file.
        assertTrue(shown().contains("decimals.pdf"));
        click(view("Upload"));
        waitForToast("successfully uploaded");

        Notices.Notice n = notice("Decimals drill");
        assertEquals(List.of("61", "62"), n.sections);
        assertEquals("Homework", n.uploadType);
        assertEquals("Mathematics", n.subject);
        assertEquals(1, n.files.size());
        // Passes the actual name as the message, so a failure shows what the backend stored.
        assertTrue(n.files.get(0), n.files.get(0).endsWith("-decimals.pdf"));
        // Fetches the served file over its URL to prove the uploaded bytes round-tripped
        // unchanged.
        try (InputStream served = new URL(n.files.get(0)).openStream()) {
            assertEquals("%PDF-1.4 decimals", new String(served.readAllBytes(), StandardCharsets.US_ASCII));
        }
        // 1003 sits in one of the chosen sections and 1004 in neither.
        assertTrue(reaches(n, "1003") && !reaches(n, "1004"));
    }

    @Test
    public void aFileStaysAttachedWhenAnotherSlotIsTappedAndCancelled() throws Exception {
        decimalsDrill();
        attach(R.id.iv_image1, "decimals.pdf", "%PDF-1.4 decimals".getBytes(StandardCharsets.US_ASCII));
        // Opens a second slot's chooser; item 2 is taken as cancel, and the single attached file
        // must survive it.
        click(find(R.id.iv_image2));
        pickInDialog(2);
        click(view("Upload"));
        waitForToast("successfully uploaded");
        Notices.Notice n = notice("Decimals drill");
        assertEquals(1, n.files.size());
        assertTrue(n.files.get(0), n.files.get(0).endsWith("-decimals.pdf"));
    }

    @Test
    public void aConsentNeedsATitleThenGoesToTheWholeSchoolUntilItsLastDate() {
        login("ravi", "Ravi@123");
        open("Upload consent", ConsentUploadFragment.class);
        type(find(R.id.et_condesc), "May your ward show a model at the science fair?");
        click(view("Upload"));
        // The upload is refused while the title is empty.
        waitForToast("Enter Consent Title");
        // Counted after the refused attempt, so the assertion below shows the valid upload adds
        // exactly one notice.
        int before = notices().notices.size();

        type(find(R.id.et_contitle), "Science fair");
        click(find(R.id.tx_enddate));
        // The last date is five days ahead and is checked against the notice's end date below.
        pickDate(LocalDate.now().plusDays(5));
        click(view("Upload"));
        waitForToast("successfully uploaded");
        assertEquals(before + 1, notices().notices.size());
        Notices.Notice n = notice("Science fair");
        assertEquals(Notices.Type.CONSENT, n.type);
        assertEquals(LocalDate.now().plusDays(5), n.end.toLocalDate());
        // 1001 and 1004 are in different sections, so reaching both shows the consent goes
        // school-wide.
        assertTrue(reaches(n, "1001") && reaches(n, "1004"));
    }

    @Test
    public void aCircularToAClassNeedsAClassChosen() {
        login("ravi", "Ravi@123");
        open("Upload circular", Fragment_Circular.class);
        // The audience is switched to Class before Students is chosen; Upload is then refused
        // until a class is picked.
        click(view("Class"));
        type(find(R.id.et_title), "Library week");
        type(find(R.id.et_desc), "Return your books by Friday.");
        click(view("Students"));
        click(view("Upload"));
        waitForToast("Select Class or Section");
        // A refused upload must create no notice with this title.
        assertEquals(null, notice("Library week"));

        select(R.id.spinner1, "VI");
        click(view("Upload"));
        waitForToast("successfully uploaded");
        Notices.Notice n = notice("Library week");
        // Class VI yields only section 61 here.
        assertEquals(List.of("61"), n.sections);
        assertFalse(n.forStaff);
        // Combined with the first test, 1003 is in 61 or 62 and is not reached here, so it belongs
        // to 62.
        assertTrue(reaches(n, "1001") && !reaches(n, "1003"));
    }

    /** ravi's selective consent "Dance practice" for VI-A, before its students are chosen. */
    private void dancePractice() {
        login("ravi", "Ravi@123");
        open("Selective upload", SelectedAsignmentFragment.class);
        // The class-section is chosen first so the lists that depend on it load before the upload
        // type.
        select(R.id.spinner_classSection, "VI-A");
        select(R.id.spinner_upload_type, "Consent");
        type(find(R.id.edt_title), "Dance practice");
        type(find(R.id.edt_description), "Stay back on Friday till 4 pm.");
    }

    @Test
    public void aConsentIsSentToOneChosenStudentAndTakenBack() {
        dancePractice();
        click(view("Select Students"));
        settle();
        RecyclerView list = (RecyclerView) find(R.id.recylerview);
        // Both students of VI-A are listed, so the single choice below is a real selection.
        assertTrue(shown().contains("Rohan Mehta"));
        // Saving from a row uploads the consent at once, for that one student.
        click(inRow(list, "Asha Verma", R.id.buttonSave));
        waitForToast("Data Uploaded Successfully");
        settle();
        Notices.Notice n = notice("Dance practice");
        // Only Asha's id, 1001, is recorded; 1002 is the other listed student.
        assertEquals(List.of("1001"), n.students);
        assertTrue(reaches(n, "1001") && !reaches(n, "1002"));
        // After saving, the row swaps its save button for a delete button.
        assertTrue(inRow(list, "Asha Verma", R.id.buttondelete).isShown());

        click(inRow(list, "Asha Verma", R.id.buttondelete));
        waitForToast("Data Delete Successfully");
        // Deleting the row's upload removes the notice entirely, and the row shows save again.
        assertEquals(null, notice("Dance practice"));
        assertTrue(inRow(list, "Asha Verma", R.id.buttonSave).isShown());
    }

    @Test
    public void aSecondPickForASlotOfASelectiveUploadReplacesTheFirst() throws Exception {
        // Registered before the camera is used, because the camera writes through the provider's
        // URI.
        fileProvider();
        dancePractice();
        String first = photograph(R.id.iv_image1, jpeg(0xCC2200));
        Thread.sleep(1000); // the app names a shot by the second it was taken in
        String second = photograph(R.id.iv_image1, jpeg(0x1E78C8));
        // The names must differ, or the check below could not tell which shot was kept.
        assertFalse(first.equals(second));
        click(view("Select Students"));
        settle();
        click(inRow((RecyclerView) find(R.id.recylerview), "Asha Verma", R.id.buttonSave));
        waitForToast("Data Uploaded Successfully");
        settle();
        Notices.Notice n = notice("Dance practice");
        assertEquals(1, n.files.size());
        // Only the second shot is uploaded, so a repeat pick replaces the slot's file rather than
        // adding one.
        assertTrue(n.files.get(0), n.files.get(0).endsWith("-" + second));
    }

    /** A JPEG photo of one colour. */
    private static byte[] jpeg(int rgb) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // Forces full alpha over the 24-bit colour, e.g. 0xCC2200 becomes 0xFFCC2200, so the JPEG
        // has no transparency to lose.
        bitmap.eraseColor(0xFF000000 | rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Different colours give different bytes, so uploads can be told apart.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    public void theSelectiveReportShowsWhoReadWhatTheyWereSent() {
        // Seeds a homework notice for section 61 sent only to student 1002, then marks it read.
        // The report filters below must match its class, type and subject for it to show.
        Notices.Notice n = new Notices.Notice();
        n.type = Notices.Type.ASSIGNMENT;
        n.sessionId = "25";
        n.classId = "6";
        n.sections.add("61");
        n.students.add("1002");
        n.title = "Map work";
        n.description = "Mark the rivers of India.";
        n.uploadType = "Homework";
        n.subjectId = "5";
        n.staffId = "201";
        n.start = n.end = LocalDateTime.now();
        notices().add(n);
        // Setting read on this student's reading is what the report shows as read.
        notices().reading(n, "1002").read = LocalDateTime.now();

        login("ravi", "Ravi@123");
        open("Selective upload report", SelectiveUploadsReportFragment.class);
        select(R.id.spinner_classSection, "VI-A");
        select(R.id.spinner_upload_type, "Assignment");
        select(R.id.spinner_option, "Homework");
        select(R.id.spinner_subject, "Social Science");
        click(view("Get Details"));
        settle();
        RecyclerView list = (RecyclerView) find(R.id.recylerview);
        // The green mark in Rohan's row shows the recorded reading.
        assertTrue(inRow(list, "Rohan Mehta", R.id.iv_green).isShown());
        // Asha is in VI-A but was not sent the notice, so the report lists only recipients.
        assertFalse(shown().contains("Asha Verma"));
        // Tapping the row opens a dialog with the notice's title and description.
        click(inRow(list, "Rohan Mehta", R.id.ll_11));
        Dialog sent = ShadowDialog.getLatestDialog();
        assertEquals("Map work", ((TextView) sent.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("Mark the rivers of India.", ((TextView) sent.findViewById(R.id.tv_dialog_description)).getText().toString());
    }

    /** ravi's report of VI-A of the kind of this radio button. */
    private RecyclerView report(String kind) {
        login("ravi", "Ravi@123");
        open("Upload reports", AssignmentReport.class);
        // The report kind is a radio button chosen before class and section.
        click(view(kind));
        select(R.id.spinner1, "VI");
        select(R.id.spinner2, "A");
        click(view("Show Report"));
        settle();
        return (RecyclerView) find(R.id.recylerviewexam);
    }

    @Test
    public void theAssignmentReportCountsReadersAndListsThem() {
        // Marks 1001 as having read a notice already in the module before the report loads, so the
        // count includes it.
        notices().reading(notice("Fractions worksheet"), "1001").read = LocalDateTime.now();
        RecyclerView list = report("Assignment");
        // The progress view's description reads readers/recipients: one of the two VI-A students
        // has read.
        assertEquals("1/2", inRow(list, "Fractions worksheet", R.id.arc_progress).getContentDescription());
        assertEquals("0/2", inRow(list, "Plant growth chart", R.id.arc_progress).getContentDescription());
        assertFalse(shown().contains("Essay: My school"));

        click(inRow(list, "Fractions worksheet", R.id.arc_progress));
        settle();
        ListView readers = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(1, readers.getAdapter().getCount());
        // The readers dialog lists only the one student who has read.
        assertEquals("Asha Verma (1)", readers.getAdapter().getItem(0));
    }

    @Test
    public void theConsentReportCountsAnswersAndDeleteRemovesTheConsent() {
        // Asha has read and answered with answerId "1", which the pie counts as Yes.
        Notices.Reading asha = notices().reading(notice("Picnic to Kukrail forest"), "1001");
        asha.read = LocalDateTime.now();
        asha.answerId = "1";
        RecyclerView list = report("Consent");
        // Of two recipients, Asha answered Yes and the other has not viewed it, giving Yes 1, No
        // 0, Not Viewed 1.
        assertEquals("Total 2, Yes 1, No 0, Not Viewed 1",
                inRow(list, "Picnic to Kukrail forest", R.id.chart_pie_leave).getContentDescription());

        click(inRow(list, "Picnic to Kukrail forest", R.id.iv_deleteassign));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The delete asks for confirmation, and only the positive button goes ahead.
        waitForToast("successfully deleted");
        idle();
        assertFalse(shown().contains("Picnic to Kukrail forest"));
        // The consent leaves both the list and the module.
        assertEquals(null, notice("Picnic to Kukrail forest"));
    }
}
