/*
 * Drives the exam screens end to end through helpers inherited from AppTest. Each test logs in,
 * opens a screen, passes a policy password where one is asked, picks spinner items and types into
 * list rows. It then checks what the backend's Exams module stored and, after logging in as
 * another user, what the result screen shows. The private helpers chain in a fixed order:
 * marksEntry calls subjects, which expects the password screen to be open, and both end on yes,
 * which waits for the confirmed screen's view. row finds a student's row by climbing from the text
 * that shows the name.
 */
package in.net.quarerex.ver10.imsschoolapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Exams;
import in.net.quarerex.ver10.imsschoolapp.fragment.AnnualResultFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.ExamResultFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.GetTermPolicyAttFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.GetpolicyFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.GradeEntryFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.MarkTermAttendanceFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.MarksEntryFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.StudentMarksFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.TermStudentAttendance;
import in.net.quarerex.ver10.imsschoolapp.nLevel.NLevelItem;
import in.net.quarerex.ver10.imsschoolapp.nLevel.SomeObject;

/** The exam screens: marks and grades behind a policy password, term attendance, term and annual results. */
public class ExamsTest extends AppTest {

    @Test
    public void marksSavedBehindThePolicyPasswordShowInTheStudentsResult() {
        login("priya", "Priya@123");
        open("Marks", GetpolicyFragment.class);
        choose(R.id.spinner1, "Senior Secondary 2026-27");
        // This password differs from "Senior@26" only in case and is refused with a toast while
        // the policy screen stays open, so the check is case sensitive.
        type(find(R.id.et_meeting), "senior@26");
        click(view("Proceed"));
        assertEquals("Enter Correct Password", toast());
        assertTrue(screen() instanceof GetpolicyFragment);
        marksEntry("Senior@26", "XI-A", "Half Yearly", "Physics", "Physics Theory");
        // The header gives the part, the class and its maximum of 70, then numbered rows, with
        // Meera as row 1.
        assertTrue(shown().contains("Physics Theory\nClass:\nXI A\nMax Marks:\n70\n1\nMeera Iyer"));
        type(row("Meera Iyer").findViewById(R.id.et_marks), "56");
        click(view("Save"));
        settle();
        // The saved mark is read back from the Exams store as the string "56".
        assertEquals("56", backend.module(Exams.class).marks.get("1102").get("1004").get("marksObtained").getAsString());
        // After a save the row offers Delete in place of Save.
        assertTrue(view("Delete").isShown());

        login("meera", "Meera@123");
        showResult("Half Yearly");
        // The result shows the stored mark as a decimal, 56.0, beside the maximum of 70.
        assertTrue(shown().contains("Physics\nPhysics Theory\n56.0\n70"));
    }

    @Test
    public void marksAboveTheMaximumAreRefusedAndADeleteClearsTheSavedMark() {
        login("priya", "Priya@123");
        open("Marks", GetpolicyFragment.class);
        choose(R.id.spinner1, "Senior Secondary 2026-27");
        marksEntry("Senior@26", "XI-A", "Half Yearly", "Physics", "Physics Theory");
        // 71 is one above the maximum of 70 and is refused with a toast; 70 is then accepted, so
        // the limit is inclusive.
        type(row("Meera Iyer").findViewById(R.id.et_marks), "71");
        click(view("Save"));
        assertEquals("Marks Cannot Greater Then MaxMarks", toast());
        type(row("Meera Iyer").findViewById(R.id.et_marks), "70");
        click(view("Save"));
        settle();
        // Exactly one mark is stored for the part after the accepted save.
        assertEquals(1, backend.module(Exams.class).marks.get("1102").size());
        click(view("Delete"));
        settle();
        // Delete empties the part's marks, and the row returns to its Save button.
        assertTrue(backend.module(Exams.class).marks.get("1102").isEmpty());
        assertTrue(view("Save").isShown());
    }

    @Test
    public void savingOneRowKeepsTheMarksTypedInAnother() {
        login("ravi", "Ravi@123");
        open("Marks", GetpolicyFragment.class);
        choose(R.id.spinner1, "Middle School 2026-27");
        marksEntry("Middle@26", "VI-A", "Term 1", "English", "English Written");
        // Two rows are typed but only Asha's is saved; Rohan's 58 must still be in its field after
        // the list refreshes.
        type(row("Rohan Mehta").findViewById(R.id.et_marks), "58");
        type(row("Asha Verma").findViewById(R.id.et_marks), "64");
        click(row("Asha Verma").findViewById(R.id.buttonSave));
        settle();
        assertEquals("58", ((EditText) row("Rohan Mehta").findViewById(R.id.et_marks)).getText().toString());
    }

