package com.lanmerex.TmExApp.maze

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IdWorkerTest {

    /** Ids in one millisecond count up; the next millisecond starts the sequence again. */
    @Test
    fun snowflakeIds() {
        var now = 1288834974657L + 1000
        val worker = IdWorker(3, 2, 0, { now })
        val first = worker.nextId()
        val second = worker.nextId()
        now += 1
        val third = worker.nextId()
        assertEquals((1000L shl 22) or (2L shl 17) or (3L shl 12), first)
        assertEquals(first + 1, second)
        assertEquals((1001L shl 22) or (2L shl 17) or (3L shl 12), third)
        assertTrue(IdWorker.makeId() < IdWorker.makeId())
    }
}
