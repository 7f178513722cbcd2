package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's placeholder avatar: a circle in a colour picked by the id, with
 * the name's first letter.
 */
public class AvatarDrawable extends Drawable {

    private static final int[] COLORS = {0xFFE56555, 0xFFF28C48, 0xFF8E85EE, 0xFF76C84D, 0xFF5FBED5, 0xFF549CDD, 0xFFF2749A};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String letter = "";
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(radius);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(letter, bounds.exactCenterX(), bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    public void setInfo(long id, String firstName, String lastName) {
        paint.setColor(COLORS[(int) (Math.abs(id) % COLORS.length)]);
        String name = firstName != null && !firstName.isEmpty() ? firstName : lastName;
        letter = name == null || name.isEmpty() ? "" : name.substring(0, name.offsetByCodePoints(0, 1)).toUpperCase();
        invalidateSelf();
    }

    public void setInfo(TLRPC.Chat chat) {
        if (chat != null) setInfo(chat.id, chat.title, null);
    }

    public void setInfo(TLRPC.User user) {
        if (user != null) setInfo(user.id, user.first_name, user.last_name);
    }

    public AvatarDrawable() {
    }

    public AvatarDrawable(TLRPC.User user) {
        setInfo(user);
    }

    public void setInfo(int currentAccount, TLRPC.User user) {
        setInfo(user);
    }

    /** The letter's size; drawing fits it to the disc. */
    public void setTextSize(int size) {
        textPaint.setTextSize(size);
    }
}
