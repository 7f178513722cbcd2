package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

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

    public static final int SCROLLBAR_POSITION_LEFT = 1;
    public static final int SCROLLBAR_POSITION_RIGHT = 2;
    private View emptyView;
    private boolean hidden;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }
    };

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void hide() {
        hidden = true;
        setVisibility(GONE);
        if (emptyView != null) emptyView.setVisibility(GONE);
    }

    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) getAdapter().unregisterAdapterDataObserver(observer);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        updateEmptyView();
    }

    public void setAnimateEmptyView(boolean animate, int type) {
    }

    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }

    public void setInstantClick(boolean value) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(v -> listener.onItemClick(v, getChildAdapterPosition(v)));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public void show() {
        hidden = false;
        setVisibility(VISIBLE);
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView == null || hidden) return;
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
    }

    /** Section headers stay in the list here. */
    public void setSectionsType(int type) {
    }

    /** The fast-scroll letter bar; none here. */
    public void setFastScrollVisible(boolean value) {
    }
}
