package org.telegram.ui.ActionBar;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.content.res.ColorStateList;

/**
 * Stand-in for the host client's theme: the day theme's colours by key, the resources-provider
 * type, and the drawables the code builds from colours.
 */
public class Theme {

    public interface Colorable {
        void updateColors();
    }

    public interface ResourcesProvider {
    }

    private static final int[] colors = {
            0xff676a6f, 0x0F000000, 0xff527da3, 0xffffffff, 0xffffffff, 0x88ffffff, 0x33ffffff,
            0xffffffff, 0xff222222, 0xff676a6f, 0xFFE56555, 0xffffffff, 0xff72b5e8, 0xff65abe0,
            0xFF4C9DE0, 0xffffffff, 0xffeff8fe, 0xFF2678B6, 0xFFFFFFFF, 0xFF3A8BDB, 0xFF444444,
            0xff000000, 0xff222222, 0xff00a60e, 0xff4ecc5e, 0xFF33A8E6, 0xffffffff, 0xFFFFFFFF,
            0x0f000000, 0xFF98A0A7, 0xFF222222, 0xFF979797, 0xFF5BB0F4, 0xffd9d9d9, 0xFF4CA3EE,
            0xff439bd8, 0xffffffff, 0xfff5f5f5, 0xff8d9197, 0x0F000000, 0xffb3b3b3, 0xff37a9f0,
            0xFF52ADE9, 0xFFCC2929, 0xFFE56555, 0xFF0098EA, 0x40FFFFFF, 0xFFF0F0F0, 0xFFFFFFFF,
            0xFF222222, 0xff1e88d3, 0xff3e88f7, 0xFF3A8CCF, 0xff3a95d5, 0xff3e88f7, 0xff8a8a8a,
            0xFF838C96, 0xFF82868A, 0xff999999, 0xff26972c, 0xFFA8A8A8, 0xFFDBDBDB, 0xFF37A9F0};
    public static final int key_actionBarActionModeDefaultIcon = 0;
    public static final int key_actionBarActionModeDefaultSelector = 1;
    public static final int key_actionBarDefault = 2;
    public static final int key_actionBarDefaultIcon = 3;
    public static final int key_actionBarDefaultSearch = 4;
    public static final int key_actionBarDefaultSearchPlaceholder = 5;
    public static final int key_actionBarDefaultSelector = 6;
    public static final int key_actionBarDefaultSubmenuBackground = 7;
    public static final int key_actionBarDefaultSubmenuItem = 8;
    public static final int key_actionBarDefaultSubmenuItemIcon = 9;
    public static final int key_avatar_backgroundRed = 10;
    public static final int key_avatar_text = 11;
    public static final int key_chat_inLoader = 12;
    public static final int key_chat_inLoaderSelected = 13;
    public static final int key_chat_inLocationIcon = 14;
    public static final int key_chat_inMediaIcon = 15;
    public static final int key_chat_inMediaIconSelected = 16;
    public static final int key_chat_messageLinkOut = 17;
    public static final int key_chat_messagePanelBackground = 18;
    public static final int key_chat_outLocationIcon = 19;
    public static final int key_chats_menuItemText = 20;
    public static final int key_chats_message = 21;
    public static final int key_chats_name = 22;
    public static final int key_chats_secretName = 23;
    public static final int key_chats_unreadCounter = 24;
    public static final int key_chats_verifiedBackground = 25;
    public static final int key_chats_verifiedCheck = 26;
    public static final int key_dialogBackground = 27;
    public static final int key_dialogButtonSelector = 28;
    public static final int key_dialogSearchHint = 29;
    public static final int key_dialogTextBlack = 30;
    public static final int key_dialogTextHint = 31;
    public static final int key_dialogTopBackground = 32;
    public static final int key_divider = 33;
    public static final int key_featuredStickers_addButton = 34;
    public static final int key_featuredStickers_addButtonPressed = 35;
    public static final int key_featuredStickers_buttonText = 36;
    public static final int key_graySection = 37;
    public static final int key_graySectionText = 38;
    public static final int key_listSelector = 39;
    public static final int key_radioBackground = 40;
    public static final int key_radioBackgroundChecked = 41;
    public static final int key_switchTrackChecked = 42;
    public static final int key_text_RedBold = 43;
    public static final int key_text_RedRegular = 44;
    public static final int key_wallet_inputCurrency = 45;
    public static final int key_wallet_out_commentBorder = 46;
    public static final int key_windowBackgroundGray = 47;
    public static final int key_windowBackgroundWhite = 48;
    public static final int key_windowBackgroundWhiteBlackText = 49;
    public static final int key_windowBackgroundWhiteBlueButton = 50;
    public static final int key_windowBackgroundWhiteBlueHeader = 51;
    public static final int key_windowBackgroundWhiteBlueText = 52;
    public static final int key_windowBackgroundWhiteBlueText2 = 53;
    public static final int key_windowBackgroundWhiteBlueText3 = 54;
    public static final int key_windowBackgroundWhiteGrayIcon = 55;
    public static final int key_windowBackgroundWhiteGrayText = 56;
    public static final int key_windowBackgroundWhiteGrayText2 = 57;
    public static final int key_windowBackgroundWhiteGrayText3 = 58;
    public static final int key_windowBackgroundWhiteGreenText = 59;
    public static final int key_windowBackgroundWhiteHintText = 60;
    public static final int key_windowBackgroundWhiteInputField = 61;
    public static final int key_windowBackgroundWhiteInputFieldActivated = 62;
    /** The verified badge: a disc in the verified colour and a white mark on it. */
    public static Drawable dialogs_verifiedCheckDrawable = createRoundRectDrawable(0, 0xFFFFFFFF);
    public static Drawable dialogs_verifiedDrawable = createRoundRectDrawable(1000, 0xFF33A8E6);
    public static Paint dividerPaint = new Paint();

