package com.lanmerex.language;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.RadioCell;

/**
 * How a message translated from its menu shows: with its original text above, or the translation
 * alone.
 */
public class MessageTranslateDisplayFragment extends BaseFragment {

    @Override
    public View createView(Context context) {
        actionBar.setTitle(LocaleController.getString("TranslateDisplay", R.string.TranslateDisplay));
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        boolean showOriginal = TranslateServer.getInstance().isShowOriginal();
        String[] names = {LocaleController.getString("TranslateDisplayWithOriginal", R.string.TranslateDisplayWithOriginal), LocaleController.getString("TranslateDisplayOnly", R.string.TranslateDisplayOnly)};
        for (int i = 0; i < names.length; i++) {
            boolean show = i == 0;
            RadioCell cell = new RadioCell(context);
            cell.setText(names[i]);
            cell.setChecked(show == showOriginal);
            cell.setOnClickListener(v -> {
                TranslateServer.getInstance().setShowOriginal(show);
                finishFragment();
            });
            list.addView(cell);
        }
        return fragmentView = list;
    }
}
