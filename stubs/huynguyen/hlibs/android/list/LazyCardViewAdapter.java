package huynguyen.hlibs.android.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import huynguyen.hlibs.java.A2;

import java.util.ArrayList;

/**
 * Stand-in for the hlibs library (served by no registry): a RecyclerView adapter that inflates one
 * layout per row and hands the row view, its position and its item to a binder.
 */
public class LazyCardViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<T> mDataset = new ArrayList<>();
    private final int layoutId;
    private final A2<View, Integer, T> binder;

    public LazyCardViewAdapter(int layoutId, A2<View, Integer, T> binder) {
        this.layoutId = layoutId;
        this.binder = binder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        binder.call(holder.itemView, position, mDataset.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
