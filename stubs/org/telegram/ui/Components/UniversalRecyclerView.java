package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * Stand-in for the host client's universal list: a list with its own UniversalAdapter, passing
 * taps on clickable rows to the owner.
 */
public class UniversalRecyclerView extends RecyclerListView {

    public final UniversalAdapter adapter;
    private final Utilities.Callback5<UItem, View, Integer, Float, Float> onClick;

    public UniversalRecyclerView(Context context, int currentAccount, int classGuid, Utilities.Callback2<ArrayList<UItem>, UniversalAdapter> fillItems, Utilities.Callback5<UItem, View, Integer, Float, Float> onClick, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.onClick = onClick;
        setAdapter(adapter = new UniversalAdapter(this, context, currentAccount, classGuid, false, fillItems, resourcesProvider));
    }

    void click(UItem item, View view, int position) {
        if (onClick != null) onClick.run(item, view, position, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** The sections show on the grey window background. */
    public void setSections() {
        setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
    }
}
