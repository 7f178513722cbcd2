package org.telegram.ui.Components;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * Stand-in for the host client's universal adapter: the rows come from a fill callback, built
 * again on every update; factory rows are made and bound by their factory.
 */
public class UniversalAdapter extends RecyclerListView.SelectionAdapter {

    private final int classGuid;
    private final Context context;
    private final int currentAccount;
    private final Utilities.Callback2<ArrayList<UItem>, UniversalAdapter> fillItems;
    private boolean applyBackground = true;
    private final ArrayList<UItem> items = new ArrayList<>();
    private int sectionStart = -1;
    private final java.util.HashSet<UItem> whiteItems = new java.util.HashSet<>();
    private final RecyclerListView listView;
    private final Theme.ResourcesProvider resourcesProvider;

    public UniversalAdapter(RecyclerListView listView, Context context, int currentAccount, int classGuid, boolean dialog, Utilities.Callback2<ArrayList<UItem>, UniversalAdapter> fillItems, Theme.ResourcesProvider resourcesProvider) {
        this.listView = listView;
        this.context = context;
        this.currentAccount = currentAccount;
        this.classGuid = classGuid;
        this.fillItems = fillItems;
        this.resourcesProvider = resourcesProvider;
        update(false);
    }

    public UItem getItem(int position) {
        return position < 0 || position >= items.size() ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        UItem item = items.get(position);
        // Each custom view is its own type, so its holder is that very view.
        return item.viewType == UItem.VIEW_TYPE_CUSTOM ? -1 - position : item.viewType;
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        UItem.UItemFactory<?> factory = UItem.UItemFactory.get(holder.getItemViewType());
        return factory != null && factory.isClickable();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UItem item = items.get(position);
        UItem.UItemFactory<?> factory = UItem.UItemFactory.get(item.viewType);
        boolean divider = position + 1 < items.size() && items.get(position + 1).viewType == item.viewType;
        if (factory != null) {
            factory.bindView(holder.itemView, item, divider, this, listView instanceof UniversalRecyclerView ? (UniversalRecyclerView) listView : null);
        } else if (holder.itemView instanceof TextView) {
            ((TextView) holder.itemView).setText(item.text);
        }
        if (applyBackground && whiteItems.contains(item)) holder.itemView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite, resourcesProvider));
        if (isEnabled(holder) && listView instanceof UniversalRecyclerView) {
            holder.itemView.setOnClickListener(v -> ((UniversalRecyclerView) listView).click(item, v, holder.getAdapterPosition()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType < 0) {
            view = items.get(-1 - viewType).view;
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        } else if (UItem.UItemFactory.get(viewType) != null) {
            view = UItem.UItemFactory.get(viewType).createView(context, listView, currentAccount, classGuid, resourcesProvider);
        } else {
            TextView text = new TextView(context);
            boolean header = viewType == UItem.VIEW_TYPE_HEADER;
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, header ? 15 : 14);
            text.setTextColor(Theme.getColor(header ? Theme.key_windowBackgroundWhiteBlueText : Theme.key_windowBackgroundWhiteGrayText, resourcesProvider));
            text.setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(header ? 15 : 10), AndroidUtilities.dp(21), AndroidUtilities.dp(header ? 8 : 17));
            view = text;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {};
    }

    public void setApplyBackground(boolean apply) {
        applyBackground = apply;
    }

    /** The rows added since whiteSectionStart sit on a white section. */
    public void whiteSectionEnd() {
        for (int i = Math.max(0, sectionStart); i < items.size(); i++) whiteItems.add(items.get(i));
        sectionStart = -1;
    }

    public void whiteSectionStart() {
        sectionStart = items.size();
    }

    /** Rebuilds the rows from the fill callback. */
    public void update(boolean animated) {
        items.clear();
        whiteItems.clear();
        fillItems.run(items, this);
        notifyDataSetChanged();
    }
}
