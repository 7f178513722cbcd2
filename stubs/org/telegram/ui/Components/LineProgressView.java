package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the host client's thin progress line, placed from layouts: a horizontal progress bar.
 */
public class LineProgressView extends ProgressBar {

    public LineProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
