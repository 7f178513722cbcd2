package com.lanmerex.video.config

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoFilterConfigTest {

    /** The feed's config is one per tag; its bits are kept and read back as flags and a duration range. */
    @Test
    fun filterBitsAreKeptPerTagAndRead() {
        val feed = IVideoFilterConfig.getFeedVideoFilterConfigInstance()
        assertSame(feed, IVideoFilterConfig.getFeedVideoFilterConfigInstance())
        val bits = IVideoFilterConfig.FILTER_DURATION_1_5M or IVideoFilterConfig.FILTER_VERTICAL
        assertTrue(feed.setFilterConfig(bits))
        assertFalse(feed.setFilterConfig(bits))
        assertEquals(0, IVideoFilterConfig.getFeedVideoFilterConfigInstance("liked").getFilterConfig())

        assertEquals(60 to 300, FilterConfigUtils.sizeRange(feed))
        assertTrue(hasFlag(feed, feed.getFilterConfig(), IVideoFilterConfig.FILTER_VERTICAL))
        assertFalse(FilterConfigUtils.isFlagSelected(feed, feed.getFilterConfig(), IVideoFilterConfig.FILTER_HORIZONTAL))
        feed.setFilterConfig(0)
        assertEquals(0 to Int.MAX_VALUE, FilterConfigUtils.sizeRange(feed))
    }
}
