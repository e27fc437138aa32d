package in.net.quarerex.ver10.imsschoolapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.activity.LoginActivity;

/**
 * Base of the tests: the backend stand-in with fresh seed data, and a user's moves through the app
 * (log in, open a menu entry, type, click) that wait for the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;
    protected LoginActivity loginActivity;
    protected HomeActivity home;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        // Robolectric makes no content provider of the manifest; Picasso gets its context from its own.
        Robolectric.setupContentProvider(PicassoProvider.class, "in.net.quarerex.ver10.imsschoolapp.com.squareup.picasso");
    }

    /** Opens the launcher and submits the login form, without waiting. */
    protected LoginActivity submitLogin(String user, String password) {
        loginActivity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(loginActivity.findViewById(R.id.editTextUserId), user);
        type(loginActivity.findViewById(R.id.editTextPassword), password);
        click(loginActivity.findViewById(R.id.buttonLogin));
        return loginActivity;
    }

    /** Logs in as a user types it and returns the HomeActivity the login opens. */
    protected HomeActivity login(String user, String password) {
        submitLogin(user, password);
        return enterHome();
    }

    /** Waits for the submitted login to open HomeActivity, and starts it. */
    protected HomeActivity enterHome() {
        LoginActivity a = loginActivity;
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idle();
        return home;
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting; screen shows: " + shown());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }

    /** Runs the main looper until the backend has answered every call and no answer is left to deliver. */
    protected void settle() {
        long[] quietSince = {System.currentTimeMillis()};
        int[] count = {backend.calls().size()};
        waitFor(() -> {
            int now = backend.calls().size();
            if (now != count[0] || backend.busy()) {
                count[0] = now;
                quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] > 150;
        });
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen in HomeActivity's container. */
    protected Fragment screen() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Clicks a home-menu entry and waits for its screen. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T open(String entry, Class<T> type) {
        click(view(entry));
        waitFor(() -> type.isInstance(screen()) && screen().getView() != null);
        settle();
        return (T) screen();
    }

    /** The visible view showing exactly this text, in the current screen (or the login screen). */
    protected View view(String text) {
        for (View v : views(root())) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        }
        fail("no view shows \"" + text + "\"; the screen shows: " + shown());
        return null;
    }

    protected View root() {
        if (home != null) return home.getWindow().getDecorView();
        return loginActivity.getWindow().getDecorView();
    }

    /** Every text the current screen shows, one per line. */
    protected String shown() {
        StringBuilder sb = new StringBuilder();
        if (home == null && loginActivity == null) return "";
        for (View v : views(root())) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                sb.append(((TextView) v).getText()).append('\n');
            }
        }
        return sb.toString();
    }

    protected static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    protected void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    protected void click(View v) {
        v.performClick();
        idle();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }
}
