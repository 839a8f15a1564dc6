// Stand-in for the device-fingerprint (fraud check) SDK that the add-a-listing flow sends with a new listing as its
// "black box". The SDK is not served here; this stand-in only builds a plain, readable fingerprint of the device.
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class DeviceFingerprint {

    private DeviceFingerprint() {
    }

    /** The SDK starts collecting when its screen starts; the stand-in has nothing to collect. */
    public static void start(Context context) {
    }

    public static String getBlackBox(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String fingerprint = Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.SDK_INT + "|" + androidId;
        return Base64.encodeToString(fingerprint.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
