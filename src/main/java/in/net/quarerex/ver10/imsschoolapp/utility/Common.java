/*
 * Holds the values that screens pass to each other through static fields, and opens a file in
 * whichever app can view it. The fields are plain public statics with no locking, so they hold
 * whatever the last screen wrote until another screen overwrites them. openDocs is what
 * DownloadTask calls once a download has finished.
 */
package in.net.quarerex.ver10.imsschoolapp.utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Values the screens hand to each other through static fields, and opening a file in a viewer app.
 */
public class Common {

    /** The open chat (ComunicationFragment, GroupCommunicationFragment); "" when none is open. */
    public static String byIdRefresh = "", toIdRefresh = "", tokenRefresh, sessionRefresh;

    /** Whose photo the crop screens upload (STUDENT, F, M, T, A, G) and where they go back to. */
    public static String photyType = "", goBackType = "";

    /** The leave dates ("dd MMM yyyy") and day count last picked on the leave screen. */
    public static String startDATE, endDATE;
    /**
     * The day count is kept separately from the two dates, so whoever sets the dates must also set
     * the count to match.
     */
    public static int numberOFDAYS;

    /** Set when a profile photo or profile was saved. */
    public static boolean checkUpdate;

    /** The app's folder under external storage, for downloaded and written files. */
    public static final String PATH_PRODUCT_REPORT = "/IMS_APP/";

    /** The last payment's receipt details. */
    public static String sadmissionno, sapTransactionID, sbillno, sdatecurrent, sstudenttname, stranamt,
            stransid, stranstatus;

    /** Opens the file in an app that views this MIME type, through the app's FileProvider. */
    public static void openDocs(Context context, File file, String mimeType) {
        // The authority must match the FileProvider the app declares, and the file must lie under
        // one of that provider's roots. If either is wrong, getUriForFile throws
        // IllegalArgumentException, which this method does not catch.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // The read grant lets the viewer open the content Uri without storage permission. NEW_TASK
        // is needed because context may be an Application rather than an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No App To Open", Toast.LENGTH_SHORT).show();
        }
    }
}
