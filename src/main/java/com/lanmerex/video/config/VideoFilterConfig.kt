package com.lanmerex.video.config

import org.telegram.messenger.MessagesController

/**
 * The feed filter bits of one tag, kept in the global main settings under `video_filter_<tag>`.
 */
class VideoFilterConfig(private val tag: String?) : IVideoFilterConfig {

    private val key = "video_filter_" + (tag ?: "")

    override fun getTag(): String = tag ?: ""

    override fun getFilterConfig(): Int = MessagesController.getGlobalMainSettings().getInt(key, 0)

    /**
     * Stores the bits and tells whether they changed.
     */
    override fun setFilterConfig(config: Int): Boolean {
        if (config == getFilterConfig()) {
            return false
        }
        MessagesController.getGlobalMainSettings().edit().putInt(key, config).apply()
        return true
    }
}
