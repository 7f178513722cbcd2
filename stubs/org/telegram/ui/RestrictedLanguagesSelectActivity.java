package org.telegram.ui;

import java.util.HashSet;

import org.telegram.messenger.MessagesController;

/**
 * Stand-in for the host client's "do not translate" language picker: the languages chosen there,
 * kept in the main settings.
 */
public class RestrictedLanguagesSelectActivity {

    public static HashSet<String> getRestrictedLanguages() {
        return new HashSet<>(MessagesController.getGlobalMainSettings().getStringSet("translate_button_restricted_languages", new HashSet<>()));
    }
}
