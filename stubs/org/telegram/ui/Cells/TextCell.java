package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * Stand-in for the host client's text row.
 */
public class TextCell extends TextView {

    public TextCell(Context context) {
        super(context);
        setTextSize(16);
        setPadding(AndroidUtilities.dp(68), AndroidUtilities.dp(12), AndroidUtilities.dp(16), AndroidUtilities.dp(12));
        setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText2));
    }
}
