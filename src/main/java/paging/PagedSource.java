package paging;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmerex.TmExApp.adapter.DomainContext;
import com.lanmerex.TmExApp.adapter.SuperAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that adapters show. Each adapter reads it through a data source: the list itself (its
 * parent) unless a source is set over it, e.g. one that puts a header row first.
 */
public final class PagedSource<T> {

    private final ArrayList<T> items = new ArrayList<>();
    private final ArrayList<Adapter<?>> shown = new ArrayList<>();

    public <C extends DomainContext> Adapter<C> createAdapter(C domainContext) {
        return new Adapter<>(domainContext, this);
    }

    /** Replaces the list; the adapters attached to a list view are told. */
    public void setItems(List<? extends T> page) {
        items.clear();
        items.addAll(page);
        for (Adapter<?> adapter : new ArrayList<>(shown)) {
            adapter.notifyDataSetChanged();
        }
    }

    public static class Adapter<C extends DomainContext> extends SuperAdapter<C> {

        /** The source's own list, position for position. */
        public final DataSource parent;
        private final PagedSource<?> source;
        private DataSource dataSource;

        Adapter(C domainContext, PagedSource<?> source) {
            super(domainContext);
            this.source = source;
            parent = new DataSource() {
                @Override
                public Object getData(int position) {
                    return source.items.get(position);
                }

                @Override
                public List<?> getData() {
                    return source.items;
                }

                @Override
                public int getItemCount() {
                    return source.items.size();
                }

                @Override
                public int positionMoveTo(int itemPosition) {
                    return itemPosition;
                }
            };
            dataSource = parent;
        }

        public void setDataSource(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        @Override
        public Object getData(int pos) {
            return dataSource.getData(pos);
        }

        @Override
        public List<?> getData() {
            return dataSource.getData();
        }

        @Override
        public int getItemCount() {
            return dataSource.getItemCount();
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            source.shown.add(this);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            source.shown.remove(this);
        }

        /** What an adapter shows: the item at each of its positions. */
        public interface DataSource {
            Object getData(int position);

            List<?> getData();

            int getItemCount();

            /** The parent's position an item position shows. */
            int positionMoveTo(int itemPosition);
        }
    }
}
