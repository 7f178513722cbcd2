package huynguyen.hlibs.android.inet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the hlibs library (served by no registry): opens pages in the browser.
 */
public class Browser {
    /** The library author's contact page. */
    static final String CONTACT_URL = "https://help-site.example/contact";

    public static void startTab(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void contactUs(Context context) {
        startTab(context, CONTACT_URL);
    }
}
