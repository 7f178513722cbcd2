/*
 * Holds process-wide video playback settings in a lazily created singleton. allowPlay turns false
 * once the app goes to the background and nothing here turns it back on. The instance keeps its
 * own mute flag, seeded from the stored setting. Companion methods cache that stored value,
 * defaulting to true. setMute changes only the instance flag unless saveToSp is true; in that case
 * it also persists the value and posts voiceMuteChange.
 */
package com.lanmerex.video

import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.ui.Components.ForegroundDetector

class VideoConfigProvider private constructor() : ForegroundDetector.Listener {


    /**
     * Java callers read this as allowPlay() rather than getAllowPlay().
     */
    @get:JvmName("allowPlay")
    var allowPlay = true

    init {
        // Reuses the existing foreground detector when there is one, otherwise creates one.
        val detector = ForegroundDetector.getInstance()
            ?: ForegroundDetector(ApplicationLoader.applicationLoaderInstance)
        detector.addListener(this)
    }

    private var mute: Boolean = Companion.mute()

    // Reads the stored setting when getFromSp is true, otherwise the in-memory value.
    fun mute(getFromSp: Boolean = false) = if (getFromSp) Companion.mute() else mute

    override fun onBecameForeground() = Unit

    override fun onBecameBackground() {
        allowPlay = false
    }

    companion object {

        val instance: VideoConfigProvider by lazy {
            VideoConfigProvider()
        }

        /**
         * Null until the first read or write, then mirrors the value stored under KEY_MUTE.
         */
        private var mute: Boolean? = null

        private fun mute(): Boolean {
            var mute = mute
            if (mute == null) {
                mute = MessagesController.getGlobalMainSettings().getBoolean(KEY_MUTE, true)
                this.mute = mute
            }
            return mute
        }

        private const val KEY_MUTE = "mute"
        private fun setMute(mute: Boolean) {
            // When the value is unchanged, the prefs write and notification are skipped; a null
            // cache never matches, so the first call always writes.
            if (this.mute == mute) {
                return
            }
            this.mute = mute
            val prefs = MessagesController.getGlobalMainSettings()
            prefs.edit().putBoolean(KEY_MUTE, mute).apply()
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.voiceMuteChange)
        }
    }

    fun setMute(mute: Boolean, saveToSp: Boolean = false) {
        this.mute = mute
        if (saveToSp) {
            Companion.setMute(mute)
        }
    }
}
