/*
 * Copies a picked or captured file out of its content Uri into the app's cache directory, so the
 * upload code gets a real File to read.
 */
package in.net.quarerex.ver10.imsschoolapp.utility;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Turns a picked or captured content Uri into a file the upload code can read. */
public class FileUtil {

    /** Copies the Uri's content into a file of the app's cache that keeps its display name. */
    public static File from(Context context, Uri uri) throws IOException {
        // The cache file takes the source's display name, so picking a second file with the same
        // name overwrites the earlier copy.
        File file = new File(context.getCacheDir(), getFileName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // ContentResolver.openInputStream can return null. By then FileOutputStream has
            // already created an empty file, but the exception stops it from being returned.
            if (in == null) throw new IOException("cannot read " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file;
    }

    /** The Uri's display name, else the last segment of its path. */
    public static String getFileName(Context context, Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
            }
        }
        if (name == null) name = uri.getLastPathSegment();
        // getName drops any directory part, so a display name such as "a/b.pdf" becomes "b.pdf"
        // and the file stays inside the cache directory. When neither a display name nor a path
        // segment exists, the name is "file".
        return name == null ? "file" : new File(name).getName();
    }
}
