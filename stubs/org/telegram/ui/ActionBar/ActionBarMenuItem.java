package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Stand-in for the host client's action bar menu item: an icon button.
 */
public class ActionBarMenuItem extends ImageView {

    public ActionBarMenuItem(Context context) {
        super(context);
    }

    /** An entry of the item's popup menu; choosing it reaches the action bar's listener with the id. */
    public android.view.MenuItem addSubItem(int id, int icon, CharSequence text) {
        if (popup == null) {
            popup = new android.widget.PopupMenu(getContext(), this);
            setOnClickListener(v -> popup.show());
            popup.setOnMenuItemClickListener(item -> {
                for (android.view.ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
                    if (parent instanceof ActionBar) {
                        ((ActionBar) parent).click(item.getItemId());
                        return true;
                    }
                }
                return false;
            });
        }
        return popup.getMenu().add(0, id, popup.getMenu().size(), text).setIcon(icon);
    }

    private android.widget.PopupMenu popup;

    private ActionBarMenuItemSearchListener listener;
    private EditText searchField;

    public static class ActionBarMenuItemSearchListener {
        public void onSearchCollapse() {
        }

        public void onSearchExpand() {
        }

        public void onSearchPressed(EditText editText) {
        }

        public void onTextChanged(EditText editText) {
        }
    }

    public EditText getSearchField() {
        return searchField;
    }

    /** Shows the search field in place of the icon. */
    public void openSearch(boolean openKeyboard) {
        if (searchField == null || searchField.getParent() != null) return;
        ViewGroup menu = (ViewGroup) getParent();
        setVisibility(GONE);
        menu.addView(searchField, 0, new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (listener != null) listener.onSearchExpand();
    }

    public ActionBarMenuItem setActionBarMenuItemSearchListener(ActionBarMenuItemSearchListener listener) {
        this.listener = listener;
        return this;
    }

    public ActionBarMenuItem setIsSearchField(boolean value) {
        if (value && searchField == null) {
            searchField = new EditText(getContext());
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (listener != null) listener.onTextChanged(searchField);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        return this;
    }

    public void setSearchFieldHint(CharSequence hint) {
        if (searchField != null) searchField.setHint(hint);
    }

    /** The text of a text item; null for an icon item. */
    android.widget.TextView textView;

    public ImageView getIconView() {
        return this;
    }

    public android.widget.TextView getTextView() {
        return textView;
    }

    private android.widget.PopupWindow subMenu;
    private android.widget.LinearLayout subItems;

    /** A row of the item's popup; choosing it closes the popup and reaches the action bar's listener with the id. */
    public ActionBarMenuSubItem addSubItem(int id, int icon, android.graphics.drawable.Drawable iconDrawable, CharSequence text, boolean dismiss, boolean needCheck) {
        if (subItems == null) {
            subItems = new android.widget.LinearLayout(getContext());
            subItems.setOrientation(android.widget.LinearLayout.VERTICAL);
            setOnClickListener(v -> toggleSubMenu());
        }
        ActionBarMenuSubItem cell = new ActionBarMenuSubItem(getContext(), iconDrawable != null ? iconDrawable : icon != 0 ? getContext().getDrawable(icon) : null, text);
        cell.setOnClickListener(v -> {
            if (dismiss && subMenu != null) subMenu.dismiss();
            for (android.view.ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
                if (parent instanceof ActionBar) {
                    ((ActionBar) parent).click(id);
                    return;
                }
            }
        });
        subItems.addView(cell, new android.widget.LinearLayout.LayoutParams(org.telegram.messenger.AndroidUtilities.dp(220), org.telegram.messenger.AndroidUtilities.dp(48)));
        return cell;
    }

    /** Hides the search field and shows the icon again. */
    public void closeSearch() {
        if (searchField == null || searchField.getParent() == null) return;
        searchField.setText("");
        ((ViewGroup) searchField.getParent()).removeView(searchField);
        setVisibility(VISIBLE);
        if (listener != null) listener.onSearchCollapse();
    }

    /** The item hides itself while it has no visible popup rows. */
    public void setEnableGoneCheck(boolean value) {
    }

    public void setIcon(android.graphics.drawable.Drawable drawable) {
        setImageDrawable(drawable);
    }

    /** Opens the popup of rows under the item, or closes it. */
    public void toggleSubMenu() {
        if (subMenu != null && subMenu.isShowing()) {
            subMenu.dismiss();
            return;
        }
        if (subMenu == null) {
            subMenu = new android.widget.PopupWindow(subItems, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            subItems.setBackgroundColor(Theme.getColor(Theme.key_actionBarDefaultSubmenuBackground));
        }
        subMenu.showAsDropDown(this);
    }
}
