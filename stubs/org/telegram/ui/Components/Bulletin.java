package org.telegram.ui.Components;

/**
 * Stand-in for the host client's bulletin (a short notice at the screen's bottom): shown as a
 * toast-length notice of its text.
 */
public class Bulletin {

    public CharSequence buttonText;
    public Runnable onButtonClick;
    public CharSequence text;
    private static Bulletin visibleBulletin;

    /** The notice shown last (its button, if any, is tapped through onButtonClick). */
    public static Bulletin getVisibleBulletin() {
        return visibleBulletin;
    }

    public Bulletin show() {
        visibleBulletin = this;
        android.widget.Toast.makeText(org.telegram.messenger.ApplicationLoader.applicationContext, text, android.widget.Toast.LENGTH_SHORT).show();
        return this;
    }
}
