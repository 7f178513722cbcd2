package com.lanmerex.common

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A coroutine scope on the main thread that lives while the view is attached; kept in the view's
 * tags and cancelled when the view is detached.
 */
fun View.getViewScope(): CoroutineScope {
    (getTag(SCOPE_KEY) as? CoroutineScope)?.let { return it }
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    setTag(SCOPE_KEY, scope)
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            scope.cancel()
            v.setTag(SCOPE_KEY, null)
            v.removeOnAttachStateChangeListener(this)
        }
    })
    return scope
}

private val SCOPE_KEY = org.telegram.messenger.R.id.view_scope
