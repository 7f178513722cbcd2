/*
 * Declares an interface for reading and writing an integer of filter bit flags, and a per-tag
 * cache that hands out shared instances, with the flags and masks used to build that integer.
 */
package com.lanmerex.video.config

import java.lang.ref.WeakReference

interface IVideoFilterConfig {

    fun getTag(): String

    fun getFilterConfig(): Int

    fun setFilterConfig(config: Int): Boolean

    companion object {

        /**
         * Keyed by tag, and null is a valid key. Values are weak references, so an instance nobody
         * else holds can be collected, and the next lookup then builds a fresh one.
         */
        private val map = HashMap<String?, WeakReference<IVideoFilterConfig>>()

        @Synchronized
        fun getFeedVideoFilterConfigInstance(tag: String? = null): IVideoFilterConfig {
            var videoFilterConfig = map[tag]?.get()
            if (videoFilterConfig == null) {
                videoFilterConfig = VideoFilterConfig(tag)
                map[tag] = WeakReference(videoFilterConfig)
            }
            return videoFilterConfig
        }

        // 过滤配置的位标志与掩码
        const val FILTER_DURATION_1M = 0x01
        const val FILTER_DURATION_5_30M = 0x02
        const val FILTER_DURATION_30M = 0x04
        const val FILTER_DURATION_1_5M = 0x08
        /**
         * Masks group related flags: MASK_DIMENSION is 0xC0 and MASK_SIZE is the single 0x100
         * flag.
         */
        const val MASK_DURATION = 0x3F
        const val FILTER_HORIZONTAL = 0x40
        const val FILTER_VERTICAL = 0x80
        const val MASK_DIMENSION = FILTER_HORIZONTAL or FILTER_VERTICAL
        const val FILTER_DISABLE_1GB = 0x100
        const val MASK_SIZE = FILTER_DISABLE_1GB
    }
}
