package org.telegram.ui.Components;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;

/**
 * Stand-in for the host client's list sheet: a title and a list made by createAdapter; the
 * sheet top is reported to onSheetTop once laid out.
 */
public abstract class BottomSheetWithRecyclerListView extends BottomSheet {

    public RecyclerListView recyclerListView;
    private final TextView titleView;
    protected float topPadding;

    public BottomSheetWithRecyclerListView(Context context, BaseFragment fragment, boolean needFocus, boolean hasFixedSize, boolean useNested, Theme.ResourcesProvider resourcesProvider) {
        super(context, needFocus, resourcesProvider);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        titleView.setTypeface(AndroidUtilities.bold());
        titleView.setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(16), AndroidUtilities.dp(21), 0);
        layout.addView(titleView);
        recyclerListView = new RecyclerListView(context);
        recyclerListView.setAdapter(createAdapter(recyclerListView));
        layout.addView(recyclerListView);
        layout.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> onSheetTop(0));
        containerView = layout;
    }

    protected abstract RecyclerListView.SelectionAdapter createAdapter(RecyclerListView listView);

    protected abstract CharSequence getTitle();

    public void onSheetTop(float top) {
    }

    @Override
    public void show() {
        CharSequence title = getTitle();
        titleView.setText(title);
        titleView.setVisibility(title == null ? android.view.View.GONE : android.view.View.VISIBLE);
        titleView.setTextColor(getThemedColor(Theme.key_windowBackgroundWhiteBlackText));
        super.show();
    }
}
