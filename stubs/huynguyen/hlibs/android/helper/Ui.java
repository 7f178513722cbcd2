package huynguyen.hlibs.android.helper;

import android.content.Context;

/**
 * Stand-in for the hlibs library (served by no registry): UI shortcuts.
 */
public class Ui {
    public static void Toast(Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }
}
