package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the host client's action bar menu: a row of icon items.
 */
public class ActionBarMenu extends LinearLayout {

    private final ActionBar parent;

    ActionBarMenu(Context context, ActionBar parent) {
        super(context);
        this.parent = parent;
    }

    public ActionBarMenuItem addItem(int id, int icon) {
        ActionBarMenuItem item = new ActionBarMenuItem(getContext());
        item.setId(id);
        item.setImageResource(icon);
        item.setOnClickListener(v -> {
            if (parent != null) parent.click(id);
        });
        addView(item, new LayoutParams((int) (48 * getResources().getDisplayMetrics().density), LayoutParams.MATCH_PARENT));
        return item;
    }

    public ActionBarMenu(Context context) {
        this(context, null);
    }

    public boolean drawBlur = true;

    /** An icon item of the given width (px) and margins (px). */
    public ActionBarMenuItem addItemWithWidthAndMargin(int id, android.graphics.drawable.Drawable icon, int width, com.lanmerex.view.LayoutMargin margin) {
        ActionBarMenuItem item = new ActionBarMenuItem(getContext());
        item.setId(id);
        item.setImageDrawable(icon);
        item.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        item.setOnClickListener(v -> {
            if (parent != null) parent.click(id);
        });
        LayoutParams params = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        params.setMargins(margin.getLeft(), margin.getTop(), margin.getRight(), margin.getBottom());
        addView(item, params);
        return item;
    }

    /** A text item with margins (px); its text shows in the item's textView. */
    public ActionBarMenuItem addItemWithMargin(int id, CharSequence text, com.lanmerex.view.LayoutMargin margin) {
        ActionBarMenuItem item = new ActionBarMenuItem(getContext());
        item.textView = new android.widget.TextView(getContext());
        item.textView.setId(id);
        item.textView.setText(text);
        item.textView.setGravity(android.view.Gravity.CENTER_VERTICAL);
        item.textView.setOnClickListener(v -> {
            if (parent != null) parent.click(id);
        });
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.setMargins(margin.getLeft(), margin.getTop(), margin.getRight(), margin.getBottom());
        addView(item.textView, params);
        return item;
    }

    /** Makes the menu's items (their look); null gives plain items. */
    public interface DefaultItemFactory {
        ActionBarMenuItem createItem(Context context);
    }

    private DefaultItemFactory itemFactory;

    /** An icon item of the given width (px) and margins (px); a search item opens its field when tapped. */
    public ActionBarMenuItem addItemWithWidthAndMargin(int id, int icon, int width, com.lanmerex.view.LayoutMargin margin) {
        ActionBarMenuItem item = itemFactory != null ? itemFactory.createItem(getContext()) : new ActionBarMenuItem(getContext());
        item.setId(id);
        item.setImageResource(icon);
        item.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        item.setOnClickListener(v -> {
            if (item.getSearchField() != null) item.openSearch(true);
            else if (parent != null) parent.click(id);
        });
        LayoutParams params = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        params.setMargins(margin.getLeft(), margin.getTop(), margin.getRight(), margin.getBottom());
        addView(item, params);
        return item;
    }

    public void setDefaultItemFactory(DefaultItemFactory factory) {
        itemFactory = factory;
    }
}
