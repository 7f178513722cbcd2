package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

/**
 * Stand-in for the host client's round check box: a filled disc with a white ring when checked,
 * scaled by the check scale; the ring is as thick as the inner radius difference.
 */
public class GroupCreateCheckBox extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private float checkScale = 1f;
    private int innerRadDiff;

    public GroupCreateCheckBox(Context context) {
        super(context);
        updateColors();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!checked) return;
        float radius = Math.min(getWidth(), getHeight()) / 2f * checkScale;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setColor(Theme.getColor(Theme.key_chats_unreadCounter));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - innerRadDiff, paint);
    }

    public void setCheckScale(float value) {
        checkScale = value;
        invalidate();
    }

    public void setChecked(boolean checked, boolean animated) {
        this.checked = checked;
        invalidate();
    }

    public void setInnerRadDiff(int value) {
        innerRadDiff = value;
        invalidate();
    }

    public void updateColors() {
        invalidate();
    }
}
