package org.telegram.ui.Components;

import android.view.View;

/**
 * Stand-in for the host client's accessibility delegate of a 0..1 seek bar.
 */
public abstract class FloatSeekBarAccessibilityDelegate extends View.AccessibilityDelegate {

    protected abstract float getProgress();

    protected abstract void setProgress(float progress);
}
