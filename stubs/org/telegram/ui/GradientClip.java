package org.telegram.ui;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Stand-in for the host client's edge fade: erases what is drawn under the rect with a gradient
 * from the given side (0 left, 1 top, 2 right, 3 bottom).
 */
public class GradientClip {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GradientClip() {
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void draw(Canvas canvas, RectF rect, int side, float alpha) {
        int a = (int) (0xFF * alpha) << 24;
        float x0 = side == 2 ? rect.right : rect.left, y0 = side == 3 ? rect.bottom : rect.top;
        float x1 = side == 0 ? rect.right : side == 2 ? rect.left : x0, y1 = side == 1 ? rect.bottom : side == 3 ? rect.top : y0;
        paint.setShader(new LinearGradient(x0, y0, x1, y1, a, 0, Shader.TileMode.CLAMP));
        canvas.drawRect(rect, paint);
    }
}
