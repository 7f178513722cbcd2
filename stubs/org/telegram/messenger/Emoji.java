package org.telegram.messenger;

import android.graphics.Paint;
import java.util.ArrayList;

/**
 * Stand-in for the host client's emoji: the system font draws emoji itself, so the text is kept
 * as it is.
 */
public class Emoji {

    public static CharSequence replaceEmoji(CharSequence text, Paint.FontMetricsInt fontMetrics, boolean createNew) {
        return text;
    }

    public static class EmojiSpanRange {
        public int end;
        public int start;

        EmojiSpanRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    private static boolean isPart(int cp) {
        return cp == 0x200d || (cp >= 0xfe00 && cp <= 0xfe0f) || (cp >= 0x1f3fb && cp <= 0x1f3ff);
    }

    public static ArrayList<EmojiSpanRange> parseEmojis(CharSequence text) {
        ArrayList<EmojiSpanRange> ranges = new ArrayList<>();
        String s = text.toString();
        int i = 0;
        while (i < s.length()) {
            int cp = s.codePointAt(i);
            if (Character.getType(cp) == Character.OTHER_SYMBOL && cp > 0xff) {
                int start = i;
                i += Character.charCount(cp);
                while (i < s.length()) {
                    int next = s.codePointAt(i);
                    if (isPart(next)) {
                        i += Character.charCount(next);
                        if (next == 0x200d && i < s.length()) {
                            i += Character.charCount(s.codePointAt(i));
                        }
                    } else {
                        break;
                    }
                }
                ranges.add(new EmojiSpanRange(start, i));
            } else {
                i += Character.charCount(cp);
            }
        }
        return ranges;
    }

    public static CharSequence replaceEmoji(CharSequence text, Paint.FontMetricsInt fontMetrics, int size, boolean createNew) {
        return replaceEmoji(text, fontMetrics, createNew);
    }
}
