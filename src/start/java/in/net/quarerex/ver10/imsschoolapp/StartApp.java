/*
 * Runs the app in Robolectric as a user would. It logs in, waits for the home screen, then opens
 * every button on the home screen one by one and returns with Back each time. After each step it
 * renders the window to a numbered PNG and prints the visible texts. Screens are reached through
 * the same AppTest helpers the tests use, so a screen waiting on the server is settled before it
 * is pictured.
 */
package in.net.quarerex.ver10.imsschoolapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the launcher activity in Robolectric (the app's host here) against the backend
 * stand-in, logs in with -Duser and -Dpassword (a seed login by default), then opens each entry of
 * the home menu in turn. Each screen it reaches is written as a PNG under target/start/, and what
 * it shows is printed. Run it with: mvn -q test-compile exec:exec@start
 */
public class StartApp {

    public static void main(String[] args) {
        // Retrofit and OkHttp deliver their answers on Android's main thread only on "Dalvik".
        System.setProperty("java.vm.name", "Dalvik");
        // The test goes through JUnitCore so that AppTest's @Before setup and the Robolectric
        // runner apply.
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes draw paint real pixels. Without it, the PNGs would be blank.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run extends AppTest {
        /**
         * The output directory is the start.dir property, or target/start by default.
         */
        private final File dir = new File(System.getProperty("start.dir", "target/start"));
        private int shot;

        @Test
        public void start() throws Exception {
            String user = System.getProperty("user", "");
            String password = System.getProperty("password", "");
            // The password property is ignored unless user is also given.
            if (user.isEmpty()) {
                user = "asha";
                password = "Asha@123";
            }
            dir.mkdirs();
            submitLogin(user, password);
            // The login screen is pictured right after submitting, before the answer arrives.
            picture("login");
            enterHome();
            picture("home");
            List<String> entries = new ArrayList<>();
            // The button labels are collected before any click, because opening a screen replaces
            // the view tree that is being walked.
            for (View v : views(screen().getView())) {
                if (v instanceof android.widget.Button) entries.add(((android.widget.Button) v).getText().toString());
            }
            for (String entry : entries) {
                click(view(entry));
                settle();
                picture(entry);
                // Back returns to the home menu before the next label is looked up. If a screen
                // does not return there, view() fails on the next entry.
                home.onBackPressed();
                settle();
            }
        }

        private void picture(String name) throws Exception {
            View root = root();
            // Each side is at least 1, because createBitmap throws for a zero width or height
            // before layout.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Numbered in the order taken, with non-alphanumeric runs turned into "_". For
            // example, shot 3 of "Fee Ledger" becomes "03-Fee_Ledger.png".
            File file = new File(dir, String.format("%02d-%s.png", ++shot, name.replaceAll("[^A-Za-z0-9]+", "_")));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== " + name + " (" + file + ")");
            // Prints the visible texts on one line, separated by " | ".
            System.out.println("   " + shown().trim().replace("\n", " | "));
        }
    }
}
