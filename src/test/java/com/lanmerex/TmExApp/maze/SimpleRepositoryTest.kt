package com.lanmerex.TmExApp.maze

import android.os.Looper
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class SimpleRepositoryTest {

    private class Repo : SimpleRepository<String>() {
        override fun createService() = "service"
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** A call reports start and end; a failure reaches the error listener; destroy cancels quietly. */
    @Test
    fun callsReportAndCancel() {
        val repo = Repo()
        val events = ArrayList<String>()
        val failing = repo.doCall({ events.add("process $it") }, { events.add("error ${it.message}") }) {
            throw IllegalStateException("boom")
        }
        idleUntil { failing.isCompleted && events.size == 3 }
        assertEquals(listOf("process true", "error boom", "process false"), events)
        events.clear()
        val slow = repo.doCall({ events.add("process $it") }, { events.add("error") }) { delay(60_000) }
        idleUntil { events.isNotEmpty() }
        repo.destroy()
        idleUntil { slow.isCompleted }
        assertTrue(slow.isCancelled)
        assertEquals(listOf("process true"), events)
    }
}
