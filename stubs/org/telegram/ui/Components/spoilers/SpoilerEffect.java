package org.telegram.ui.Components.spoilers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.text.Layout;
import android.text.Spanned;
import android.view.View;

import java.util.List;
import java.util.Stack;

import org.telegram.ui.Components.TextStyleSpan;

/**
 * Stand-in for the host client's spoiler: dots covering each line of a spoilered text span.
 */
public class SpoilerEffect extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean suppressUpdates;

    /** One spoiler per line of each spoilered span of the layout, reusing the pool's. */
    public static void addSpoilers(View view, Layout layout, Stack<SpoilerEffect> pool, List<SpoilerEffect> spoilers) {
        if (layout == null || !(layout.getText() instanceof Spanned)) return;
        Spanned text = (Spanned) layout.getText();
        for (TextStyleSpan span : text.getSpans(0, text.length(), TextStyleSpan.class)) {
            if (!span.isSpoiler()) continue;
            int start = text.getSpanStart(span), end = text.getSpanEnd(span);
            for (int line = layout.getLineForOffset(start); line <= layout.getLineForOffset(end); line++) {
                SpoilerEffect spoiler = pool == null || pool.isEmpty() ? new SpoilerEffect() : pool.pop();
                int left = (int) layout.getPrimaryHorizontal(Math.max(start, layout.getLineStart(line)));
                int right = (int) (line == layout.getLineForOffset(end) ? layout.getPrimaryHorizontal(end) : layout.getLineRight(line));
                spoiler.setBounds(Math.min(left, right), layout.getLineTop(line), Math.max(left, right), layout.getLineBottom(line));
                spoilers.add(spoiler);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        for (int x = bounds.left + 2; x < bounds.right; x += 5) {
            for (int y = bounds.top + 2 + (x / 5) % 3; y < bounds.bottom; y += 5) {
                canvas.drawCircle(x, y, 1, paint);
            }
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    public void setSuppressUpdates(boolean suppress) {
        suppressUpdates = suppress;
    }
}
