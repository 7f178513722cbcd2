package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/**
 * Stand-in for the host client's popup menu row: an icon and a text, coloured by the theme or by
 * the colour delegate the mod sets on it.
 */
public class ActionBarMenuSubItem extends LinearLayout {

    /** Where a row takes its text and icon colours from. */
    public interface ColorDelegate {
        int getIconColor();

        int getTextColor();
    }

    private ColorDelegate colorDelegate;
    private final ImageView imageView;
    private final TextView textView;

    public ActionBarMenuSubItem(Context context, Drawable icon, CharSequence text) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        imageView = new ImageView(context);
        imageView.setImageDrawable(icon);
        addView(imageView, new LayoutParams(AndroidUtilities.dp(24), AndroidUtilities.dp(24)));
        textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(16);
        textView.setPadding(AndroidUtilities.dp(12), 0, 0, 0);
        addView(textView);
        textView.setTextColor(Theme.getColor(Theme.key_actionBarDefaultSubmenuItem));
        imageView.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.key_actionBarDefaultSubmenuItemIcon), PorterDuff.Mode.SRC_IN));
    }

    public TextView getTextView() {
        return textView;
    }

    /** Takes the delegate's colours again (after a skin change). */
    public void resetColorForDelegate() {
        if (colorDelegate == null) return;
        textView.setTextColor(colorDelegate.getTextColor());
        imageView.setColorFilter(new PorterDuffColorFilter(colorDelegate.getIconColor(), PorterDuff.Mode.SRC_IN));
    }

    public ActionBarMenuSubItem setColorDelete(ColorDelegate delegate) {
        colorDelegate = delegate;
        resetColorForDelegate();
        return this;
    }
}
