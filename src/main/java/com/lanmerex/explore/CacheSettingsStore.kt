package com.lanmerex.explore

import org.telegram.messenger.MessagesController

/**
 * The feed video cache's auto-clear settings: on/off, how long videos are kept (an option of
 * CacheClearTimeDialog) and the size limit (-1 = 500 MB, -2 = 1 GB, else GB, Int.MAX_VALUE = no
 * limit), kept in the global main settings.
 */
object CacheSettingsStore {

    private var autoClear = false

    private var clearSizeLimit = -2

    private var clearTimeOption = 1

    private val prefs get() = MessagesController.getGlobalMainSettings()

    @JvmStatic
    fun load() {
        autoClear = prefs.getBoolean("video_cache_auto_clear", false)
        clearSizeLimit = prefs.getInt("video_cache_clear_size", -2)
        clearTimeOption = prefs.getInt("video_cache_clear_time", 1)
    }

    @JvmStatic
    fun getClearSizeLimit(): Int = clearSizeLimit

    @JvmStatic
    fun getClearTimeOption(): Int = clearTimeOption

    @JvmStatic
    fun isAutoClearEnabled(): Boolean = autoClear

    @JvmStatic
    fun setAutoClearEnabled(enabled: Boolean) {
        autoClear = enabled
        prefs.edit().putBoolean("video_cache_auto_clear", enabled).apply()
    }

    @JvmStatic
    fun setClearSizeLimit(limit: Int) {
        clearSizeLimit = limit
        prefs.edit().putInt("video_cache_clear_size", limit).apply()
    }

    @JvmStatic
    fun setClearTimeOption(option: Int) {
        clearTimeOption = option
        prefs.edit().putInt("video_cache_clear_time", option).apply()
    }
}