    @Test
    public void aGradeSavedByTheTeacherShowsInTheParentsResult() {
        artEducationGrades();
        Spinner grade = row("Asha Verma").findViewById(R.id.spinnerAtt);
        // Position 5 of the grade spinner is saved as "B"; in the next test, position 4 is "A".
        grade.setSelection(5);
        // settle lets the spinner's selection reach the row before Save is pressed.
        settle();
        click(row("Asha Verma").findViewById(R.id.buttonSave));
        settle();
        assertEquals("B", backend.module(Exams.class).marks.get("3205").get("1001").get("gradeObtained").getAsString());

        login("vikas", "Vikas@123");
        showResult("Term 1");
        assertTrue(shown().contains("Art Education\nB"));
    }

    @Test
    public void eachRowSavesTheGradePickedInIt() {
        artEducationGrades();
        ((Spinner) row("Asha Verma").findViewById(R.id.spinnerAtt)).setSelection(5);
        ((Spinner) row("Rohan Mehta").findViewById(R.id.spinnerAtt)).setSelection(4);
        settle();
        click(row("Asha Verma").findViewById(R.id.buttonSave));
        settle();
        // Each row keeps its own pick: saving Asha and then Rohan stores B and A, not one grade
        // for both.
        click(row("Rohan Mehta").findViewById(R.id.buttonSave));
        settle();
        assertEquals("B", backend.module(Exams.class).marks.get("3205").get("1001").get("gradeObtained").getAsString());
        assertEquals("A", backend.module(Exams.class).marks.get("3205").get("1002").get("gradeObtained").getAsString());
    }

    @Test
    public void aMiddleClassResultGradesASubjectOnTheSumOfItsParts() {
        login("ravi", "Ravi@123");
        open("Marks", GetpolicyFragment.class);
        choose(R.id.spinner1, "Middle School 2026-27");
        // English is graded on its parts together: 64 in English Written plus 9 in English Oral is
        // 73, which the result grades B.
        marksEntry("Middle@26", "VI-A", "Term 1", "English", "English Written");
        type(row("Asha Verma").findViewById(R.id.et_marks), "64");
        click(row("Asha Verma").findViewById(R.id.buttonSave));
        settle();
        // Back returns to the subject's list of parts, where English Oral is opened next.
        home.onBackPressed();
        settle();
        click(view("English Oral"));
        yes(MarksEntryFragment.class);
        type(row("Asha Verma").findViewById(R.id.et_marks), "9");
        click(row("Asha Verma").findViewById(R.id.buttonSave));
        settle();

        login("asha", "Asha@123");
        showResult("Term 1");
        // The English row with its grade B sits near the end of the result.
        assertTrue(shown().endsWith("Grade\nEnglish\nB\nHome\n"));
    }

    @Test
    public void presentDaysAboveTheWorkingDaysAreRefused() {
        termAttendance("120");
        // 121 present days against 120 working days is refused before anything is stored, so no
        // attendance entry exists under "3".
        type(row("Asha Verma").findViewById(R.id.et_patt), "121");
        click(row("Asha Verma").findViewById(R.id.buttonSave));
        assertEquals("Present Attendance Cannot Greater Then Total Attendance", toast());
        assertNull(backend.module(Exams.class).attendance.get("3"));
        // 110 of 120 is accepted, and both numbers are stored for the student.
        type(row("Asha Verma").findViewById(R.id.et_patt), "110");
        click(row("Asha Verma").findViewById(R.id.buttonSave));
        settle();
        assertEquals(110, backend.module(Exams.class).attendance.get("3").get("1001").get("presentDays").getAsInt());
        assertEquals(120, backend.module(Exams.class).attendance.get("3").get("1001").get("workingDays").getAsInt());
    }

    @Test
    public void anEmptyWorkingFieldIsRefusedWithAMessage() {
        termAttendance("120");
        // The working days that termAttendance filled in are cleared, so the save is refused with
        // "Enter Meeting Days" and nothing is stored.
        type(row("Asha Verma").findViewById(R.id.et_toatt), "");
        type(row("Asha Verma").findViewById(R.id.et_patt), "110");
        click(row("Asha Verma").findViewById(R.id.buttonSave));
        assertEquals("Enter Meeting Days", toast());
        settle();
        assertNull(backend.module(Exams.class).attendance.get("3"));
        // The row stays in place with its Save button, ready for another try.
        assertTrue(row("Asha Verma").findViewById(R.id.buttonSave).isShown());
    }

