package org.telegram.ui.Components;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;

/**
 * Stand-in for the host client's layout-params helper: sizes and margins in dp.
 */
public class LayoutHelper {

    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    public static FrameLayout.LayoutParams createFrame(float width, float height) {
        return createFrame(width, height, Gravity.TOP | Gravity.LEFT);
    }

    public static FrameLayout.LayoutParams createFrame(float width, float height, int gravity) {
        return createFrame(width, height, gravity, 0, 0, 0, 0);
    }

    public static FrameLayout.LayoutParams createFrame(float width, float height, int gravity, float left, float top, float right, float bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size(width), size(height), gravity);
        params.setMargins(AndroidUtilities.dp(left), AndroidUtilities.dp(top), AndroidUtilities.dp(right), AndroidUtilities.dp(bottom));
        return params;
    }

    public static LinearLayout.LayoutParams createLinear(float width, float height) {
        return createLinear(width, height, -1, 0, 0, 0, 0);
    }

    public static LinearLayout.LayoutParams createLinear(float width, float height, float left, float top, float right, float bottom) {
        return createLinear(width, height, -1, left, top, right, bottom);
    }

    public static LinearLayout.LayoutParams createLinear(float width, float height, int gravity, float left, float top, float right, float bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size(width), size(height));
        params.gravity = gravity;
        params.setMargins(AndroidUtilities.dp(left), AndroidUtilities.dp(top), AndroidUtilities.dp(right), AndroidUtilities.dp(bottom));
        return params;
    }

    public static LinearLayout.LayoutParams createLinearWeight(float width, float height, float weight) {
        return new LinearLayout.LayoutParams(size(width), size(height), weight);
    }

    private static int size(float size) {
        return size < 0 ? (int) size : AndroidUtilities.dp(size);
    }

    public static FrameLayout.LayoutParams createFrame(int width, float height) {
        return new FrameLayout.LayoutParams(size(width), size(height));
    }

    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(size(width), size(height), gravity);
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height) {
        return new LinearLayout.LayoutParams(size(width), size(height));
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, float weight) {
        return new LinearLayout.LayoutParams(size(width), size(height), weight);
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, float left, float top, float right, float bottom) {
        LinearLayout.LayoutParams params = createLinear(width, height);
        params.setMargins(AndroidUtilities.dp(left), AndroidUtilities.dp(top), AndroidUtilities.dp(right), AndroidUtilities.dp(bottom));
        return params;
    }

    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        return createFrame((float) width, height, gravity, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    /** Linear params with a weight and margins in dp. */
    public static LinearLayout.LayoutParams createLinear(int width, int height, float weight, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        LinearLayout.LayoutParams params = createLinear(width, height, weight);
        params.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin), AndroidUtilities.dp(rightMargin), AndroidUtilities.dp(bottomMargin));
        return params;
    }

    /** Frame params with start and end margins in dp, mirrored for right-to-left layouts. */
    public static FrameLayout.LayoutParams createFrameSE(int width, float height, int gravity, float start, float top, float end, float bottom) {
        FrameLayout.LayoutParams params = createFrame(width, height, gravity, start, top, end, bottom);
        params.setMarginStart(AndroidUtilities.dp(start));
        params.setMarginEnd(AndroidUtilities.dp(end));
        return params;
    }

    /** Linear params with a gravity and margins in dp. */
    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        return createLinear((float) width, (float) height, gravity, (float) leftMargin, (float) topMargin, (float) rightMargin, (float) bottomMargin);
    }
}
