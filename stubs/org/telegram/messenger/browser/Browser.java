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

    /** The username of a t.me link or an @mention, else null. */
    public static String extractUsername(String link) {
        if (link == null) return null;
        if (link.startsWith("@")) return link.substring(1);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(?:https?://)?(?:t\\.me|telegram\\.me)/([A-Za-z0-9_]+)/?$").matcher(link);
        return m.find() ? m.group(1) : null;
    }
}
