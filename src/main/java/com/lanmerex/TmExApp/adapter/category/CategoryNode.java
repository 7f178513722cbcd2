/*
 * Models one node of the category tree: a group takes its rows from child nodes in mNodes, while a
 * leaf takes them from the subclass's size and get. The package-private traversal methods are
 * driven by CategoryListModel and recurse through children. Before each recursive call they add
 * the sizes of earlier siblings to the shared observer's offset and subtract them afterwards, so
 * any notification sent inside a node lands at that node's absolute rows. Only groups accept
 * children through putNode.
 */
package com.lanmerex.TmExApp.adapter.category;

import androidx.arch.core.util.Function;

import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import callback.OwnAiChangeListener;

public abstract class CategoryNode<D> {
    /**
     * Identifies the node for lookups, replacement, removal and comparator ordering.
     */
    public final int type;
    public final boolean isGroup;

    private final List<CategoryNode<D>> mNodes = new LinkedList<>();


    /**
     * Creates a leaf.
     */
    public CategoryNode(int type) {
        this(type, false);
    }

    public CategoryNode(int type, boolean isGroup) {
        this.type = type;
        this.isGroup = isGroup;
    }

    /**
     * If the condition accepts this node the action runs on it and its result is returned without
     * looking at children; otherwise children are searched depth-first until one run returns true.
     */
    boolean changeNode(Function<CategoryNode<?>, Boolean> parent, CategoryListModel.Function action, CategoryListModel.OffsetObserver observer) {
        if (parent.apply(this)) {
            return action.run(this, observer);
        }
        int offset = 0;
        for (CategoryNode<?> datum : mNodes) {
            observer.offset += offset;
            boolean res = datum.changeNode(parent, action, observer);
            observer.offset -= offset;
            if (res) {
                return true;
            }
            offset += datum.sizeWithChild();
        }
        return false;
    }

    /**
     * Returns false as soon as the callback does, which makes every enclosing call stop too.
     */
    boolean forEach(OwnAiChangeListener<Object, Boolean> function) {
        if (isGroup) {
            Iterator<CategoryNode<D>> iterator = mNodes.iterator();
            while (iterator.hasNext()) {
                CategoryNode<D> datum = iterator.next();
                boolean res = datum.forEach(function);
                if (!res) return false;
            }
        } else {
            for (int i = 0; i < size(); i++) {
                D data = get(i);
                boolean res = function.invoke(data);
                if (!res) return false;
            }
        }
        return true;
    }

    public abstract D get(int position);

    /**
     * Looks at direct children of a group only; a leaf always returns null.
     */
    public CategoryNode<D> getNode(int nodeType) {
        if (isGroup) {
            Iterator<CategoryNode<D>> iterator = mNodes.iterator();
            while (iterator.hasNext()) {
                CategoryNode<D> node = iterator.next();
                if (node.type == nodeType) {
                    return node;
                }
            }
        }
        return null;
    }

    /**
     * A group whose children hold 2 and 3 rows maps position 4 to row 1 of the second child; a
     * leaf answers from its own get.
     */
    public D getWithChild(int position) {
        if (isGroup) {
            Iterator<CategoryNode<D>> iterator = mNodes.iterator();
            int offset = position;
            while (iterator.hasNext()) {
                CategoryNode<D> datum = iterator.next();
                int size = datum.sizeWithChild();
                if (offset < size) {
                    return datum.getWithChild(offset);
                }
                offset -= size;
            }
            throw new IndexOutOfBoundsException(type + " index:" + position + " total:" + sizeWithChild());
        } else {
            return get(position);
        }
    }

    public abstract int indexOf(D data);

    public ListIterator<CategoryNode<D>> listIteratorForNode() {
        return mNodes.listIterator();
    }

    /**
     * Returns false for leaves. A group whose type equals parentType places the node among its
     * direct children as CategoryListModel does at top level, except that a replacement is
     * reported as a full refresh through the observer; any other group passes the request down to
     * its children in order.
     */
    boolean putNode(Integer parentType, CategoryNode<?> node, Comparator<Integer> cmp, CategoryListModel.OffsetObserver observer) {
        if (isGroup) {
            int offset = 0;
            if (parentType == type) {
                //在此节点处理
                if (cmp != null) {
                    ListIterator<CategoryNode<D>> iterator = mNodes.listIterator();
                    Comparator<CategoryNode<?>> nodeCmp = (o1, o2) -> cmp.compare(o1.type, o2.type);
                    while (iterator.hasNext()) {
                        CategoryNode<D> next = iterator.next();
                        int compare = nodeCmp.compare(next, node);
                        if (compare == 0) {
                            //覆盖节点
                            iterator.remove();
                            iterator.add((CategoryNode<D>) node);
                            observer.onChanged();
                            return true;
                        } else if (compare > 0) {
                            iterator.previous();
                            iterator.add((CategoryNode<D>) node);
                            observer.onItemRangeInserted(offset, node.sizeWithChild());
                            return true;
                        }
                        offset += next.sizeWithChild();
                    }
                } else {
                    ListIterator<CategoryNode<D>> iterator = mNodes.listIterator();
                    while (iterator.hasNext()) {
                        CategoryNode<?> next = iterator.next();
                        if (next.type == node.type) {
                            iterator.remove();
                            iterator.add((CategoryNode<D>) node);
                            observer.onChanged();
                            return true;
                        }
                        offset += next.sizeWithChild();
                    }
                }
                // Appended at the end of this group, so the insert is reported at this group's
                // current local row count.
                mNodes.add((CategoryNode<D>) node);
                observer.onItemRangeInserted(offset, node.sizeWithChild());
                return true;
            } else {
                boolean res = false;
                ListIterator<CategoryNode<D>> iterator = mNodes.listIterator();
                while (iterator.hasNext()) {
                    CategoryNode<D> next = iterator.next();
                    observer.offset += offset;
                    res = next.putNode(parentType, node, cmp, observer);
                    observer.offset -= offset;
                    if (res) {
                        break;
                    }
                    offset += next.sizeWithChild();
                }
                return res;
            }
        }
        return false;
    }

    /**
     * Returns this node on a type match so its parent can unlink it; otherwise returns the matched
     * descendant, or null, unchanged through ancestors.
     */
    CategoryNode<D> remove(int nodeType, CategoryListModel.OffsetObserver observer) {
        if (type == nodeType) return this;
        CategoryNode<D> target = null;
        int offset = 0;
        ListIterator<CategoryNode<D>> iterator = mNodes.listIterator();
        while (iterator.hasNext()) {
            CategoryNode<D> node = iterator.next();
            observer.offset += offset;
            target = node.remove(nodeType, observer);
            // Only the direct parent sees the match as its own child and unlinks it; e.g. at
            // absolute offset 10 with children of 2 and 3 rows, removing the second reports 3 rows
            // removed at 12.
            if (target == node) {
                iterator.remove();
                observer.onItemRangeRemoved(0, target.sizeWithChild());
            }
            observer.offset -= offset;
            if (target != null) break;
            offset += node.sizeWithChild();
        }
        return target;
    }

    public abstract int size();

    /**
     * A group counts rows of all descendants recursively, so an empty group counts 0; a leaf
     * counts size().
     */
    public int sizeWithChild() {
        int size = 0;
        if (isGroup) {
            Iterator<CategoryNode<D>> iterator = mNodes.iterator();
            while (iterator.hasNext()) {
                CategoryNode<D> node = iterator.next();
                size += node.sizeWithChild();
            }
        } else {
            size = size();
        }
        return size;
    }
}
