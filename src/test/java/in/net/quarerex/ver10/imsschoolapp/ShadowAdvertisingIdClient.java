/*
 * Robolectric shadow of AdvertisingIdClient: the lookup returns the static id, or fails with
 * IOException when id is null.
 */
package in.net.quarerex.ver10.imsschoolapp;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/** Google Play services' advertising id, a device service the host lacks: {@link #id}, or none. */
@Implements(AdvertisingIdClient.class)
public class ShadowAdvertisingIdClient {
    public static String id;

    @Implementation
    protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) throws IOException {
        if (id == null) throw new IOException("Google Play services not available");
        // Always reports limited ad tracking as off.
        return new AdvertisingIdClient.Info(id, false);
    }
}
