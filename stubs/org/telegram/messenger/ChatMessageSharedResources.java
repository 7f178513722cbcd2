package org.telegram.messenger;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Stand-in for the host client's shared chat drawables: the location pin and the live-location
 * avatar badge, plain shapes in the location colour.
 */
public class ChatMessageSharedResources {

    public final Drawable avatarLiveLocation;
    public final Drawable redLocationIcon;

    public ChatMessageSharedResources(Context context) {
        avatarLiveLocation = shape(GradientDrawable.OVAL, 0xFFFFFFFF, AndroidUtilities.dp(62));
        redLocationIcon = shape(GradientDrawable.OVAL, 0xFFE53935, AndroidUtilities.dp(30));
    }

    private static Drawable shape(int kind, int color, int size) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(kind);
        drawable.setColor(color);
        drawable.setSize(size, size);
        return drawable;
    }
}
