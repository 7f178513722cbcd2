package com.lanmerex.TmExApp.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Makes the holders of one data class (or of the items its selection accepts). Its view type is
 * the sequence SuperAdapter gave it at registration.
 */
public abstract class HolderFactor<T> {

    private final Class<T> mDataClass;
    private int mRegisterSequence;

    public HolderFactor(Class<T> dataClass) {
        mDataClass = dataClass;
    }

    @NonNull
    public abstract SuperViewHolder<?, T> createHolder(@NonNull ViewGroup parent, int viewType);

    public Class<T> getDataClass() {
        return mDataClass;
    }

    /**
     * Null for a factory bound to its data class.
     */
    public TypesSelection getFactorySelection() {
        return null;
    }

    public int makeViewType(T data) {
        return mRegisterSequence;
    }

    public SuperViewHolder performHolderCreate(ViewGroup parent, DomainContext domainContext, int viewType) {
        SuperViewHolder holder = createHolder(parent, viewType);
        holder.mDomainContext = domainContext;
        return holder;
    }

    public void setRegisterSequence(int sequence) {
        mRegisterSequence = sequence;
    }

    public interface TypesSelection {
        boolean select(Object data);
    }
}
