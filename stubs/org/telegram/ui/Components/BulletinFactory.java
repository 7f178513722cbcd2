package org.telegram.ui.Components;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * Stand-in for the host client's bulletins: a short message shown at the bottom of a container
 * for a few seconds.
 */
public class BulletinFactory {

    public static TextView showError(CharSequence error, FrameLayout container, Theme.ResourcesProvider resourcesProvider) {
        TextView bulletin = new TextView(container.getContext());
        bulletin.setText(error);
        bulletin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        bulletin.setTextColor(0xFFFFFFFF);
        bulletin.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(8), 0xE0262628));
        bulletin.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(12), AndroidUtilities.dp(16), AndroidUtilities.dp(12));
        container.addView(bulletin, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM, 8, 0, 8, 8));
        AndroidUtilities.runOnUIThread(() -> container.removeView(bulletin), 2750);
        return bulletin;
    }

    /** A notice with a title and a line under it. */
    public Bulletin createSimpleBulletin(CharSequence title, CharSequence subtitle) {
        return createSimpleBulletin(0, new android.text.SpannableStringBuilder(title).append('\n').append(subtitle));
    }

    public Bulletin createSimpleBulletin(int iconRawId, CharSequence text) {
        Bulletin bulletin = new Bulletin();
        bulletin.text = text;
        return bulletin;
    }

    /** With a button: tapping the notice runs the action. */
    public Bulletin createSimpleBulletin(int iconRawId, CharSequence text, CharSequence button, Runnable onButtonClick) {
        Bulletin bulletin = createSimpleBulletin(iconRawId, text);
        bulletin.buttonText = button;
        bulletin.onButtonClick = onButtonClick;
        return bulletin;
    }

    public static BulletinFactory global() {
        return new BulletinFactory();
    }

    public static BulletinFactory of(org.telegram.ui.ActionBar.BaseFragment fragment) {
        return new BulletinFactory();
    }

    public static BulletinFactory of(FrameLayout container, Theme.ResourcesProvider resourcesProvider) {
        return new BulletinFactory();
    }

    /** The error's text as a notice. */
    public Bulletin showForError(CharSequence error) {
        return createSimpleBulletin(0, error).show();
    }
}
