package com.lanmerex.explore

import com.lanmerex.TmExApp.adapter.ListModel
import org.telegram.messenger.FileLog

/** Changes the model's settings in one block. */
internal fun <T> ListModel<T>.config(block: ListModel<T>.() -> Unit) = block()

/** A debug line of the explore stores. */
internal inline fun logger(message: () -> String) = FileLog.d(message())
