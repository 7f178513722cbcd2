package org.telegram.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * Stand-in for the host client's check box row: a box and its label; the row's click listener
 * decides the state.
 */
public class CheckBoxCell extends FrameLayout {

    private final CheckBox checkBox;
    private final TextView textView;

    public CheckBoxCell(Context context, int type, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        checkBox = new CheckBox(context);
        checkBox.setClickable(false);
        addView(checkBox, new LayoutParams(AndroidUtilities.dp(24), AndroidUtilities.dp(24), Gravity.LEFT | Gravity.TOP));
        textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack, resourcesProvider));
        textView.setSingleLine(true);
        addView(textView, new LayoutParams(-1, -2, Gravity.CENTER_VERTICAL));
        ((LayoutParams) textView.getLayoutParams()).leftMargin = AndroidUtilities.dp(40);
    }

    public FrameLayout getCheckBoxView() {
        FrameLayout holder = new FrameLayout(getContext());
        holder.setLayoutParams(checkBox.getLayoutParams());
        return holder;
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean checked, boolean animated) {
        checkBox.setChecked(checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        checkBox.setEnabled(enabled);
        textView.setAlpha(enabled ? 1f : .5f);
    }

    public void setMultiline(boolean multiline) {
        textView.setSingleLine(!multiline);
    }

    public void setText(CharSequence text, String value, boolean checked, boolean divider) {
        textView.setText(text);
        checkBox.setChecked(checked);
    }
}
