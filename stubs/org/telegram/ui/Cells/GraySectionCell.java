package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * Stand-in for the host client's grey section header of a list.
 */
public class GraySectionCell extends TextView {

    public GraySectionCell(Context context) {
        super(context);
        setTextSize(14);
        setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(6), AndroidUtilities.dp(16), AndroidUtilities.dp(6));
        setTextColor(Theme.getColor(Theme.key_graySectionText));
        setBackgroundColor(Theme.getColor(Theme.key_graySection));
    }
}
