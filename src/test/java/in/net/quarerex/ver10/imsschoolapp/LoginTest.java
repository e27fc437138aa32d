/*
 * Drives the login screen and the change-password screen through the helpers inherited from
 * AppTest, and checks both the UI and the backend's records. Each test logs in as a seeded user.
 * It then asserts which home fragment opens and what is stored in the "UserModel" preferences, or
 * it asserts the error shown when the server or a local check refuses the input. The password
 * tests also read asha's "logins" entry to prove that a refused change leaves the stored password
 * as it was.
 */
package in.net.quarerex.ver10.imsschoolapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import in.net.quarerex.ver10.imsschoolapp.activity.LoginActivity;
import in.net.quarerex.ver10.imsschoolapp.fragment.ChangePasswordFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.HomeFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.StaffHomeFragment;

/** The jobs "log in" and "change password". */
public class LoginTest extends AppTest {

    @Test
    public void studentReachesTheStudentHomeWithTheirDetailsStored() {
        login("asha", "Asha@123");
        assertTrue(screen() instanceof HomeFragment);
        assertTrue(shown().contains("Change password"));
        Context c = home;
        // Reads use an empty-string default, so a missing key fails the equality instead of
        // throwing.
        assertEquals("1001", c.getSharedPreferences("UserModel", Context.MODE_PRIVATE).getString("studentId", ""));
        assertEquals("VI", c.getSharedPreferences("UserModel", Context.MODE_PRIVATE).getString("classname", ""));
    }

    @Test
    public void teacherReachesTheStaffHome() {
        login("ravi", "Ravi@123");
        assertTrue(screen() instanceof StaffHomeFragment);
        assertEquals("61", home.getSharedPreferences("UserModel", Context.MODE_PRIVATE).getString("sectionid", ""));
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheServersMessage() {
        LoginActivity a = submitLogin("asha", "wrong");
        TextView message = a.findViewById(R.id.textViewMessage);
        // The error comes back asynchronously, so the test polls until the TextView is non-empty.
        // The expected text is the error_description that Accounts.token sends with its 400
        // invalid_grant.
        waitFor(() -> message.getText().length() > 0);
        assertEquals("The user name or password is incorrect.", message.getText().toString());
        // No started activity means the login screen did not navigate away.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyCall() {
        LoginActivity a = submitLogin("asha", "");
        // The empty password is caught on the client: a field error is set, the button stays
        // enabled, and nothing is started.
        assertEquals("Enter Password", ((EditText) a.findViewById(R.id.editTextPassword)).getError().toString());
        assertTrue(a.findViewById(R.id.buttonLogin).isEnabled());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aChangedPasswordIsNeededForTheNextLogin() {
        login("asha", "Asha@123");
        changePassword("Asha@123", "Newpass@9");
        waitForToast("Password changed successfully");

        // Drops the activity the base class holds, so the next submitLogin begins again from a
        // login screen.
        home = null;
        LoginActivity old = submitLogin("asha", "Asha@123");
        TextView message = old.findViewById(R.id.textViewMessage);
        // Only waits for the refusal of the old password, without checking its text; the new
        // password must then reach HomeFragment.
        waitFor(() -> message.getText().length() > 0);
        login("asha", "Newpass@9");
        assertTrue(screen() instanceof HomeFragment);
    }

    @Test
    public void aNewPasswordBreakingTheRuleIsRefused() {
        login("asha", "Asha@123");
        ChangePasswordFragment f = changePassword("Asha@123", "simple");
        EditText np = f.getView().findViewById(R.id.editTextnp);
        // "simple" fails the app's own password rule before any change is stored, so asha's entry
        // in "logins" still holds Asha@123.
        assertTrue(np.getError().toString().startsWith("Invalid Password"));
        assertEquals("Asha@123", backend.find("logins", "userName", "asha").get("password").getAsString());
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedByTheServer() {
        login("asha", "Asha@123");
        ChangePasswordFragment f = changePassword("Asha@321", "Newpass@9");
        EditText cp = f.getView().findViewById(R.id.editTextcp);
        // Accounts.changePassword rejects a wrong old password with a 403, and the result shows up
        // as an error on the current-password field. The test polls because that error arrives
        // asynchronously.
        waitFor(() -> cp.getError() != null);
        assertEquals("Invalid Current Password", cp.getError().toString());
        assertEquals("Asha@123", backend.find("logins", "userName", "asha").get("password").getAsString());
    }

    /**
     * Types the same new value into the new and confirm fields, so only the rule check or the
     * server can refuse it. Returns the fragment so callers can read its field errors.
     */
    private ChangePasswordFragment changePassword(String current, String next) {
        ChangePasswordFragment f = open("Change password", ChangePasswordFragment.class);
        type(f.getView().findViewById(R.id.editTextcp), current);
        type(f.getView().findViewById(R.id.editTextnp), next);
        type(f.getView().findViewById(R.id.editTextcnp), next);
        click(f.getView().findViewById(R.id.button2));
        return f;
    }
}
