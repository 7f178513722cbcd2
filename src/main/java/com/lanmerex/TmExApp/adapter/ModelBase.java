package com.lanmerex.TmExApp.adapter;

import java.util.AbstractList;

/**
 * Base of the list models: a read-only java.util.List unless the model overrides the changes.
 */
public abstract class ModelBase<T> extends AbstractList<T> {
}
