/*
 * Base holder for SuperAdapter that keeps the item last bound or updated and drops it on recycle;
 * subclasses must call super in these hooks so getData stays current.
 */
package com.lanmerex.TmExApp.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class SuperViewHolder<C extends DomainContext, D> extends RecyclerView.ViewHolder {

    @NonNull
    public C mDomainContext;
    private D mData;

    public SuperViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Nullable
    public D getData() {
        return mData;
    }

    @CallSuper
    public void onBindData(@NonNull D data) {
        mData = data;
    }

    @CallSuper
    public void onRecycler() {
        mData = null;
    }

    @CallSuper
    public void onUpdate(@NonNull D data, int update) {
        mData = data;
    }

    /**
     * Called by SuperAdapter when the item view is attached; does nothing by default.
     */
    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }
}
