package com.lanmerex.TmExApp.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * The holder for items no factory claims: an empty view.
 */
public final class DefaultHolderCreator {

    public static SuperViewHolder create(ViewGroup parent, DomainContext domainContext) {
        SuperViewHolder holder = new SuperViewHolder(new View(parent.getContext()));
        holder.mDomainContext = domainContext;
        return holder;
    }
}
