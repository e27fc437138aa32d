/*
 * Drives the chat between families and staff and checks the Chat module's messages, kept as JSON
 * objects with by, to and readbyToID fields. write() is the shared path: log in, open the inbox,
 * tap the new-chat icon, pick a staff row and send. Rows are found by climbing from a text's view
 * to its nearest clickable ancestor, and badge() reads the unread count inside such a row. Spinner
 * changes go through choose(), which idles and then settles so that lists depending on the choice
 * refresh before the next step.
 */
package in.net.quarerex.ver10.imsschoolapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import backend.Chat;
import in.net.quarerex.ver10.imsschoolapp.fragment.CommunicationDetailFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.ComunicationFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.CurrentCommunicationFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.GroupCommunicationFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.SearchChatStudentFragment;

/** The chat: the inbox, a new chat for families and for staff, a conversation, and a class's group thread. */
public class ChatTest extends AppTest {

    @Test
    public void aParentWritesToATeacherWhoseInboxShowsItUnreadUntilRead() {
        // vikas's message to Ravi Kumar appears in Ravi's inbox under the student Asha Verma, with
        // one unread message.
        write("vikas", "Vikas@123", "Ravi Kumar", "Please call me today");
        assertTrue(shown().contains("Please call me today"));

        login("ravi", "Ravi@123");
        open("Communication", CurrentCommunicationFragment.class);
        assertTrue(shown().contains("Asha Verma\nSTUDENT"));
        assertEquals("1", badge("Asha Verma").getText().toString());
        clickRow("Asha Verma");
        settle();
        assertTrue(screen() instanceof ComunicationFragment);
        assertTrue(shown().contains("Please call me today"));
        // Opening the conversation marks the first message read; the flag is kept as the string
        // "true".
        assertEquals("true", backend.module(Chat.class).messages.get(0).get("readbyToID").getAsString());

        // The back arrow returns to the inbox, where the badge must now be hidden.
        click(screen().getView().findViewById(R.id.iv_back_image_search));
        settle();
        assertTrue(screen() instanceof CurrentCommunicationFragment);
        assertFalse(badge("Asha Verma").isShown());
    }

    @Test
    public void aTeacherFindsStudentsByAdmissionNumberAndByClassSectionAndWritesToThem() {
        login("ravi", "Ravi@123");
        open("Communication", CurrentCommunicationFragment.class);
        // The admission-number search for A1002 must list Rohan Mehta.
        searchBy(R.id.rb_admissionno);
        type(screen().getView().findViewById(R.id.editTextadmissionno), "A1002");
        click(view("Search"));
        settle();
        clickRow("Rohan Mehta");
        send("Rohan did well in the test");
        click(screen().getView().findViewById(R.id.iv_back_image_search));
        settle();
        // After the message, Rohan has his own inbox row.
        assertTrue(shown().contains("Rohan Mehta\nSTUDENT"));

        searchBy(R.id.rb_classsection);
        // Index 1 in both the class and the section spinner gives a section with two students.
        choose(R.id.spinner1, 1);
        choose(R.id.spinner2, 1);
        click(view("Search"));
        settle();
        assertEquals(2, ((RecyclerView) screen().getView().findViewById(R.id.recylerviewlibrary)).getAdapter().getItemCount());
        clickRow("Asha Verma");
        send("Asha, bring your notebook");
        List<String> sent = backend.module(Chat.class).messages.stream()
                .map(m -> m.get("by").getAsString() + ">" + m.get("to").getAsString()).collect(Collectors.toList());
        // Ids carry a T prefix for staff and an S prefix for students. The order shows Rohan's
        // message was stored before Asha's.
        assertEquals(List.of("T201>S1002", "T201>S1001"), sent);
    }

