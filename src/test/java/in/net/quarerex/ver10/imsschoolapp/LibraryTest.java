/*
 * Exercises the library and bus screens using student, parent, librarian and bus attendant logins,
 * checking both the text shown and what the backend recorded. The library tests search by title,
 * refuse a short query before any request is made, and drop an answer that arrives after the
 * screen was closed. They also show a parent the list of books read, and issue and return copies
 * by accession and member number. The bus tests type or scan an admission number and check which
 * numbers lead to a stored attendance mark.
 */
package in.net.quarerex.ver10.imsschoolapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import backend.BusAttendance;
import backend.Library;
import in.net.quarerex.ver10.imsschoolapp.fragment.BookFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.BookIssueReturnFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.BusFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.LibrarySearchFragment;

/** The library and bus screens: search, books read, issue and return, bus attendance. */
public class LibraryTest extends AppTest {

    @Test
    public void searchListsEveryCopyWithItsAvailability() {
        login("asha", "Asha@123");
        LibrarySearchFragment f = open("Library search", LibrarySearchFragment.class);
        // The mixed case of the query shows that matching ignores case. Both copies of the title
        // come back, each with its own availability and library.
        type(f.getView().findViewById(R.id.editText), "wings OF fire");
        click(view("Search"));
        settle();
        String shown = shown();
        assertTrue(shown, shown.contains("2 Record(s) Found"));
        assertTrue(shown, shown.contains("5001\nAvailable:\nYes\nLibrary:\nMain Library"));
        assertTrue(shown, shown.contains("5005\nAvailable:\nNo\nLibrary:\nJunior Library"));
    }

    @Test
    public void aQueryUnderFourCharactersIsRefusedWithoutACall() {
        login("asha", "Asha@123");
        LibrarySearchFragment f = open("Library search", LibrarySearchFragment.class);
        // The query is five characters long only if its spaces are counted, and the screen is
        // expected to refuse it.
        type(f.getView().findViewById(R.id.editText), "a b c");
        click(view("Search"));
        assertEquals("Enter Minimum 4 Charcters", toast());
        // The refusal comes before any request is made: the backend's call log holds no book
        // search.
        assertFalse(backend.calls().stream().anyMatch(c -> c.contains("api/Book")));
    }

    @Test
    public void aSearchAnsweredAfterTheScreenWasLeftIsDropped() {
        login("asha", "Asha@123");
        LibrarySearchFragment f = open("Library search", LibrarySearchFragment.class);
        type(f.getView().findViewById(R.id.editText), "wings OF fire");
        // No idle between the tap and the back press: the answer waits on the main looper until the screen is gone.
        view("Search").performClick();
        // The back press leaves the screen while the answer is still queued; the settle that
        // follows delivers it to a fragment that is no longer shown.
        home.onBackPressed();
        settle();
        // The request did go out, and its late answer must not bring the search screen back.
        assertTrue(backend.calls().stream().anyMatch(c -> c.contains("api/Book")));
        assertFalse(screen() instanceof LibrarySearchFragment);
    }

    @Test
    public void parentSeesTheChildsBooksOfThisSession() {
        login("vikas", "Vikas@123");
        open("Books read", BookFragment.class);
        String shown = shown();
        assertTrue(shown, shown.contains("Wings of Fire") && shown.contains("Malgudi Days"));
        assertTrue(shown, shown.contains("26 Nov, 2026"));
        // A title from outside the current session is left out of the list.
        assertFalse(shown, shown.contains("The Jungle Book"));
    }

    @Test
    public void librarianIssuesABookAndItCannotComeBackTheSameDay() {
        BookIssueReturnFragment f = lookUp("5004");
        type(f.getView().findViewById(R.id.editTextMemNo), "M1004");
        click(view("Get Member"));
        settle();
        assertTrue(shown().contains("Meera Iyer"));
        // Issue Book is offered only after both the book and the member have been looked up. Once
        // the book is issued, the same screen offers Return Book.
        click(view("Issue Book"));
        waitForToast("Book Issued successfully");
        settle();
        assertTrue(view("Return Book").isShown());
        // The backend's lent-out record for this book names the member it was issued to.
        assertEquals("3", backend.module(Library.class).out("4").get("memberid").getAsString());

        click(view("Return Book"));
        // A return on the day of issue is refused with a toast, and the lent-out record stays as
        // it was.
        assertEquals("Book Will Not Return on The Same Date!", toast());
        settle();
        assertEquals("3", backend.module(Library.class).out("4").get("memberid").getAsString());
    }

    @Test
    public void aReturnFreesTheBook() {
        lookUp("5002");
        assertTrue(shown().contains("Ravi Kumar"));
        click(view("Return Book"));
        waitForToast("Book Returned successfully");
        // After the return the backend holds no lent-out record for this book. Looking the book up
        // again then asks for a member, as it does for an available copy.
        assertNull(backend.module(Library.class).out("2"));
        click(view("Get Book"));
        settle();
        assertTrue(view("Get Member").isShown());
    }

    @Test
    public void attendantMarksAStudentOfTheRoute() {
        BusFragment f = openBus();
        assertTrue(shown().contains("Bus Attendant Of : Route 1 - Lake View"));
        type(f.getView().findViewById(R.id.editText), "A1001");
        click(view("Save Attendance"));
        settle();
        // The typed admission number belongs to a student of this route, so the mark is stored
        // with that student's id.
        assertTrue(shown().contains("Valid-Bus-User"));
        assertEquals("1001", backend.module(BusAttendance.class).marks.get(0).get("studentId").getAsString());
    }

    @Test
    public void nonBusStudentsAndUnknownNumbersAreNotMarked() {
        BusFragment f = openBus();
        type(f.getView().findViewById(R.id.editText), "A1003");
        click(view("Save Attendance"));
        settle();
        assertTrue(shown().contains("Non-Bus-User"));
        type(f.getView().findViewById(R.id.editText), "A9999");
        click(view("Save Attendance"));
        settle();
        assertTrue(shown().contains("Invalid-Bus-User"));
        // Neither a student without bus service nor an unknown number leaves any mark in the
        // backend.
        assertTrue(backend.module(BusAttendance.class).marks.isEmpty());
    }

    @Test
    public void aScannedCardIsMarked() {
        openBus();
        click(view("Scan ID Card"));
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        // The scan button starts the barcode scanner for a result. The reply is built with the
        // scanner's own extra keys so that the screen parses it as a real scan.
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        Intent result = new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "A1004")
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, result);
        settle();
        assertTrue(shown().contains("Valid-Bus-User"));
        // The stored mark keeps the admission number exactly as it was read from the card.
        assertEquals("A1004", backend.module(BusAttendance.class).marks.get(0).get("admissionNumber").getAsString());
    }

    /** The librarian picks the Main Library and looks a book up by accession number. */
    private BookIssueReturnFragment lookUp(String accession) {
        login("anil", "Anil@123");
        BookIssueReturnFragment f = open("Book issue / return", BookIssueReturnFragment.class);
        Spinner library = f.getView().findViewById(R.id.spinner1);
        // Picks spinner position 2 for accession 5004 and position 1 for any other. The idle lets
        // the selection listener run before the accession number is typed.
        library.setSelection(accession.equals("5004") ? 2 : 1);
        idle();
        type(f.getView().findViewById(R.id.editTextAccNo), accession);
        click(view("Get Book"));
        settle();
        return f;
    }

    private BusFragment openBus() {
        login("mohan", "Mohan@123");
        return open("Bus attendance", BusFragment.class);
    }
}
