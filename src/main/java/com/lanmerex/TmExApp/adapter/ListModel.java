package com.lanmerex.TmExApp.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain list model: changes go to mData and are told to the bound adapter.
 */
public class ListModel<T> extends ModelBase<T> implements IModel {

    public final List<T> mData;
    /** Whether the model's data is still being loaded. */
    public boolean isLoading;
    private SuperAdapter<?> mAdapter;

    public ListModel() {
        this(new ArrayList<>());
    }

    public ListModel(List<T> data) {
        mData = data;
    }

    @Override
    public void add(int index, T element) {
        mData.add(index, element);
        if (mAdapter != null) mAdapter.notifyItemInserted(index);
    }

    @Override
    public void clear() {
        mData.clear();
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    @Override
    public T get(int index) {
        return mData.get(index);
    }

    /** Tells the bound adapter every item may have changed. */
    public void dispatchUpdateAll() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    public SuperAdapter<?> getAdapter() {
        return mAdapter;
    }

    @Override
    public T remove(int index) {
        T removed = mData.remove(index);
        if (mAdapter != null) mAdapter.notifyItemRemoved(index);
        return removed;
    }

    @Override
    public void setAdapter(SuperAdapter<?> adapter) {
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setData(this);
            adapter.notifyDataSetChanged();
        }
    }

    public void setData(List<T> data) {
        mData.clear();
        mData.addAll(data);
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    @Override
    public int size() {
        return mData.size();
    }
}
