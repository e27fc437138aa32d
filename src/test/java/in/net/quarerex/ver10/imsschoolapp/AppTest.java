/*
 * Base class for the Robolectric tests and the runners that extend it. Before each test it starts
 * the backend with fresh data and resets the provider state Robolectric keeps between tests. Its
 * helpers act like a user: type, click, tap a list row, pick a date. They then wait by pumping the
 * main looper until an answer has arrived. loginActivity and home record where the user is, and
 * root, view and shown look in home once it exists.
 */
package in.net.quarerex.ver10.imsschoolapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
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
    /**
     * Started fresh before every test.
     */
    protected Backend backend;
    protected LoginActivity loginActivity;
    protected HomeActivity home;

    @Before
    public void startBackend() throws Exception {
        // Must run before anything opens an http(s) connection, because it installs the stream
        // handler those connections use.
        androidHttpPosts();
        backend = Backend.start();
    }

    /** Robolectric does not create the manifest's content providers as Android does: Picasso's is made here. */
    @Before
    public void startPicasso() throws Exception {
        // The authority is the one Picasso's provider is expected to have in this app. Picasso's
        // static instance is set up from this provider.
        Robolectric.setupContentProvider(PicassoProvider.class, "in.net.quarerex.ver10.imsschoolapp.com.squareup.picasso");
        // FileProvider keeps its roots in a static cache; each test has new storage folders.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection is needed to clear it. Without clearing, the roots
        // cached from a previous test's folders would be used.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Opens the launcher and submits the login form, without waiting. */
    protected LoginActivity submitLogin(String user, String password) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are filled in.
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

    /** Waits for the submitted login to open HomeActivity (passing over other started intents), and starts it. */
    protected HomeActivity enterHome() {
        LoginActivity a = loginActivity;
        Intent[] next = {null};
        // Every started intent is consumed until one targets HomeActivity. Intents for other
        // activities are skipped.
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null
                && new ComponentName(a, HomeActivity.class).equals(next[0].getComponent()));
        // Builds HomeActivity from the same intent, so it receives the extras the login put there.
        home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
        idle();
        return home;
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected void waitFor(BooleanSupplier condition) {
        // After 20 seconds the test fails and reports what the screen shows.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting; screen shows: " + shown());
            // Advances the looper clock by 20 ms, so delayed posts such as poll intervals become
            // due and run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The short real sleep gives the network and download threads time to produce an
                // answer.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }

    /** Runs the main looper until the backend has answered every call and no answer is left to deliver. */
    protected void settle() {
        // Quiet means no new backend calls and the backend not busy for over 150 ms. Any change
        // restarts the clock.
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
        // The fragment must be the expected type and must have its view, because the container can
        // still hold the previous screen.
        waitFor(() -> type.isInstance(screen()) && screen().getView() != null);
        settle();
        return (T) screen();
    }

    /** The visible view showing exactly this text, in the current screen (or the login screen). */
    protected View view(String text) {
        for (View v : views(root())) {
            // Only an exact text match counts, and the view must be shown. Hidden views with the
            // same text are skipped.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        }
        fail("no view shows \"" + text + "\"; the screen shows: " + shown());
        return null;
    }

    protected View root() {
        // The home window wins once it exists, even though the login activity is still kept.
        if (home != null) return home.getWindow().getDecorView();
        return loginActivity.getWindow().getDecorView();
    }

    /** Every text the current screen shows, one per line. */
    protected String shown() {
        StringBuilder sb = new StringBuilder();
        // Returns empty before any activity exists, so failure messages still work.
        if (home == null && loginActivity == null) return "";
        for (View v : views(root())) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                sb.append(((TextView) v).getText()).append('\n');
            }
        }
        return sb.toString();
    }

    /**
     * Depth-first, parent before children, so the first match found is the one highest and
     * earliest in the tree.
     */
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
        // Idling afterwards runs whatever the click posted, but does not wait for network answers.
        v.performClick();
        idle();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /**
     * Android's HttpURLConnection lets a POST body be written without setDoOutput(true) (the PayU
     * SDK's network task relies on it); the JDK's refuses. The host's http(s) connections get
     * doOutput set, as on Android. Once per JVM.
     */
    static synchronized void androidHttpPosts() throws java.io.IOException {
        // URL.setURLStreamHandlerFactory may be set only once per JVM and throws an Error a second
        // time, so a system property marks that it is done.
        if (System.getProperty("android.http.posts") != null) return;
        // These base URLs are built before the factory is installed, so they keep the JDK's own
        // handlers. Resolving against them in openConnection reaches the JDK connection instead of
        // calling this handler again.
        java.net.URL https = new java.net.URL("https://localhost/"), http = new java.net.URL("http://localhost/");
        // Returning null for other protocols leaves them on the JDK's default handlers.
        java.net.URL.setURLStreamHandlerFactory(protocol -> !protocol.startsWith("http") ? null : new java.net.URLStreamHandler() {
            @Override
            protected java.net.URLConnection openConnection(java.net.URL u) throws java.io.IOException {
                java.net.URLConnection c = new java.net.URL(protocol.equals("https") ? https : http, u.toExternalForm()).openConnection();
                c.setDoOutput(true);
                return c;
            }
        });
        System.setProperty("android.http.posts", "set");
    }

    /** Taps the row of a list that shows this text, as a finger would (the list's touch listeners and the row see it). */
    protected void tapRow(RecyclerView list, String text) {
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (View v : views(row)) {
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                    // Touches the centre of the matching row, in the list's own coordinates.
                    float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
                    long t = SystemClock.uptimeMillis();
                    // A down followed by an up at the same point 50 ms later is a single tap for a
                    // GestureDetector, such as the one in RecyclerItemClickListener.
                    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                    idle();
                    return;
                }
            }
        }
        // This is reached when no row currently laid out shows the text. Rows scrolled out of view
        // are not searched.
        fail("no row shows \"" + text + "\"; the screen shows: " + shown());
    }

    /** Picks a day in the date picker dialog shown last and confirms it. */
    protected void pickDate(LocalDate day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so LocalDate's 1–12 is shifted down by one.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
