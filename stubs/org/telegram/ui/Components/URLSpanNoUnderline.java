package org.telegram.ui.Components;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * Stand-in for the host client's link span: a URL link drawn without an underline.
 */
public class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
    }
}
