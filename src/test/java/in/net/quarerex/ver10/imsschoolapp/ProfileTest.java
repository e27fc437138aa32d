/*
 * Exercises the profile screens for students, parents and staff against the test backend. The
 * screens covered are the health card, ID-card corrections, sibling linking, photo crop and
 * upload, the staff student search, the student-login lookup and staff edits of another student's
 * photo. Tests log in as a seeded user and open a screen by its menu label. They drive widgets
 * through the inherited helpers, then assert on the visible text and on records held by backend
 * modules such as Profiles, Siblings and Accounts. The photo tests share uploadPhoto, which feeds
 * a generated JPEG in as the gallery result and confirms the crop. They also share served, which
 * compares the file the app saved in its private imageDir with the bytes fetched from the photo
 * URL.
 */
package in.net.quarerex.ver10.imsschoolapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import backend.Accounts;
import backend.Profiles;
import backend.Siblings;
import in.net.quarerex.ver10.imsschoolapp.fragment.CropImageFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.CropImageFragment2;
import in.net.quarerex.ver10.imsschoolapp.fragment.EditProfileFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.EditProfileFragment2;
import in.net.quarerex.ver10.imsschoolapp.fragment.EditStudentProfileFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.HealthStatsFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.NewStudentFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.SearchStudentFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.StaffHomeFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.StudentPasswordFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.UpdateIDCardFragment;

/** Profiles: health card, ID card, siblings, profile photos, and the staff's student directory, logins and photos. */
public class ProfileTest extends AppTest {

    @Test
    public void theHealthCardShowsTheStudentsRecord() {
        login("asha", "Asha@123");
        HealthStatsFragment f = open("Health", HealthStatsFragment.class);
        // The trailing newline makes the match stop at the full name rather than at any longer
        // text.
        assertTrue(shown().contains("Asha Verma\n"));
        assertEquals("138", text(f, R.id.textheight));
        assertEquals("6/6", text(f, R.id.textvr));
        assertEquals("6/9", text(f, R.id.textvl));
    }

    @Test
    public void theIdCardOfAPupilWithoutABusOpensAndKeepsACorrection() {
        login("dev", "Dev@123");
        UpdateIDCardFragment f = open("ID card", UpdateIDCardFragment.class);
        assertEquals("A1005", text(f, R.id.adm_number));
        type(f.getView().findViewById(R.id.emergency_number), "9898989898");
        click(view("Confirm Details"));
        // The toast text ends with a space and must match exactly.
        waitForToast("Detail Updated Successfully ");
        // Profiles keeps cards under the student ID (1005), not under the admission number A1005
        // shown on screen.
        assertEquals("9898989898", backend.module(Profiles.class).cards.get("1005").get("emergencyNumber").getAsString());
    }

    @Test
    public void anIdCardCorrectionIsSavedAndReadBack() {
        login("vikas", "Vikas@123");
        UpdateIDCardFragment f = open("ID card", UpdateIDCardFragment.class);
        assertEquals("A1001", text(f, R.id.adm_number));
        assertEquals("12 May 2014", text(f, R.id.date_of_birth));
        assertEquals("Lake View Gate", ((Spinner) f.getView().findViewById(R.id.stoppage_name_spinner)).getSelectedItem());
        // Name fields are read-only on this form, while contact fields such as the emergency
        // number stay editable.
        assertFalse(f.getView().findViewById(R.id.first_name).isEnabled());
        assertTrue(f.getView().findViewById(R.id.emergency_number).isEnabled());
        type(f.getView().findViewById(R.id.emergency_number), "9898989898");
        type(f.getView().findViewById(R.id.colony_address), "Indira Nagar");
        click(view("Confirm Details"));
        waitForToast("Detail Updated Successfully ");
        assertEquals("9898989898", backend.module(Profiles.class).cards.get("1001").get("emergencyNumber").getAsString());

        // Going back and reopening makes the form load again, so the values checked next must come
        // from the saved card, not from the form still holding the typed text.
        home.onBackPressed();
        f = open("ID card", UpdateIDCardFragment.class);
        assertEquals("9898989898", text(f, R.id.emergency_number));
        assertEquals("Indira Nagar", text(f, R.id.colony_address));
        assertEquals("12 May 2014", text(f, R.id.date_of_birth));
    }

    @Test
    public void aChangedBloodGroupIsSaved() {
        login("vikas", "Vikas@123");
        UpdateIDCardFragment f = open("ID card", UpdateIDCardFragment.class);
        Spinner blood = f.getView().findViewById(R.id.blood_group_spinner);
        assertEquals("B+", blood.getSelectedItem());
        // Index 6 of the blood-group list is expected to hold O+, as the saved bloodGroup below
        // confirms; the index must move if the list order changes.
        blood.setSelection(6);
        click(view("Confirm Details"));
        waitForToast("Detail Updated Successfully ");
        assertEquals("O+", backend.module(Profiles.class).cards.get("1001").get("bloodGroup").getAsString());
    }

