package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the host client's list view: a vertical RecyclerView whose adapters say which
 * rows can be tapped.
 */
public class RecyclerListView extends RecyclerView {

    public abstract static class SelectionAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract boolean isEnabled(RecyclerView.ViewHolder holder);
    }

    /** Whether the user's finger is moving the list now. */
    public boolean scrollingByUser;

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        scrollingByUser = state == SCROLL_STATE_DRAGGING;
    }

    public RecyclerListView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public RecyclerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
