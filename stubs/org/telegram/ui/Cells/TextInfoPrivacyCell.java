package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the host client's grey info cell: a small explanatory text.
 */
public class TextInfoPrivacyCell extends TextView {

    public TextInfoPrivacyCell(Context context) {
        super(context);
        setTextSize(13);
        setTextColor(0xff808080);
        setPadding(40, 20, 40, 20);
    }
}
