package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the host client's section header cell: a blue title.
 */
public class HeaderCell extends TextView {

    public HeaderCell(Context context) {
        super(context);
        setTextSize(15);
        setTextColor(0xff3a8ccf);
        setPadding(40, 30, 40, 10);
    }
}
