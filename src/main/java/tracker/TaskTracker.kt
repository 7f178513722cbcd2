package tracker

import kotlinx.coroutines.Job

/**
 * The background jobs a screen started; clear() cancels those still running when it closes.
 */
class TaskTracker private constructor() {

    private val jobs = mutableListOf<Job>()

    fun add(job: Job) {
        synchronized(jobs) {
            jobs.removeAll { it.isCompleted }
            jobs.add(job)
        }
    }

    fun clear() {
        synchronized(jobs) {
            jobs.forEach { it.cancel() }
            jobs.clear()
        }
    }

    companion object {
        private val instance = TaskTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}
