package com.lanmerex.TmExApp.adapter;

/**
 * A list model an adapter shows; setAdapter binds it as the adapter's data.
 */
public interface IModel {
    void clear();

    Object get(int position);

    boolean isEmpty();

    void setAdapter(SuperAdapter<?> adapter);

    int size();
}