    @Test
    public void theAnnualResultDownloadsOnlyWhenItsPdfAnswers() {
        login("asha", "Asha@123");
        AnnualResultFragment f = open("Annual result", AnnualResultFragment.class);
        // For asha the download button stays hidden; for meera it appears only once her PDF
        // answers, so the test polls for it.
        assertFalse(f.getView().findViewById(R.id.bt_annualRESULT).isShown());

        login("meera", "Meera@123");
        open("Annual result", AnnualResultFragment.class);
        waitFor(() -> screen().getView().findViewById(R.id.bt_annualRESULT).isShown());
        click(view("Download Annual Result"));
        waitForToast("Download Complete");
    }

    /** Logs in as ravi and opens VI-A's Term 1 attendance with these working days. */
    private void termAttendance(String workingDays) {
        login("ravi", "Ravi@123");
        open("Term attendance", GetTermPolicyAttFragment.class);
        choose(R.id.spinner1, "Middle School 2026-27");
        type(find(R.id.et_meeting), "Middle@26");
        click(view("Proceed"));
        // Waits for the next screen, then settle lets its spinners load before items are chosen.
        waitFor(() -> screen() instanceof TermStudentAttendance);
        settle();
        choose(R.id.spinner1, "VI-A");
        choose(R.id.spinner2, "Term 1");
        // On this screen the field with the et_meeting id takes the working days, not a password.
        type(find(R.id.et_meeting), workingDays);
        click(view("Proceed"));
        // Confirming the working days opens MarkTermAttendanceFragment, whose rows the tests then
        // fill.
        yes(MarkTermAttendanceFragment.class);
    }

    /** Passes the policy's password and lists the subjects of a section's term, for marks or grades. */
    private void subjects(String password, String section, String term, String kind) {
        type(find(R.id.et_meeting), password);
        click(view("Proceed"));
        waitFor(() -> screen() instanceof StudentMarksFragment);
        settle();
        choose(R.id.spinner1, section);
        choose(R.id.spinner2, term);
        // kind is "Marks" or "Grade" in the third spinner, which decides which subjects Get
        // Subjects lists.
        choose(R.id.spinner3, kind);
        click(view("Get Subjects"));
        settle();
    }

    /** Passes the policy's password, then opens the marks of a part of a subject. */
    private void marksEntry(String password, String section, String term, String subject, String part) {
        subjects(password, section, term, "Marks");
        // The part is not on screen until its subject is expanded in the tree.
        assertFalse(shown().contains(part));
        ListView tree = (ListView) find(R.id.listView1);
        // Clicks each top-level item whose wrapped SomeObject carries the subject's name; after
        // the click, the subject's parts show as clickable text.
        for (int i = 0; i < tree.getCount(); i++) {
            if (subject.equals(((SomeObject) ((NLevelItem) tree.getItemAtPosition(i)).getWrappedObject()).getName())) {
                tree.performItemClick(null, i, i);
            }
        }
        settle();
        click(view(part));
        yes(MarksEntryFragment.class);
    }

    /** Logs in as ravi and opens VI-A's Term 1 grades of Art Education. */
    private void artEducationGrades() {
        login("ravi", "Ravi@123");
        open("Marks", GetpolicyFragment.class);
        choose(R.id.spinner1, "Middle School 2026-27");
        subjects("Middle@26", "VI-A", "Term 1", "Grade");
        // Only grade subjects are listed, so the marks subject English is absent.
        assertFalse(shown().contains("English"));
        click(view("Art Education"));
        yes(GradeEntryFragment.class);
    }

    private void showResult(String term) {
        open("Exam result", ExamResultFragment.class);
        choose(R.id.spinner1, term);
        click(view("Show Result"));
        settle();
    }

    /** Answers Yes to the confirmation and waits for the screen it opens. */
    private void yes(Class<?> next) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The fragment can become the screen before its view exists, so both conditions are
        // awaited.
        waitFor(() -> next.isInstance(screen()) && screen().getView() != null);
        settle();
    }

    private View find(int id) {
        return screen().getView().findViewById(id);
    }

    /** The list row that shows this student. */
    private View row(String name) {
        // Relies on the name's TextView sitting two levels below the row; a change in the row
        // layout's nesting breaks every row lookup.
        return (View) view(name).getParent().getParent();
    }

    private void choose(int spinner, String item) {
        Spinner s = (Spinner) find(spinner);
        // Selects each item equal to the text, so with duplicates the last one wins, and with no
        // match the selection stays as it was.
        for (int i = 0; i < s.getCount(); i++) {
            if (item.equals(s.getItemAtPosition(i))) s.setSelection(i);
        }
        // settle lets the selection listener load whatever the next spinner shows.
        settle();
    }
}
