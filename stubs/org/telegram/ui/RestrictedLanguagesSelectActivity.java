package org.telegram.ui;

import java.util.HashSet;

import org.telegram.messenger.MessagesController;

/**
 * Stand-in for the host client's "do not translate" language picker: the languages chosen there,
 * kept in the main settings, ticked and unticked in a list of the device's languages.
 */
public class RestrictedLanguagesSelectActivity extends org.telegram.ui.ActionBar.BaseFragment {

    public static HashSet<String> getRestrictedLanguages() {
        return new HashSet<>(MessagesController.getGlobalMainSettings().getStringSet("translate_button_restricted_languages", new HashSet<>()));
    }

    @Override
    public android.view.View createView(android.content.Context context) {
        android.widget.LinearLayout list = new android.widget.LinearLayout(context);
        list.setOrientation(android.widget.LinearLayout.VERTICAL);
        java.util.TreeMap<String, String> languages = new java.util.TreeMap<>();
        for (java.util.Locale locale : java.util.Locale.getAvailableLocales()) {
            if (!locale.getLanguage().isEmpty()) languages.put(locale.getDisplayLanguage(), locale.getLanguage());
        }
        for (java.util.Map.Entry<String, String> language : languages.entrySet()) {
            android.widget.CheckBox box = new android.widget.CheckBox(context);
            box.setText(language.getKey());
            box.setChecked(getRestrictedLanguages().contains(language.getValue()));
            box.setOnCheckedChangeListener((view, checked) -> {
                HashSet<String> chosen = getRestrictedLanguages();
                if (checked) chosen.add(language.getValue()); else chosen.remove(language.getValue());
                MessagesController.getGlobalMainSettings().edit().putStringSet("translate_button_restricted_languages", chosen).apply();
            });
            list.addView(box);
        }
        android.widget.ScrollView scroll = new android.widget.ScrollView(context);
        scroll.addView(list);
        return fragmentView = scroll;
    }
}
