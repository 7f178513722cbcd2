package org.telegram.ours.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.telegram.ui.LaunchActivity;

/**
 * Opens the support chat named by a mini program (a username or a t.me link) in the messenger.
 */
public class ActChat {
    public static void goActChat(Activity activity, String title, String arg) {
        String link = arg.startsWith("http") || arg.startsWith("tg:") ? arg : "https://t.me/" + arg.replaceFirst("^@", "");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(activity, LaunchActivity.class).putExtra("title", title));
    }
}
