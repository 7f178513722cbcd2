package org.telegram.ui.ActionBar;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;

/**
 * Stand-in for the host client's theme: the resources-provider type, the default day colours of
 * the keys the code reads, and selector drawables.
 */
public class Theme {

    private static final int[] colors = {0xff527da3, 0xffffffff, 0x33ffffff, 0xff50a8eb, 0xff439bd8, 0xffffffff, 0x0f000000, 0xffcf3030, 0xfff0f0f0, 0xffffffff, 0xff222222, 0xff3a8ccf, 0xff8a8a8a, 0xff82868a, 0xff26972c, 0xffa8a8a8};
    public static final int key_actionBarDefault = 0;
    public static final int key_actionBarDefaultIcon = 1;
    public static final int key_actionBarDefaultSelector = 2;
    public static final int key_featuredStickers_addButton = 3;
    public static final int key_featuredStickers_addButtonPressed = 4;
    public static final int key_featuredStickers_buttonText = 5;
    public static final int key_listSelector = 6;
    public static final int key_text_RedRegular = 7;
    public static final int key_windowBackgroundGray = 8;
    public static final int key_windowBackgroundWhite = 9;
    public static final int key_windowBackgroundWhiteBlackText = 10;
    public static final int key_windowBackgroundWhiteBlueText = 11;
    public static final int key_windowBackgroundWhiteGrayText = 12;
    public static final int key_windowBackgroundWhiteGrayText2 = 13;
    public static final int key_windowBackgroundWhiteGreenText = 14;
    public static final int key_windowBackgroundWhiteHintText = 15;

    public static Drawable createSelectorDrawable(int color) {
        return createSelectorDrawable(color, 1);
    }

    public static Drawable createSelectorDrawable(int color, int maskType) {
        return new RippleDrawable(ColorStateList.valueOf(color), null, new ColorDrawable(0xffffffff));
    }

    public static Drawable createSelectorWithBackgroundDrawable(int backgroundColor, int color) {
        return new RippleDrawable(ColorStateList.valueOf(color), new ColorDrawable(backgroundColor), new ColorDrawable(0xffffffff));
    }

    public static Drawable createSimpleSelectorRoundRectDrawable(int radius, int defaultColor, int pressedColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        shape.setColor(defaultColor);
        return new RippleDrawable(ColorStateList.valueOf(pressedColor), shape, null);
    }

    public static int getColor(int key) {
        return colors[key];
    }

    public interface ResourcesProvider {
    }
}
