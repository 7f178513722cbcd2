package org.telegram.ui.Components;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Stand-in for the host client's text style span: a run of style flags, here only the spoiler.
 */
public class TextStyleSpan extends MetricAffectingSpan {

    public static class TextStyleRun {
        public int flags;
    }

    public static final int FLAG_STYLE_SPOILER = 256;

    private final TextStyleRun style;

    public TextStyleSpan(TextStyleRun style) {
        this.style = style;
    }

    public boolean isSpoiler() {
        return (style.flags & FLAG_STYLE_SPOILER) != 0;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Spoilered glyphs are hidden; the spoiler effect draws over them.
        if (isSpoiler()) paint.setAlpha(0);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
    }
}
