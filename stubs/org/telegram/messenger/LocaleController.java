package org.telegram.messenger;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

/**
 * Stand-in for the host client's string lookup: the app's string resource by id, formatted, and
 * the layout direction.
 */
public class LocaleController {

    private static final LocaleController instance = new LocaleController();

    public static boolean isRTL;

    /** The language in use, told by the app's configuration. */
    public LocaleInfo currentLocaleInfo = new LocaleInfo();

    public static SpannableStringBuilder formatSpannable(int res, Object... args) {
        String format = getString(res);
        SpannableStringBuilder result = new SpannableStringBuilder(format);
        for (int i = args.length - 1; i >= 0; i--) {
            String placeholder = "%" + (i + 1) + "$s";
            int index = TextUtils.indexOf(result, placeholder);
            if (index >= 0) {
                Object arg = args[i];
                result.replace(index, index + placeholder.length(), arg instanceof CharSequence ? (CharSequence) arg : String.valueOf(arg));
            }
        }
        return result;
    }

    public static String formatString(int res, Object... args) {
        return String.format(getString(res), args);
    }

    /** The current locale info follows the app's configuration, as the host's follows the user's choice. */
    public static LocaleController getInstance() {
        instance.currentLocaleInfo.shortName = ApplicationLoader.applicationContext.getResources().getConfiguration().getLocales().get(0).getLanguage();
        return instance;
    }

    public static String getString(int res) {
        return ApplicationLoader.applicationContext.getString(res);
    }

    public static String getString(String key, int res) {
        return ApplicationLoader.applicationContext.getString(res);
    }

    public static String formatString(String key, int res, Object... args) {
        return formatString(res, args);
    }

    public static class LocaleInfo {
        public String shortName;
    }
}
