package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import org.telegram.messenger.AndroidUtilities;

/**
 * Stand-in for the host client's drawn text: a text laid out with a paint, on one line or
 * wrapped to a width, drawn at a point in a colour.
 */
public class Text {

    private Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
    private Layout layout;
    private int maxLines = 1;
    private float maxWidth = 9999;
    public final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private CharSequence text;

    public Text(CharSequence text, float textSizeDp) {
        this(text, textSizeDp, null);
    }

    public Text(CharSequence text, float textSizeDp, Typeface typeface) {
        paint.setTextSize(AndroidUtilities.dpf2(textSizeDp));
        paint.setTypeface(typeface);
        setText(text);
    }

    public Text align(Layout.Alignment align) {
        this.align = align;
        return setText(text);
    }

    public void draw(Canvas canvas, float x, float y, int color, float alpha) {
        paint.setColor(color);
        paint.setAlpha((int) (paint.getAlpha() * alpha));
        canvas.save();
        canvas.translate(x, y - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    public float getHeight() {
        return layout.getHeight();
    }

    public Layout getLayout() {
        return layout;
    }

    public float getWidth() {
        float width = 0;
        for (int i = 0; i < layout.getLineCount(); i++) width = Math.max(width, layout.getLineWidth(i));
        return width;
    }

    public Text multiline(int maxLines) {
        this.maxLines = maxLines;
        return setText(text);
    }

    public Text setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
        return setText(text);
    }

    public Text setText(CharSequence text) {
        this.text = text == null ? "" : text;
        int width = (int) Math.ceil(maxLines > 1 ? maxWidth : Math.min(maxWidth, paint.measureText(this.text, 0, this.text.length())));
        layout = StaticLayout.Builder.obtain(this.text, 0, this.text.length(), paint, Math.max(1, width))
                .setAlignment(align).setMaxLines(maxLines).setIncludePad(false).build();
        return this;
    }
}
