package org.telegram.ui.Components;

/**
 * Stand-in for the host client's bulletin factory: simple text bulletins.
 */
public class BulletinFactory {

    public Bulletin createSimpleBulletin(int iconRawId, CharSequence text) {
        Bulletin bulletin = new Bulletin();
        bulletin.text = text;
        return bulletin;
    }

    public static BulletinFactory global() {
        return new BulletinFactory();
    }
}
