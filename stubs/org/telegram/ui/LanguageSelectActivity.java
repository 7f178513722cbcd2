package org.telegram.ui;

import org.telegram.messenger.MessagesController;

/**
 * Stand-in for the host client's language screen: its auto-translate setting, kept in the main
 * settings.
 */
public class LanguageSelectActivity {

    public static boolean getAutoTranslate() {
        return MessagesController.getGlobalMainSettings().getBoolean("auto_translate", false);
    }

    public static void setAutoTranslate(boolean value) {
        MessagesController.getGlobalMainSettings().edit().putBoolean("auto_translate", value).apply();
    }
}
