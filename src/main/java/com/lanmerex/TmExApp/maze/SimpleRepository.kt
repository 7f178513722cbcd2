/*
 * Base class for repositories that lazily create one service object and run suspending calls on a
 * shared scope; the scope's SupervisorJob keeps one failed call from cancelling the others. Each
 * doCall launches on a worker context and first reports onProcess(true) on the start context,
 * which is Main by default, before running the block. On completion the listeners receive the
 * error, if any, and then onProcess(false), again on the start context. A job cancelled through
 * cancelNoCallback skips these completion callbacks.
 */
package com.lanmerex.TmExApp.maze

import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.ProcessListener
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import service.BaseTranslationService
import org.telegram.messenger.FileLog
import kotlin.coroutines.CoroutineContext

abstract class SimpleRepository<S> : BaseTranslationService() {
    private var service: S? = null

    private val coroutineScope = CoroutineScope(SupervisorJob())
    private val context: CoroutineContext

    init {
        // Uncaught failures of launched calls go to onErrorThrowable. Only this default context
        // carries the handler; a context passed to doCall directly does not.
        context = Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
            onErrorThrowable(throwable)
        }
    }

    fun service(): S {
        // The service is created on the first call and kept for later calls.
        return service ?: createService().also { service = it }
    }

    abstract fun createService(): S

    open fun onJobStart(job: Job) {
    }

    open fun onJobEnd(job: Job) {
    }

    fun cancel(job: Job) {
        job.cancel()
    }

    fun cancelNoCallback(job: Job) {
        job.cancel(CancelWithIgnoreCallback())
    }

    fun doCall(
        finishListener: ProcessListener?,
        errorListener: ErrorListener?,
        call: suspend CoroutineScope.() -> Unit
    ): Job {
        return doCall(context, finishListener,errorListener,call)
    }

    open fun destroy() {
        coroutineScope.cancel(CancelWithIgnoreCallback())
    }

    open fun onErrorThrowable(throwable: Throwable) {
        FileLog.e(throwable)
    }

    fun doCall(
        context: CoroutineContext,
        finishListener: ProcessListener?,
        errorListener: ErrorListener?,
        call: suspend CoroutineScope.() -> Unit
    ): Job {
        return doCall(context,Dispatchers.Main,finishListener,errorListener, call)
    }

    fun doCall(
        context: CoroutineContext,
        contextOfStart: CoroutineContext,
        finishListener: ProcessListener?,
        errorListener: ErrorListener?,
        call: suspend CoroutineScope.() -> Unit
    ):Job {
        // The job runs on context. Only the onProcess(true) notification switches to
        // contextOfStart, and call() then continues on context.
        val scope = coroutineScope.launch(context) {
            withContext(contextOfStart) {
                finishListener?.onProcess(true)
            }
            call()
        }

        if (finishListener != null || errorListener != null) {
            // Registered only if a listener exists. The listeners are called on contextOfStart.
            // A plain cancel() reaches errorListener as a CancellationException, followed by
            // onProcess(false).
            scope.invokeOnCompletion {
                // A job ended by cancelNoCallback reports nothing to either listener.
                if (it is CancelWithIgnoreCallback) {
                    return@invokeOnCompletion
                }
                // This notification is launched on the same scope, so once destroy() has cancelled
                // the scope it does not run.
                coroutineScope.launch(contextOfStart) {
                    if (it != null) {
                        errorListener?.onError(it)
                    }
                    finishListener?.onProcess(false)
                }
            }
        }
        return scope
    }

    /**
     * Extends CancellationException, so the job accepts it as a cancellation cause, while the
     * completion handler can still tell it apart from a plain cancel.
     */
    class CancelWithIgnoreCallback : CancellationException()
}
