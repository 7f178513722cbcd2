package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import org.telegram.messenger.AndroidUtilities;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the host client's action bar: back button, title, subtitle and a menu whose items
 * report their id (-1 for back) to the listener.
 */
public class ActionBar extends LinearLayout {

    private final ImageView back;
    private ActionBarMenu menu;
    private ActionBarMenuOnItemClick listener;
    private final TextView subtitle;
    private final TextView title;

    public ActionBar(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        back = new org.telegram.ui.Components.RLottieImageView(context);
        back.setOnClickListener(v -> click(-1));
        addView(back, new LayoutParams(dpx(48), dpx(48)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        title = new TextView(context);
        title.setTextSize(18);
        subtitle = new TextView(context);
        subtitle.setVisibility(GONE);
        texts.addView(title);
        texts.addView(subtitle);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public ActionBar(Context context, Theme.ResourcesProvider resourcesProvider) {
        this(context);
    }

    void click(int id) {
        if (listener != null) listener.onItemClick(id);
    }

    public ActionBarMenu createMenu() {
        if (menu == null) {
            menu = new ActionBarMenu(getContext(), this);
            addView(menu);
        }
        return menu;
    }

    private int dpx(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public View getTitlesContainer() {
        return (View) title.getParent();
    }

    /** The stand-in's bar is laid out by its screen; these only keep the host's calls. */
    public void setAddToContainer(boolean value) {
    }

    public void setAllowOverlayTitle(boolean value) {
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        this.listener = listener;
    }

    public void setBackButtonImage(int resource) {
        back.setImageResource(resource);
    }

    public void setItemsBackgroundColor(int color, boolean isActionMode) {
    }

    public void setItemsColor(int color, boolean isActionMode) {
        title.setTextColor(color);
        subtitle.setTextColor(color);
        back.setColorFilter(color);
    }

    public void setOccupyStatusBar(boolean value) {
    }

    public void setSubtitle(CharSequence value) {
        subtitle.setText(value);
        subtitle.setVisibility(value == null ? GONE : VISIBLE);
    }

    public void setTitle(CharSequence value) {
        title.setText(value);
    }

    public static class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
        }
    }


    /** Whether a shadow line shows under the bar. */
    public void setCastShadows(boolean cast) {
        setElevation(cast ? org.telegram.messenger.AndroidUtilities.dp(2) : 0);
    }

    /** The bar takes the colour of the list under it. */
    public void setAdaptiveBackground(View view) {
        setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
    }


    public void setBackButtonDrawable(Drawable drawable) {
        back.setImageDrawable(drawable);
    }

    private ActionBarMenu actionMode;
    private String actionModeTag;

    public boolean actionModeIsExist(String tag) {
        return actionMode != null && (tag == null ? actionModeTag == null : tag.equals(actionModeTag));
    }

    /** A second menu row for a selection; it takes the bar's place while shown. */
    public ActionBarMenu createActionMode(boolean needTop, String tag) {
        if (actionModeIsExist(tag)) return actionMode;
        if (actionMode != null) removeView(actionMode);
        actionMode = new ActionBarMenu(getContext(), this);
        actionMode.setVisibility(GONE);
        actionModeTag = tag;
        addView(actionMode, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return actionMode;
    }

    /** The colour the bar was filled with, 0 if none. */
    public int getBackgroundColor() {
        return getBackground() instanceof android.graphics.drawable.ColorDrawable ? ((android.graphics.drawable.ColorDrawable) getBackground()).getColor() : 0;
    }

    public void hideActionMode() {
        if (actionMode == null) return;
        actionMode.setVisibility(GONE);
        ((View) title.getParent()).setVisibility(VISIBLE);
        if (menu != null) menu.setVisibility(VISIBLE);
    }

    public boolean isActionModeShowed() {
        return actionMode != null && actionMode.getVisibility() == VISIBLE;
    }

    public void setBackDrawableColor(int color, boolean isActionMode) {
        back.setColorFilter(color);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void showActionMode() {
        if (actionMode == null) return;
        actionMode.setVisibility(VISIBLE);
        ((View) title.getParent()).setVisibility(GONE);
        if (menu != null) menu.setVisibility(GONE);
    }

    /** The selection row without a tag. */
    public ActionBarMenu createActionMode() {
        return createActionMode(true, null);
    }

    public org.telegram.ui.Components.RLottieImageView getBackButtonImageView() {
        return (org.telegram.ui.Components.RLottieImageView) back;
    }

    /** Closes the search field of the menu, if one is open. */
    public void closeSearchField() {
        if (menu == null) return;
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof ActionBarMenuItem) ((ActionBarMenuItem) menu.getChildAt(i)).closeSearch();
        }
    }

    /** The back arrow keeps its own colour, apart from the items'. */
    public void setIndependentBackColor(boolean value) {
    }

    /** The popups of the menu items take these colours when they open. */
    public void setPopupBackgroundColor(int color, boolean isActionMode) {
        popupColors[0] = color;
    }

    public void setPopupItemsColor(int color, boolean icon, boolean isActionMode) {
        popupColors[icon ? 2 : 1] = color;
    }

    public void setPopupItemsSelectorColor(int color, boolean isActionMode) {
        popupColors[3] = color;
    }

    /** Popup background, text, icon and selector colours. */
    final int[] popupColors = {0xFFFFFFFF, 0xFF222222, 0xFF676A6F, 0x0F000000};
}
