/*
 * Builds intents for an email app or the phone dialer, and checks that some app on the device
 * resolves an intent before it is started.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents to write to or call customer service, and whether any app on the device takes them.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    public static Intent createEmailIntent(Context context, String to, String subject, String body) {
        // The empty mailto: URI with ACTION_SENDTO keeps the choice to email apps, so the
        // recipient travels in EXTRA_EMAIL instead.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }

    public static Intent createDialIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
    }

    public static boolean canHandle(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
