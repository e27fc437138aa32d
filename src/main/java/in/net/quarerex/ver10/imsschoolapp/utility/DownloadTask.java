/*
 * Fetches a URL on a new thread and saves the response body under the app's external-storage
 * folder. It then posts the outcome back to the main thread, which either shows a failure toast or
 * hands the file to Common.openDocs. The MIME type comes from the server's Content-Type header, or
 * from the file's extension when the header is missing or generic. Each instance runs exactly one
 * download, so a new instance is needed for every file.
 */
package in.net.quarerex.ver10.imsschoolapp.utility;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into the app's folder (external storage + Common.PATH_PRODUCT_REPORT) on a
 * background thread, then, back on the main thread, says how it went and opens the file.
 * The work starts in the constructor.
 */
public class DownloadTask {
    private final Context context;
    private final String failMessage;
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Uses "Download Fail" as the failure message. FeeLedgerDownloadTask passes its own message
     * through the package-private constructor instead.
     */
    public DownloadTask(Context context, String url) {
        this(context, url, "Download Fail");
    }

    DownloadTask(Context context, final String url, String failMessage) {
        this.context = context;
        this.failMessage = failMessage;
        Toast.makeText(context, "Downloading File Please Wait!", Toast.LENGTH_SHORT).show();
        // The network call runs off the main thread, because Android throws
        // NetworkOnMainThreadException for network access there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        }).start();
    }

    private void download(String url) {
        File file = null;
        String type = null;
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url.trim()).openConnection();
            // Any status other than 200, including a redirect the connection did not follow,
            // leaves file null, so the user sees the failure message.
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                File folder = new File(Environment.getExternalStorageDirectory() + Common.PATH_PRODUCT_REPORT);
                folder.mkdirs();
                String name = Uri.parse(url.trim()).getLastPathSegment();
                // The file takes the URL's last path segment as its name and overwrites any
                // earlier file with that name. For example, ".../bills/B12.pdf" becomes
                // IMS_APP/B12.pdf, and a URL with no path becomes "download".
                file = new File(folder, name == null || name.isEmpty() ? "download" : name);
                type = con.getContentType();
                try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[4096];
                    // A read returning 0 or -1 ends the copy.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            }
            con.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception counts as failure, even if part of the file was already written, so
            // openDocs is never called with it.
            file = null;
        }
        final File done = file;
        final String mimeType = mimeType(type, file);
        // The toast and the startActivity inside openDocs must run on the main thread, so they are
        // posted to the main looper's Handler.
        main.post(new Runnable() {
            @Override
            public void run() {
                if (done == null) {
                    Toast.makeText(context, failMessage, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Download Complete", Toast.LENGTH_SHORT).show();
                    Common.openDocs(context, done, mimeType);
                }
            }
        });
    }

    /** The server's content type, else the one of the file's extension. */
    private static String mimeType(String served, File file) {
        if (served != null && !served.startsWith("application/octet-stream")) return served.split(";")[0].trim();
        String name = file == null ? "" : file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
        return type != null ? type : "*/*";
    }
}
