package org.telegram.ui.Cells;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the host client's cell base: placing a drawable at its own size.
 */
public class BaseCell {

    public static void setDrawableBounds(Drawable drawable, int x, int y) {
        drawable.setBounds(x, y, x + drawable.getIntrinsicWidth(), y + drawable.getIntrinsicHeight());
    }
}
