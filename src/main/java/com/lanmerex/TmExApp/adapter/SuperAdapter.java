/*
 * Feeds a RecyclerListView from a list of arbitrary objects by choosing, for each item, a
 * registered HolderFactor that yields its view type and later builds its holder. getItemViewType
 * resolves the factor first by the item's exact class, then by asking class-less factors in
 * registration order, and records the pairing of type and factor in mTypeFactoryMap.
 * onCreateViewHolder receives only the type and depends on that record, so a type must come from
 * getItemViewType before a holder for it is created. Binding and lifecycle events are passed on to
 * SuperViewHolder hooks.
 */
package com.lanmerex.TmExApp.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.telegram.ui.Components.RecyclerListView;

public class SuperAdapter<C extends DomainContext> extends RecyclerListView.SelectionAdapter<SuperViewHolder> {

    final static int NO_SEQUENCE = 0;
    final static int START_REGISTER_SEQUENCE = 1000;
    final static int START_SUB_REGISTER_SEQUENCE = 1;
    final static int MAX_REGISTER_SEQUENCE = 0x7ffffffe;
    final static int MAX_SUB_REGISTER_SEQUENCE = 999;
    /**
     * Marker type returned when no factor matches or the factor throws ClassCastException; it is
     * never cached, so onCreateViewHolder falls back to the default holder for it.
     */
    final static int TYPE_OF_UNKNOW = 0x80000000;

    /**
     * Factors keyed by the exact data class they declare; a later registration for the same class
     * replaces the earlier one.
     */
    @NonNull
    private final HashMap<Class, HolderFactor> mFactoryMap = new HashMap<>();
    /**
     * Factors without a data class, consulted in registration order only when the class map has no
     * entry.
     */
    @NonNull
    private final LinkedList<HolderFactor> mFactoryList = new LinkedList<>();
    /**
     * Filled lazily by getItemViewType so a view type can be traced back to the factor that
     * produced it.
     */
    @NonNull
    private final SparseArray<HolderFactor> mTypeFactoryMap = new SparseArray<>();
    @NonNull
    public final C mDomainContext;
    private int mRegisterSequence = START_REGISTER_SEQUENCE;

    private List<?> mData;

    public SuperAdapter(@NonNull C domainContext) {
        mDomainContext = domainContext;
    }

    public Object getData(int pos) {
        return mData == null ? null : mData.get(pos);
    }

    @Nullable
    public List<?> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    @Override
    public int getItemViewType(int pos) {
        Object data = getData(pos);
        HolderFactor factor = mFactoryMap.get(data.getClass());
        if (factor == null) {
            for (HolderFactor factor0 : mFactoryList) {
                HolderFactor.TypesSelection selection = factor0.getFactorySelection();
                if (selection != null && selection.select(data)) {
                    factor = factor0;
                    break;
                }
            }
        }
        int type = TYPE_OF_UNKNOW;
        try {
            if (factor != null) type = factor.makeViewType(getData(pos));
        } catch (ClassCastException e) {
            // empty
        }
        if (type != TYPE_OF_UNKNOW) {
            // Cache the factor so the type passed later to onCreateViewHolder resolves to it.
            mTypeFactoryMap.put(type, factor);
        }
        return type;
    }

    /**
     * Left empty because all binding goes through the payload overload below, which is overridden
     * and does not call this one.
     */
    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        // empty
    }


    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position, @NonNull List<Object> payloads) {
        try {
            // An empty payload list means a full bind; otherwise each payload is cast to Integer
            // and applied as a partial update, so payloads sent through this adapter must be
            // Integers.
            if (payloads.isEmpty()) {
                holder.onBindData(getData(position));
            } else
                for (Object payload : payloads) {
                    holder.onUpdate(getData(position), (Integer) payload);
                }
        } catch (ClassCastException e) {

        }
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SuperViewHolder holder;
        HolderFactor factor = mTypeFactoryMap.get(viewType);
        if (factor == null) {
            // Types without a cached factor, including the unknown marker, get the default holder.
            holder = DefaultHolderCreator.create(parent, mDomainContext);
        } else {
            try {
                holder = factor.performHolderCreate(parent, mDomainContext, viewType);
            } catch (ClassCastException e) {
                holder = DefaultHolderCreator.create(parent, mDomainContext);
            }
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull SuperViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull SuperViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull SuperViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onRecycler();
    }

    /**
     * Gives each accepted factor the next sequence (the first gets 1000, the next 2000) and files
     * it in the class map or the ordered list; null is ignored and the adapter is returned for
     * chaining.
     */
    public SuperAdapter registerHolderFactory(HolderFactor factor) {
        if (factor == null) return this;
        // Registration is refused silently once the sequence comes within two steps of the
        // ceiling.
        if (mRegisterSequence >= MAX_REGISTER_SEQUENCE - 2 * START_REGISTER_SEQUENCE)
            return this;
        factor.setRegisterSequence(mRegisterSequence);
        mRegisterSequence += START_REGISTER_SEQUENCE;
        if (factor.getDataClass() != null) {
            mFactoryMap.put(factor.getDataClass(), factor);
        } else {
            mFactoryList.add(factor);
        }
        return this;
    }

    /**
     * Stores the list reference as is; callers must send RecyclerView notifications themselves.
     */
    public void setData(List<?> data) {
        mData = data;
    }
}
