package com.lanmerex.video.track

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TipsTrackTest {

    class Tip(private val show: Boolean, private val delay: Long, val log: MutableList<String>, val name: String) : ShowTips {
        override fun getVersion() = 1
        override fun canShow() = show
        override fun onShown() { log += "$name shown" }
        override fun getDelay() = delay
        override fun onHide(type: Int) { log += "$name hidden $type" }
        override fun onAttach(track: TipsTrack) { log += "$name attached" }
        override fun onDetach(track: TipsTrack) { log += "$name detached" }
    }

    /** One tip at a time: the next shows when the first hides itself; one that can't show is dropped. */
    @Test
    fun showsOneTipAtATimeAndHidesAfterItsDelay() {
        val log = mutableListOf<String>()
        val track = TipsTrack()
        val speed = Tip(true, 1500, log, "speed")
        val cache = Tip(false, 1000, log, "cache")
        val volume = Tip(true, 3000, log, "volume")
        track.show(speed)
        track.show(cache)
        track.show(volume)
        assertSame(speed, track.getShowTips())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertSame(volume, track.getShowTips())
        track.breakOff(volume, TipsTrack.BREAK_OFF_TYPE_CLEAR)
        assertNull(track.getShowTips())
        assertEquals(listOf("speed attached", "speed shown", "cache attached", "volume attached",
            "speed hidden 0", "speed detached", "cache detached", "volume shown",
            "volume hidden 1", "volume detached"), log)
    }
}