    @Test
    public void anEmptyMessageSendsNothing() {
        login("asha", "Asha@123");
        open("Communication", CurrentCommunicationFragment.class);
        click(screen().getView().findViewById(R.id.iv_new_communication));
        settle();
        clickRow("Priya Nair");
        settle();
        // Sending with an empty box must only raise the toast; nothing reaches the Chat module.
        click(screen().getView().findViewById(R.id.send_button));
        assertEquals("Please write something", toast());
        settle();
        assertTrue(backend.module(Chat.class).messages.isEmpty());
    }

    @Test
    public void theClassGroupThreadOpensAPrivateChatWithASender() {
        // Asha's message to Priya Nair also appears in the VI-A group thread that Ravi opens.
        write("asha", "Asha@123", "Priya Nair", "Is there homework in science?");
        login("ravi", "Ravi@123");
        open("Communication", CurrentCommunicationFragment.class);
        clickRow("VI-A");
        settle();
        assertTrue(screen() instanceof GroupCommunicationFragment);
        // Each group entry shows the sender's name above the text.
        assertTrue(shown().contains("Asha Verma\nIs there homework in science?"));
        click(view("Asha Verma"));
        settle();
        assertTrue(screen() instanceof ComunicationFragment);
        send("Yes, chapter 4");
        // Index 1, because index 0 holds Asha's own message; the reply is addressed to her student
        // id.
        assertEquals("S1001", backend.module(Chat.class).messages.get(1).get("to").getAsString());
    }

    @Test
    public void aStaffNameTypedWithACapitalFindsTheColleague() {
        login("ravi", "Ravi@123");
        open("Communication", CurrentCommunicationFragment.class);
        click(screen().getView().findViewById(R.id.iv_new_communication));
        settle();
        // Index 2 of the chat spinner lists staff, which includes Anil Das before any filter.
        choose(R.id.spinnerChat, 2);
        assertTrue(shown().contains("Anil Das"));
        ((SearchView) screen().getView().findViewById(R.id.searchStaff)).setQuery("Su", false);
        idle();
        assertTrue(shown().contains("Sunita Rao"));
        assertFalse(shown().contains("Anil Das"));
    }

    /** Logs in, starts a new chat with a staff member of the student's section and sends a message. */
    private void write(String user, String password, String staff, String text) {
        login(user, password);
        open("Communication", CurrentCommunicationFragment.class);
        click(screen().getView().findViewById(R.id.iv_new_communication));
        settle();
        // For a family user the new-chat icon opens CommunicationDetailFragment, which lists staff
        // directly.
        assertTrue(screen() instanceof CommunicationDetailFragment);
        clickRow(staff);
        settle();
        send(text);
    }

    private void send(String text) {
        // Types into the conversation box and sends; settle() lets the message reach the backend
        // before callers read it.
        type(screen().getView().findViewById(R.id.editText), text);
        click(screen().getView().findViewById(R.id.send_button));
        settle();
    }

    /** On the staff's new-chat screen: Student, then a search mode from the "Search by" dialog. */
    private void searchBy(int mode) {
        // For staff the new-chat icon opens the student search. Index 1 picks students, and the
        // filter icon raises the "Search by" dialog, whose radio button for the mode is clicked.
        click(screen().getView().findViewById(R.id.iv_new_communication));
        settle();
        assertTrue(screen() instanceof SearchChatStudentFragment);
        choose(R.id.spinnerChat, 1);
        click(screen().getView().findViewById(R.id.iv_back_image_sfilter));
        click(ShadowDialog.getLatestDialog().findViewById(mode));
        settle();
    }

    private void choose(int spinner, int position) {
        ((Spinner) screen().getView().findViewById(spinner)).setSelection(position);
        idle();
        settle();
    }

    /** Clicks the list row that shows this text. */
    private void clickRow(String text) {
        click(row(text));
    }

    private View row(String text) {
        // The text's own view counts when it already has a click listener.
        View v = view(text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /** The unread count of an inbox row. */
    private TextView badge(String name) {
        // Looks inside the clickable row, not the text's parent, since the count may sit elsewhere
        // in the row.
        return row(name).findViewById(R.id.msg_count);
    }
}
