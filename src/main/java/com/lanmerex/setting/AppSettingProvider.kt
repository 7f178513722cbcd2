/*
 * Singleton of app settings stored in PreferenceStore. Every property reads the store on each get
 * and writes an edit ended with apply() on each set, keeping no cached copy. Boolean defaults
 * differ by key, so an unset key can read true. The sticker size index is clamped on read and
 * mapped to a scale factor. The high-quality setter also changes AndroidUtilities.photoSize.
 */
package com.lanmerex.setting

import org.telegram.messenger.AndroidUtilities
import mk.PreferenceStore

/**
 * The constructor is private; callers use instance, which Kotlin's lazy builds once under its
 * default synchronized mode.
 */
class AppSettingProvider private constructor() {

    companion object {
        private const val KEY_DISABLE_CAMERA_PREVIEW = "disable_camera_preview"
        private const val KEY_DISABLE_VOICE_LIST = "disable_voice_list"
        private const val KEY_DISABLE_NEXT_CHAT = "disable_next_chat"
        private const val KEY_STICKER_SIZE = "key_sticker_size"

        private const val KEY_OPEN_HIGH_QUALITY = "key_open_high_quality"

        private const val KEY_OPEN_REPEAT_MSG = "key_open_repeat_msg"

        private const val KEY_SHOW_DC = "show_dc"

        private const val KEY_STOP_PLAY_BACK = "stop_play_back"

        /**
         * Photo sizes that isOpenHighQuality assigns to AndroidUtilities.photoSize.
         */
        const val PIC_NORMAL_SIZE = 1280

        const val PIC_HIGH_SIZE = 2560

        val instance by lazy {
            AppSettingProvider()
        }
    }

    /**
     * JvmName lets Java call disableCameraPreview() without a get prefix; an unset key reads true.
     */
    @get:JvmName("disableCameraPreview")
    var disableCameraPreview: Boolean
        set(value) {
            PreferenceStore.preferences().edit().putBoolean(KEY_DISABLE_CAMERA_PREVIEW, value).apply()
        }
        get() {
            return PreferenceStore.preferences().getBoolean(KEY_DISABLE_CAMERA_PREVIEW, true)
        }

    @get:JvmName("disableVoiceList")
    var disableVoiceList: Boolean
        set(value) {
            PreferenceStore.preferences().edit().putBoolean(KEY_DISABLE_VOICE_LIST, value).apply()
        }
        get() {
            return PreferenceStore.preferences().getBoolean(KEY_DISABLE_VOICE_LIST, false)
        }


    /**
     * Fixed at 10 and not stored.
     */
    fun maxAllFolderPinSize(): Int {
        return 10
    }


    // 标记自动跳转下一聊天
    @get:JvmName("disableNextChat")
    var disableNextChat: Boolean
        set(value) {
            PreferenceStore.preferences().edit().putBoolean(KEY_DISABLE_NEXT_CHAT, value).apply()
        }
        get() {
            return PreferenceStore.preferences().getBoolean(KEY_DISABLE_NEXT_CHAT, true)
        }

    @get:JvmName("stopPlayEnterBack")
    var stopPlayEnterBack: Boolean
        set(value) {
            PreferenceStore.preferences().edit().putBoolean(KEY_STOP_PLAY_BACK, value).apply()
        }
        get() {
            return PreferenceStore.preferences().getBoolean(KEY_STOP_PLAY_BACK, true)
        }

    /**
     * Labels follow the stickerSize index 0..2; a new array is built on each read.
     */
    val stickerOption get() = arrayOf("20%", "50%", "100%")

    /**
     * sticker size
     * 0 is 0.2, 1 is 0.5, 2 is 1.0, default 2
     */
    var stickerSize: Int
        set(value) {
            PreferenceStore.preferences().edit().putInt(KEY_STICKER_SIZE, value).apply()
        }
        get() {
            // The setter stores any int, but reads clamp it: a stored 5 reads as 2, and -1 reads
            // as 0.
            val value = PreferenceStore.preferences().getInt(KEY_STICKER_SIZE, 2)
            return Math.max(0, Math.min(2, value))
        }

    /**
     * Clamping means only 0, 1 or 2 arrive, so else covers 2.
     */
    val stickerScaleFactor
    get() = when (stickerSize) {
        0 -> 0.2f
        1 -> 0.5f
        else -> 1f
    }

    @get:JvmName("openRepeatMsg")
    var openRepeatMsg: Boolean
        set(value) {
            PreferenceStore.preferences().edit().putBoolean(KEY_OPEN_REPEAT_MSG, value).apply()
        }
        get() {
            return PreferenceStore.preferences().getBoolean(KEY_OPEN_REPEAT_MSG, false)
        }

    /**
     * Only assigning the property changes photoSize; reading it just returns the stored flag.
     */
    var isOpenHighQuality: Boolean
        set(value) {
            // true sets photoSize to 2560, false to 1280, before the flag is saved.
            if (value) {
                AndroidUtilities.photoSize = PIC_HIGH_SIZE
            } else {
                AndroidUtilities.photoSize = PIC_NORMAL_SIZE
            }
            PreferenceStore.preferences().edit().putBoolean(KEY_OPEN_HIGH_QUALITY, value).apply()
        }
        get() {
            return PreferenceStore.preferences().getBoolean(KEY_OPEN_HIGH_QUALITY, false)
        }

    /**
     * An unset key reads true.
     */
    @get:JvmName("showDc")
    var showDc: Boolean
        set(value) {
            PreferenceStore.preferences().edit().putBoolean(KEY_SHOW_DC, value).apply()
        }
        get() {
            return PreferenceStore.preferences().getBoolean(KEY_SHOW_DC, true)
        }
}
