package org.telegram.messenger;

import android.graphics.Paint;

/**
 * Stand-in for the host client's emoji: the system font draws emoji itself, so the text is kept
 * as it is.
 */
public class Emoji {

    public static CharSequence replaceEmoji(CharSequence text, Paint.FontMetricsInt fontMetrics, boolean createNew) {
        return text;
    }
}
