package com.lanmerex.common

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A coroutine scope on the main thread for an activity with a lifecycle, cancelled when it is
 * destroyed; null for an activity without one.
 */
fun getLifeCycleScope(activity: Activity?): CoroutineScope? {
    val owner = activity as? LifecycleOwner ?: return null
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            scope.cancel()
        }
    })
    return scope
}
