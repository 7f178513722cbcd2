package com.lanmerex.widget

import androidx.lifecycle.Observer
import java.lang.ref.WeakReference

/**
 * Passes values on to an observer it holds only weakly, so a LiveData observed forever does not
 * keep the observer's owner alive.
 */
open class WeakValueObserver<T>(observer: Observer<T>) : Observer<T> {
    private val ref = WeakReference(observer)

    override fun onChanged(value: T) {
        ref.get()?.onChanged(value)
    }
}
