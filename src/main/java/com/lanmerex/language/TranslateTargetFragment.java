package com.lanmerex.language;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.RadioCell;

/**
 * Picks the language texts are translated into: of pre-translation ("type" 1) or of messages.
 */
public class TranslateTargetFragment extends BaseFragment {

    private final int type;

    public TranslateTargetFragment() {
        type = 0;
    }

    public TranslateTargetFragment(Bundle args) {
        super(args);
        type = args.getInt("type");
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle(LocaleController.getString("TranslateTo", R.string.TranslateTo));
        TranslateServer server = TranslateServer.getInstance();
        String current = type == 1 ? server.getPreToLanguage() : TranslateServer.getToLanguage();
        TreeMap<String, String> languages = new TreeMap<>();
        for (Locale locale : Locale.getAvailableLocales()) {
            if (!locale.getLanguage().isEmpty()) languages.put(locale.getDisplayLanguage(), locale.getLanguage());
        }
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (Map.Entry<String, String> language : languages.entrySet()) {
            RadioCell cell = new RadioCell(context);
            cell.setText(language.getKey());
            cell.setChecked(language.getValue().equals(current));
            cell.setOnClickListener(v -> {
                server.setToLanguage(type, language.getValue());
                finishFragment();
            });
            list.addView(cell);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        return fragmentView = scroll;
    }
}
