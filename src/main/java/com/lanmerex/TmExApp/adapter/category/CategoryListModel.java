/*
 * Presents a tree of CategoryNode objects as one flat list of rows for a SuperAdapter, passing
 * itself as the adapter's data. A row position is resolved by walking top-level nodes and
 * subtracting each node's sizeWithChild until the position falls inside one. Structural changes
 * notify the adapter with exact ranges where the position is known, or with a full refresh when a
 * node is replaced or the order changes. Nested nodes report changes in local positions through
 * the shared OffsetObserver, whose offset is raised to a node's absolute start before each descent
 * and lowered afterwards; nothing is notified until setAdapter supplies an adapter.
 */
package com.lanmerex.TmExApp.adapter.category;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmerex.TmExApp.adapter.IModel;
import com.lanmerex.TmExApp.adapter.ModelBase;
import com.lanmerex.TmExApp.adapter.SuperAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import callback.OwnAiChangeListener;

public class CategoryListModel<N extends CategoryNode<?>> extends ModelBase<Object> implements IModel {

    /**
     * Top-level nodes in display order; never null, since setData swaps null for an empty list.
     */
    private List<N> mData = new LinkedList<>();
    private SuperAdapter<?> mAdapter;

    /**
     * One observer is shared by every descent, so its offset must be restored after each call for
     * later siblings to get correct positions.
     */
    private final OffsetObserver mObserver = new OffsetObserver();

    /**
     * Acts on top-level nodes of the given type only, because a node is searched only when the
     * condition accepts it.
     */
    public boolean changeNode(int nodeType, Function<?> action) {
        return changeNode(node -> node.type == nodeType, action);
    }

    /**
     * Runs {@code action} on the nodes accepted by {@code parent}, in order, until one run
     * returns <code>true</code>.
     *
     * @param parent condition a node must satisfy for {@code action} to be run on it.
     * @param action the change to perform on an accepted node.
     * @return <code>true</code> if the action is performed successfully, else <code>false</code>.
     */
    public boolean changeNode(androidx.arch.core.util.Function<CategoryNode<?>, Boolean> parent, Function<?> action) {
        int offset = 0;
        for (N datum : mData) {
            // Shift the observer to this node's first row; e.g. after nodes of 3 and 5 rows, an
            // action on the third node that reports an insert at 0 reaches the adapter at 8.
            mObserver.offset += offset;
            boolean res = false;
            if (parent.apply(datum)) {
                res = datum.changeNode(parent, action, mObserver);
            }
            mObserver.offset -= offset;
            if (res) {
                return true;
            }
            offset += datum.sizeWithChild();
        }
        return false;
    }

