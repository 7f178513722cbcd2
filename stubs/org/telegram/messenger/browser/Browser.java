package org.telegram.messenger.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the host client's link opener: the link goes to the system's viewer.
 */
public class Browser {

    public static void openUrl(Context context, String url) {
        openUrl(context, Uri.parse(url));
    }

    public static void openUrl(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static class Progress {
    }

    public static void openUrl(Context context, Uri uri, boolean allowCustom, boolean tryTelegraph, Progress progress) {
        openUrl(context, uri);
    }
}
