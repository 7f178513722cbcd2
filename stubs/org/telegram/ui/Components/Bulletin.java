package org.telegram.ui.Components;

/**
 * Stand-in for the host client's bulletin (a short notice at the screen's bottom): shown as a
 * toast-length notice of its text.
 */
public class Bulletin {

    public CharSequence text;

    public Bulletin show() {
        android.widget.Toast.makeText(org.telegram.messenger.ApplicationLoader.applicationContext, text, android.widget.Toast.LENGTH_SHORT).show();
        return this;
    }
}