    @Test
    public void aParentLinksASiblingOnceConfirmed() {
        findSibling("A1005");
        // The lookup shows name, class-section and father's name on consecutive lines.
        assertTrue(shown().contains("Dev Verma\nVI-B\nMr. Vikas Verma"));
        click(view("Link Sibling"));
        settle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Add Sibling Successfully");
        // The link is stored under vikas's child 1001, with the sibling's student ID in
        // linkfK_STUDENTID.
        assertEquals("1005", backend.module(Siblings.class).record("1001").get("linkfK_STUDENTID").getAsString());

        // Linking the same sibling again is refused with a toast instead of a second record.
        click(view("Link Sibling"));
        waitForToast("Already User Added");
    }

    @Test
    public void aChildOfOtherParentsIsNoSibling() {
        NewStudentFragment f = findSibling("A1003");
        assertEquals("Enter Valid Sibling Admission Number", toast());
        // A refused lookup must leave the details panel hidden and store no Siblings record.
        assertFalse(f.getView().findViewById(R.id.student_details).isShown());
        assertTrue(backend.module(Siblings.class).records.isEmpty());
    }

    @Test
    public void anUnknownNumberLookedUpAfterASiblingLeavesNoSiblingToLink() {
        NewStudentFragment f = findSibling("A1005");
        // A failed lookup that follows a successful one must clear the previously found sibling.
        // Because of that, Link Sibling then shows a toast instead of a confirm dialog and writes
        // nothing.
        type(f.getView().findViewById(R.id.edt_admNo), "A9999");
        click(view("Get Details"));
        settle();
        assertEquals("Enter Valid Sibling Admission Number", toast());
        click(view("Link Sibling"));
        settle();
        assertEquals("Please Update Mobile Number", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(backend.module(Siblings.class).records.isEmpty());
    }

    @Test
    public void aDateOfBirthTheSchoolKeepsInactiveCannotBeChanged() {
        login("vikas", "Vikas@123");
        UpdateIDCardFragment f = open("ID card", UpdateIDCardFragment.class);
        assertEquals("12 May 2014", text(f, R.id.date_of_birth));
        // The date is shown but its field is disabled, so it cannot be edited.
        assertFalse(f.getView().findViewById(R.id.date_of_birth).isEnabled());
    }

    @Test
    public void anUploadedOwnPhotoIsServedAtTheUsersPhotoUrl() throws Exception {
        login("asha", "Asha@123");
        open("Profile", EditProfileFragment.class);
        // The first Change belongs to the student photo, and uploadPhoto clicks that one, so the
        // upload replaces the student's own photo.
        assertTrue(shown().contains("Student photo\nChange\nFather's photo"));
        uploadPhoto(CropImageFragment.class);
        waitFor(() -> screen() instanceof EditProfileFragment && screen().getView() != null);

        // Accounts.userDetail builds imageUrl from the school's affiliation code and asha's
        // admission number, so this URL is where the upload must have landed.
        String url = backend.module(Accounts.class).userDetail(backend.find("logins", "userName", "asha")).get("imageUrl").getAsString();
        byte[] served = served(url);
        Bitmap photo = BitmapFactory.decodeByteArray(served, 0, served.length);
        // The picked image is 640x480, but the served one decodes to 300x400, so what was uploaded
        // is the crop output, not the source.
        assertEquals(300, photo.getWidth());
        assertEquals(400, photo.getHeight());
    }

    @Test
    public void aStaffPhotoIsServedAtTheStaffPhotoUrlAndLeadsHome() throws Exception {
        login("ravi", "Ravi@123");
        open("Profile", EditProfileFragment.class);
        uploadPhoto(CropImageFragment.class);
        // After a staff upload the app returns to the staff home, not to the profile screen.
        waitFor(() -> screen() instanceof StaffHomeFragment);
        // For staff the photo code is "T" plus the staff code. served still checks that the bytes
        // match the saved crop.
        served(backend.module(Accounts.class).userDetail(backend.find("logins", "userName", "ravi")).get("imageUrl").getAsString());
    }

    @Test
    public void staffFindStudentsOnABusRouteAndDialAParent() {
        login("ravi", "Ravi@123");
        SearchStudentFragment f = open("Search student", SearchStudentFragment.class);
        searchBy(f, R.id.rb_busroute);
        ((Spinner) f.getView().findViewById(R.id.spinner1)).setSelection(1);
        idle();
        click(view("Search"));
        settle();
        // The message argument prints the whole visible text when the assertion fails.
        assertTrue(shown(), shown().contains("Asha Verma") && shown().contains("Meera Iyer"));
        assertFalse(shown().contains("Rohan Mehta"));
        click(row("Asha Verma"));
        AlertDialog details = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Vikas Verma", ((TextView) details.findViewById(R.id.textfname)).getText().toString());
        // Tapping the father's number must start an ACTION_DIAL intent with a tel: URI. The test
        // checks the recorded intent; no call is placed.
        details.findViewById(R.id.textfno).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9810000001", dial.getDataString());
    }

    @Test
    public void staffSeeAStudentsLoginAndNoneForAStudentWithout() {
        login("ravi", "Ravi@123");
        StudentPasswordFragment f = open("Student password", StudentPasswordFragment.class);
        ((Spinner) f.getView().findViewById(R.id.spinner_class)).setSelection(1);
        settle();
        ((Spinner) f.getView().findViewById(R.id.spinner_section)).setSelection(1);
        settle();
        click(row("Asha Verma"));
        settle();
        AlertDialog login = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("asha", ((TextView) login.findViewById(R.id.tv_userName)).getText().toString());
        // The dialog shows the login's password exactly as it is stored in "logins".
        assertEquals("Asha@123", ((TextView) login.findViewById(R.id.tv_password)).getText().toString());
        assertEquals("www.school.example", ((TextView) login.findViewById(R.id.tv_url)).getText().toString());
        // Dismissed so the next row click gets a fresh dialog to report.
        login.dismiss();
        click(row("Rohan Mehta"));
        // Rohan has no entry in "logins", so his lookup ends in a toast instead of a dialog.
        waitForToast("User not found");
    }

    @Test
    public void staffChangeTheStudentPhotoOfAnAdmissionNumber() throws Exception {
        login("ravi", "Ravi@123");
        EditStudentProfileFragment f = open("Edit student profile", EditStudentProfileFragment.class);
        searchBy(f, R.id.rb_admissionno);
        type(f.getView().findViewById(R.id.editTextadmissionno), "A1003");
        click(view("Search"));
        settle();
        click(row("Kabir Singh"));
        // Choosing a search result opens the second edit-profile screen. The test waits for its
        // view and then settles so its loads can finish.
        waitFor(() -> screen() instanceof EditProfileFragment2 && screen().getView() != null);
        settle();
        assertTrue(shown().contains("Kabir Singh (A1003), VI-B"));
        uploadPhoto(CropImageFragment2.class);
        waitFor(() -> screen() instanceof EditProfileFragment2 && screen().getView() != null);
        // Follows the same pattern as Accounts.photoUrl for admission number A1003: the photo host
        // followed by studentphoto/A1003.jpg.
        served("http://photos.school.example/studentphoto/A1003.jpg");
    }

    private String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** What the stand-in serves at the URL: the photo the crop screen saved and uploaded. */
    private byte[] served(String url) throws Exception {
        // The reference bytes are image.jpg in the app's private imageDir; mode 0 is
        // Context.MODE_PRIVATE.
        byte[] saved = Files.readAllBytes(new File(home.getDir("imageDir", 0), "image.jpg").toPath());
        // The bytes are fetched through java.net.URL, and try-with-resources closes the stream
        // even when the assert fails.
        try (InputStream in = new URL(url).openStream()) {
            byte[] served = in.readAllBytes();
            assertArrayEquals(saved, served);
            return served;
        }
    }

    /** The list row showing this student. */
    private View row(String studentName) {
        // Assumes the name's TextView sits directly in the row view. A deeper layout would return
        // an inner group instead of the row.
        return (View) view(studentName).getParent();
    }

    private NewStudentFragment findSibling(String admissionNumber) {
        // vikas is the parent whose child gets the sibling, and both sibling tests rely on that.
        login("vikas", "Vikas@123");
        NewStudentFragment f = open("Add sibling", NewStudentFragment.class);
        type(f.getView().findViewById(R.id.edt_admNo), admissionNumber);
        click(view("Get Details"));
        settle();
        return f;
    }

    /** Picks a search mode in the "Search by" dialog. */
    private void searchBy(Fragment f, int mode) {
        click(f.getView().findViewById(R.id.iv_back_image_sfilter));
        // The mode is a view id inside the latest dialog, so this must run right after the filter
        // icon opens that dialog.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(mode).performClick();
        settle();
    }

    /** Changes the first photo with a picture from the gallery, then crops and uploads it. */
    private void uploadPhoto(Class<? extends Fragment> cropScreen) throws Exception {
        click(view("Change"));
        // Item 0 must be the gallery choice, because the next line expects an ACTION_GET_CONTENT
        // request.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(home.getCacheDir(), "picked.jpg");
        // Builds a 640x480 solid-colour JPEG in the cache dir and returns its file URI as the
        // RESULT_OK result of the pick.
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> cropScreen.isInstance(screen()) && screen().getView() != null);
        // After the crop screen appears, idle lets its image load finish before OK is tapped.
        idle();
        click(screen().getView().findViewById(R.id.iv_crop_ok));
        waitForToast("Profile Upload Successfully");
    }
}
