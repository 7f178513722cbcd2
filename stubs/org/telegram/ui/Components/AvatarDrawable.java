package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's letter avatar: a coloured disc chosen by the user's or chat's id.
 */
public class AvatarDrawable extends Drawable {

    private static final int[] COLORS = {0xFFE56555, 0xFFF28C48, 0xFF8E85EE, 0xFF76C84D, 0xFF5FBED5, 0xFF549CDD, 0xFFF2749A};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public long id;

    @Override
    public void draw(Canvas canvas) {
        canvas.drawOval(getBounds().left, getBounds().top, getBounds().right, getBounds().bottom, paint);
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

    public void setInfo(TLRPC.Chat chat) {
        setId(chat == null ? 0 : chat.id);
    }

    public void setInfo(TLRPC.User user) {
        setId(user == null ? 0 : user.id);
    }

    private void setId(long id) {
        this.id = id;
        paint.setColor(COLORS[(int) Math.abs(id % COLORS.length)]);
        invalidateSelf();
    }
}
