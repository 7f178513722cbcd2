package org.telegram.ui.Components;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the host client's list view: a RecyclerView whose adapters say which rows are
 * enabled.
 */
public class RecyclerListView extends RecyclerView {

    public RecyclerListView(Context context) {
        super(context);
    }

    public abstract static class SelectionAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract boolean isEnabled(RecyclerView.ViewHolder holder);
    }
}
