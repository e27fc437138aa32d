/*
 * Answers one yes-or-no question about external storage from its state string.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

import android.os.Environment;

/**
 * Tells whether external storage (the "SD card") is mounted and writable, before a file is saved
 * under it.
 */
public class CheckForSDCard {

    public boolean isSDCardPresent() {
        // A read-only mount reports a different state string, so it gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
