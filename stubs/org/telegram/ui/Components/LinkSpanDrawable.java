package org.telegram.ui.Components;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;

/**
 * Stand-in for the host client's link highlights: a text view whose clickable spans react to taps.
 */
public class LinkSpanDrawable {

    public static class LinksTextView extends TextView {
        public LinksTextView(Context context, Theme.ResourcesProvider resourcesProvider) {
            super(context);
            setMovementMethod(LinkMovementMethod.getInstance());
        }

        private boolean enableDrawOffset = true;
        private OnLinkPress onLinkPress;

        public LinksTextView(Context context) {
            this(context, null);
        }

        public interface OnLinkPress {
            void run(ClickableSpan span);
        }

        public void setEnableDrawOffset(boolean enable) {
            enableDrawOffset = enable;
        }

        /**
         * A tap on a link goes to listener instead of the link itself. The text is then kept
         * static, so max lines and ellipsis apply to it.
         */
        public void setOnLinkPressListener(OnLinkPress listener) {
            onLinkPress = listener;
            setMovementMethod(null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (onLinkPress != null && getText() instanceof Spanned && getLayout() != null) {
                Layout layout = getLayout();
                int line = layout.getLineForVertical((int) event.getY() - getTotalPaddingTop() + getScrollY());
                int offset = layout.getOffsetForHorizontal(line, event.getX() - getTotalPaddingLeft() + getScrollX());
                ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
                if (spans.length > 0) {
                    if (event.getAction() == MotionEvent.ACTION_UP) onLinkPress.run(spans[0]);
                    return true;
                }
            }
            return super.onTouchEvent(event);
        }
    }
}
