package org.telegram.ui.Components;

import android.graphics.Path;
import android.text.Layout;

/**
 * Stand-in for the host client's text-outline path: the rectangles a text layout adds to it,
 * shifted to where the layout is drawn.
 */
public class LinkPath extends Path {

    private float xOffset, yOffset;

    public void setCurrentLayout(Layout layout, int start, float xOffset, float yOffset) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public void addRect(float left, float top, float right, float bottom, Direction dir) {
        super.addRect(left + xOffset, top + yOffset, right + xOffset, bottom + yOffset, dir);
    }
}
