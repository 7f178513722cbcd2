package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Stand-in for the host client's list screen: an action bar with getTitle() over a
 * UniversalRecyclerView filled by fillItems; taps on rows go to onClick.
 */
public abstract class UniversalFragment extends BaseFragment {

    protected UniversalRecyclerView listView;

    @Override
    public View createView(Context context) {
        actionBar = new ActionBar(context);
        actionBar.setTitle(getTitle());
        listView = new UniversalRecyclerView(context, currentAccount, 0, this::fillItems, this::onClick, getResourceProvider());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(actionBar);
        layout.addView(listView, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        // the screen is a frame, so overlays (bottom buttons) can be added over the list
        FrameLayout frame = new FrameLayout(context);
        frame.addView(layout);
        return fragmentView = frame;
    }

    protected abstract void fillItems(ArrayList<UItem> items, UniversalAdapter adapter);

    protected abstract CharSequence getTitle();

    protected abstract void onClick(UItem item, View view, int position, float x, float y);

    protected abstract boolean onLongClick(UItem item, View view, int position, float x, float y);
}
