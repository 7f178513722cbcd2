package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host client's slider of options: one tappable label per option, the chosen
 * one selected; a tap selects it and reports its index to the callback.
 */
public class SlideChooseView extends LinearLayout {

    private Callback callback;
    private int selectedIndex;

    public SlideChooseView(Context context) {
        super(context);
    }

    public SlideChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The label of the option at index. */
    public String getOption(int index) {
        return ((TextView) getChildAt(index)).getText().toString();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Generic only so that a Kotlin call with null drawables takes the form below. */
    public <T extends String> void setOptions(int selected, T... options) {
        removeAllViews();
        for (int i = 0; i < options.length; i++) {
            TextView option = new TextView(getContext());
            option.setText(options[i]);
            option.setGravity(Gravity.CENTER);
            option.setTextColor(0xFF222222);
            int index = i;
            option.setOnClickListener(v -> {
                select(index);
                if (callback != null) {
                    callback.onOptionSelected(index);
                }
            });
            addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        select(selected);
    }

    /** The options with an icon each; the icons (null from the callers) are not drawn here. */
    public void setOptions(int selected, Drawable[] drawables, String... options) {
        setOptions(selected, options);
    }

    /** Space before the first and after the last option. */
    public void setSideSize(int size) {
        setPadding(size, getPaddingTop(), size, getPaddingBottom());
    }

    private void select(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView option = (TextView) getChildAt(i);
            option.setSelected(i == selectedIndex);
            option.setTypeface(null, i == selectedIndex ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public interface Callback {
        void onOptionSelected(int index);
    }
}
