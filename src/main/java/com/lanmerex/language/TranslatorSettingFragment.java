package com.lanmerex.language;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lanmerex.config.AppConfig;
import com.lanmerex.config.data.SupportTranslator;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.RadioCell;

/**
 * Picks the translator of one kind ("type" 0 messages, 1 pre-translation, 2 AI correction) from
 * those the app config offers.
 */
public class TranslatorSettingFragment extends BaseFragment {

    private final int type;

    public TranslatorSettingFragment(Bundle args) {
        super(args);
        type = args.getInt("type");
    }

    /** Whether the app config offers any translator of that type. */
    public static boolean isAvailable(int type) {
        return !translators(type).isEmpty();
    }

    static List<SupportTranslator> translators(int type) {
        AppConfig.TranslatorConf conf = AppConfig.Companion.getInstance().getTranslatorConf();
        List<SupportTranslator> list = conf == null ? null : type == 1 ? conf.getSenderTranslators() : type == 2 ? conf.getCorrectTranslators() : conf.getMessageTranslators();
        return list == null ? Collections.emptyList() : list;
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle(LocaleController.getString("Translator", R.string.Translator));
        TranslateServer server = TranslateServer.getInstance();
        Integer current = type == 1 ? server.getPreTranslatorId() : type == 2 ? server.getAiTranslatorId() : server.getTranslatorId();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (SupportTranslator translator : translators(type)) {
            RadioCell cell = new RadioCell(context);
            cell.setText(translator.getDisplay());
            cell.setChecked(Objects.equals(current, translator.getId()));
            cell.setOnClickListener(v -> {
                server.setTranslatorId(type, translator.getId());
                getNotificationCenter().postNotificationName(type == 1 ? NotificationCenter.preTranslatorChange : type == 2 ? NotificationCenter.aiTranslatorChange : NotificationCenter.translatorChange);
                finishFragment();
            });
            list.addView(cell);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        return fragmentView = scroll;
    }
}