    /**
     * Runs the action on each top-level node in turn until one returns true.
     */
    public boolean changeNode(Function<?> action) {
        return changeNode(node -> true, action);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        mData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void dispatchUpdateAll() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    /**
     * Visits every leaf item in order and stops as soon as the callback returns false.
     */
    public void forEachCompat(OwnAiChangeListener<Object, Boolean> function) {
        Iterator<N> iterator = mData.iterator();
        while (iterator.hasNext()) {
            CategoryNode<?> datum = iterator.next();
            boolean res = datum.forEach(function);
            if (!res) break;
        }
    }

    /**
     * With top-level sizes 3, 0 and 4, position 5 leaves 2 after the first node, passes the empty
     * one and returns row 2 of the third node; positions at or past the total throw.
     */
    @Override
    public Object get(int position) {
        Iterator<N> iterator = mData.iterator();
        int offset = position;
        while (iterator.hasNext()) {
            CategoryNode<?> datum = iterator.next();
            int size = datum.sizeWithChild();
            if (offset < size) {
                return datum.getWithChild(offset);
            }
            offset -= size;
        }
        throw new IndexOutOfBoundsException("index:" + position + " total:" + size());
    }

    public SuperAdapter<?> getAdapter() {
        return mAdapter;
    }

    /**
     * Searches top-level nodes only and returns the first of that type, or null.
     */
    public N getNode(int nodeType) {
        N node = null;
        Iterator<N> iterator = mData.iterator();
        while (iterator.hasNext()) {
            CategoryNode<?> datum = iterator.next();
            if (datum.type == nodeType) {
                node = (N) datum;
                break;
            }
        }
        return node;
    }

    /**
     * True when every top-level node has no rows, even if nodes exist.
     */
    @Override
    public boolean isEmpty() {
        for (N n : mData) {
            if (n.sizeWithChild() > 0) return false;
        }
        return true;
    }

    public ListIterator<N> listIteratorForNode() {
        return mData.listIterator();
    }

    public boolean putNode(@NonNull N node) {
        return putNode(null, node, null);
    }

    public boolean putNode(Integer parentType, @NonNull N node) {
        return putNode(parentType, node, null);
    }

    /**
     * With no parent type the node goes at top level: a node of equal type (by cmp, or by plain
     * type equality without cmp) is replaced with a full refresh since row counts may differ; with
     * cmp it is inserted before the first node that compares greater; otherwise it is appended.
     * With a parent type, each top-level node is asked in turn to place it under the group of that
     * type, and false comes back if none does.
     */
    @SuppressLint("NotifyDataSetChanged")
    public boolean putNode(Integer parentType, @NonNull N node, Comparator<Integer> cmp) {
        int offset = 0;
        boolean res = false;
        if (parentType == null) {
            if (cmp != null) {
                ListIterator<N> iterator = mData.listIterator();
                Comparator<CategoryNode<?>> nodeCmp = (o1, o2) -> cmp.compare(o1.type, o2.type);
                while (iterator.hasNext()) {
                    CategoryNode<?> next = iterator.next();
                    int compare = nodeCmp.compare(next, node);
                    if (compare == 0) {
                        //覆盖节点
                        iterator.remove();
                        iterator.add(node);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        res = true;
                        break;
                    } else if (compare > 0) {
                        // Step back over the greater node so add places the new node in front of
                        // it; e.g. with types 1 (2 rows) and 3 (4 rows) in natural order, a type 2
                        // node goes between them and is reported inserted at position 2.
                        iterator.previous();
                        iterator.add(node);
                        if (mAdapter != null) {
                            mAdapter.notifyItemRangeInserted(offset, node.sizeWithChild());
                        }
                        res = true;
                        break;
                    }
                    offset += next.sizeWithChild();
                }
            } else {
                ListIterator<N> iterator = mData.listIterator();
                while (iterator.hasNext()) {
                    CategoryNode<?> next = iterator.next();
                    if (next.type == node.type) {
                        iterator.remove();
                        iterator.add(node);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        res = true;
                        break;
                    }
                    offset += next.sizeWithChild();
                }
            }
            // Reached when no equal or greater node was found; offset now equals the total row
            // count, where the appended rows start.
            if (!res) {
                mData.add(node);

                if (mAdapter != null) {
                    mAdapter.notifyItemRangeInserted(offset, node.sizeWithChild());
                }
                res = true;
            }
        } else {
            ListIterator<N> iterator = mData.listIterator();
            while (iterator.hasNext()) {
                CategoryNode<?> next = iterator.next();
                mObserver.offset += offset;
                res = next.putNode(parentType, node, cmp, mObserver);
                mObserver.offset -= offset;
                if (res) {
                    break;
                }
                offset += next.sizeWithChild();
            }
        }
        return res;
    }

    /**
     * Removes the first node of the given type found depth-first among top-level nodes and their
     * descendants, returning it or null.
     */
    public CategoryNode<?> removeNode(int nodeType) {
        int offset = 0;
        CategoryNode<?> target = null;
        ListIterator<N> iterator = mData.listIterator();
        while (iterator.hasNext()) {
            CategoryNode<?> node = iterator.next();
            mObserver.offset += offset;
            target = node.remove(nodeType, mObserver);
            // CategoryNode.remove returns the node itself on a type match; only then is it
            // unlinked here, and removal at local 0 becomes its absolute start through the shifted
            // observer.
            if (target == node) {
                iterator.remove();
                mObserver.onItemRangeRemoved(0, target.sizeWithChild());
            }
            mObserver.offset -= offset;
            if (target != null) break;
            offset += node.sizeWithChild();
        }
        return target;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void setAdapter(SuperAdapter<?> adapter) {
        // Detach the previous adapter only if it still shows this model, so an adapter already
        // given another list is left alone.
        if (mAdapter != null && mAdapter.getData() == this) {
            mAdapter.setData(null);
            mAdapter.notifyDataSetChanged();
        }
        mAdapter = adapter;
        // The observer must point at the same adapter, or nested changes would notify the old one.
        mObserver.adapter = adapter;
        if (adapter != null) {
            mAdapter.setData(this);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the given list itself rather than a copy, so later edits to it by the caller reach the
     * adapter only through another notification.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<N> data) {
        if (data == null) {
            mData = new LinkedList<>();
        } else {
            mData = data;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int size() {
        int size = 0;
        Iterator<N> iterator = mData.iterator();
        while (iterator.hasNext()) {
            CategoryNode<?> node = iterator.next();
            size += node.sizeWithChild();
        }
        return size;
    }

    /**
     * Reorders top-level nodes only, by type through cmp; a null cmp leaves everything as is.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void sortNode(Comparator<Integer> cmp) {
        if (cmp == null) return;
        Collections.sort(mData, (o1, o2) -> cmp.compare(o1.type, o2.type));
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    /**
     * Action applied by changeNode; it returns true to stop the search and reports its own row
     * changes through the observer in node-local positions.
     */
    public interface Function<N extends CategoryNode<?>> {
        boolean run(@NonNull N node, @NonNull RecyclerView.AdapterDataObserver observer);
    }

    /**
     * Passes node-local notifications on to the adapter after adding offset, which holds the
     * absolute start of the node being visited.
     */
    static class OffsetObserver extends RecyclerView.AdapterDataObserver {

        SuperAdapter<?> adapter;
        int offset = 0;

        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void onChanged() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (adapter != null) {
                adapter.notifyItemRangeChanged(offset + positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            if (adapter != null) {
                adapter.notifyItemRangeChanged(offset + positionStart, itemCount, payload);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (adapter != null) {
                adapter.notifyItemRangeInserted(offset + positionStart, itemCount);
            }
        }

        /**
         * Only the two shifted positions are passed on, as one notifyItemMoved.
         */
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (adapter != null) {
                adapter.notifyItemMoved(offset + fromPosition, offset + toPosition);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (adapter != null) {
                adapter.notifyItemRangeRemoved(offset + positionStart, itemCount);
            }
        }

    }

}
