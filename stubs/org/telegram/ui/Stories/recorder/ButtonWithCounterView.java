package org.telegram.ui.Stories.recorder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;

/**
 * Stand-in for the host client's main button: a coloured button with a text, dimmed while
 * disabled; while loading it shows "Loading…" instead of its text.
 */
public class ButtonWithCounterView extends FrameLayout {

    private final GradientDrawable background = new GradientDrawable();
    private boolean loading;
    private CharSequence text;
    private final TextView textView;

    public ButtonWithCounterView(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTypeface(AndroidUtilities.bold());
        textView.setTextColor(0xFFFFFFFF);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        background.setCornerRadius(AndroidUtilities.dp(8));
        setColor(Theme.getColor(Theme.key_featuredStickers_addButton, resourcesProvider));
        setBackground(background);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setColor(int color) {
        background.setColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : .5f);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        textView.setText(loading ? LocaleController.getString(R.string.Loading) : text);
    }

    public ButtonWithCounterView setRound() {
        background.setCornerRadius(AndroidUtilities.dp(22));
        return this;
    }

    public void setText(CharSequence text) {
        this.text = text;
        if (!loading) textView.setText(text);
    }

    public void setText(CharSequence text, boolean animated) {
        setText(text);
    }
}