    static {
        dividerPaint.setColor(0xFFD9D9D9);
    }

    public static Drawable createRoundRectDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static Drawable createSelectorDrawable(int color) {
        return new RippleDrawable(ColorStateList.valueOf(color), null, new ColorDrawable(Color.WHITE));
    }

    public static int getColor(int key) {
        return colors[key];
    }

    public static int getColor(int key, ResourcesProvider resourcesProvider) {
        return colors[key];
    }

    public static int multAlpha(int color, float multiply) {
        return Color.argb(Math.round(Color.alpha(color) * multiply), Color.red(color), Color.green(color), Color.blue(color));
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


    /** The day theme is the one theme here. */
    public static boolean isCurrentThemeDark() {
        return false;
    }

    /** The colour drawn over the background, its alpha blended in. */
    public static int blendOver(int background, int color) {
        float a = Color.alpha(color) / 255f;
        return Color.argb(Math.max(Color.alpha(background), Color.alpha(color)),
            Math.round(Color.red(background) * (1 - a) + Color.red(color) * a),
            Math.round(Color.green(background) * (1 - a) + Color.green(color) * a),
            Math.round(Color.blue(background) * (1 - a) + Color.blue(color) * a));
    }

    public static Drawable createCircleDrawable(int size, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setSize(size, size);
        drawable.setColor(color);
        return drawable;
    }

    /** A rounded background of one colour, showing the other when pressed (radii in dp). */
    public static Drawable createRadSelectorDrawable(int color, int pressedColor, int topRad, int bottomRad) {
        GradientDrawable shape = new GradientDrawable();
        float top = org.telegram.messenger.AndroidUtilities.dp(topRad), bottom = org.telegram.messenger.AndroidUtilities.dp(bottomRad);
        shape.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
        shape.setColor(color);
        return new RippleDrawable(ColorStateList.valueOf(pressedColor), shape, null);
    }

    public static Drawable createSelectorDrawable(int color, int maskType, int radius) {
        return createSimpleSelectorRoundRectDrawable(radius, 0, color);
    }
    /** The unread badge of the account rows. */
    public static Paint dialogs_countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        dialogs_countPaint.setColor(0xFF4ECC5E);
    }

    /** A theme of the list: its name and whether it is dark. */
    public static class ThemeInfo {
        public String name;
        private final boolean dark;

        public ThemeInfo(String name, boolean dark) {
            this.name = name;
            this.dark = dark;
        }

        public String getKey() {
            return name;
        }

        public boolean isDark() {
            return dark;
        }
    }

    /** The built-in themes by name; the first is in use until another is applied. */
    private static final java.util.LinkedHashMap<String, ThemeInfo> themesDict = new java.util.LinkedHashMap<>();
    private static ThemeInfo currentTheme;

    static {
        for (String name : new String[]{"Blue", "Dark Blue", "Arctic Blue", "Day", "Night"}) {
            themesDict.put(name, new ThemeInfo(name, name.equals("Dark Blue") || name.equals("Night")));
        }
        currentTheme = themesDict.get("Blue");
    }

    public static ThemeInfo getTheme(String key) {
        return themesDict.get(key);
    }

    public static ThemeInfo getActiveTheme() {
        return currentTheme;
    }

    /** Puts the theme in use and keeps a dark one as the last dark theme (themeconfig). */
    public static void applyTheme(ThemeInfo themeInfo) {
        if (themeInfo == null) return;
        currentTheme = themeInfo;
        android.content.SharedPreferences.Editor editor = org.telegram.messenger.ApplicationLoader.applicationContext.getSharedPreferences("themeconfig", android.content.Context.MODE_PRIVATE).edit();
        editor.putString("theme", themeInfo.getKey());
        if (themeInfo.isDark()) editor.putString("lastDarkTheme", themeInfo.getKey());
        editor.apply();
    }

    /** Avatar placeholders tinted by key_avatar_text. */
    public static Drawable[] avatarDrawables = new Drawable[]{createCircleDrawable(40, 0xFF8E8E93)};
    public static Paint dialogs_nameEncryptedPaint[] = new Paint[]{new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG)};
    public static Paint dialogs_namePaint[] = new Paint[]{new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG)};
    public static Paint dialogs_offlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Paint dialogs_onlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Paint dialogs_searchNameEncryptedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Paint dialogs_searchNamePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
}
