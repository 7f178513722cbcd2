package com.lanmerex.TmExApp.adapter;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A listener list that may change while it is walked.
 */
public class SafeIterableList<T> extends CopyOnWriteArrayList<T> {
}
