/*
 * Presents five playback-speed options and stores the chosen index globally. The index lives in a
 * companion property backed by the global main settings under "video_speed" with an in-memory
 * cache, so every instance and VideoFloatView's speed tip read the same value. Tapping an option
 * writes the index, which persists it and posts videoSpeedChange only when it changes, then
 * refreshes the selected states and calls onSpeedChangeListener.
 */
package com.lanmerex.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ViewVideoSpeedOptionBinding
import skin.support.widget.SkinCompatFrameLayout

class VideoSpeedSettingView(context: Context?, set: AttributeSet?) : SkinCompatFrameLayout(context, set) {

    /**
     * Inflated with this view as parent, so the option views become its children during
     * construction.
     */
    private val binding = ViewVideoSpeedOptionBinding.inflate(LayoutInflater.from(getContext()), this)

    var onSpeedChangeListener: OnClickListener? = null

    init {
        binding.also {
            it.videoSpeedOpName.text = LocaleController.getString("VideoSpeedOp", R.string.VideoSpeedOp)
            it.videoSpeedOp1.text = LocaleController.getString(R.string.VideoSpeedOp1)
            it.videoSpeedOp2.text = LocaleController.getString(R.string.VideoSpeedOp2)
            it.videoSpeedOp3.text = LocaleController.getString(R.string.VideoSpeedOp3)
            it.videoSpeedOp4.text = LocaleController.getString(R.string.VideoSpeedOp4)
            it.videoSpeedOp5.text = LocaleController.getString(R.string.VideoSpeedOp5)
            it.videoSpeedOp1.setOnClickListener(::onSpeedOption1Clicked)
            it.videoSpeedOp2.setOnClickListener(::onSpeedOption2Clicked)
            it.videoSpeedOp3.setOnClickListener(::onSpeedOption3Clicked)
            it.videoSpeedOp4.setOnClickListener(::onSpeedOption4Clicked)
            it.videoSpeedOp5.setOnClickListener(::onSpeedOption5Clicked)
        }
        // Initial pass marks the stored speed without calling the listener.
        updateSelection(false)
    }

    private fun onSpeedOption1Clicked(view: View) {
        speedIndex = 0
        updateSelection(true)
    }

    private fun onSpeedOption2Clicked(view: View) {
        speedIndex = 1
        updateSelection(true)
    }

    private fun onSpeedOption3Clicked(view: View) {
        speedIndex = 2
        updateSelection(true)
    }

    private fun onSpeedOption4Clicked(view: View) {
        speedIndex = 3
        updateSelection(true)
    }

    private fun onSpeedOption5Clicked(view: View) {
        speedIndex = 4
        updateSelection(true)
    }

    /**
     * Exactly one option is selected for indices 0..4; any other value leaves all unselected. The
     * listener is called even when the index did not change, since the setter's check only gates
     * persistence and the notification.
     */
    private fun updateSelection(notify: Boolean) {
        val speed = speedIndex
        binding.videoSpeedOp1.isSelected = speed == 0
        binding.videoSpeedOp2.isSelected = speed == 1
        binding.videoSpeedOp3.isSelected = speed == 2
        binding.videoSpeedOp4.isSelected = speed == 3
        binding.videoSpeedOp5.isSelected = speed == 4
        if (notify) {
            onSpeedChangeListener?.onClick(this)
        }
    }

    companion object {

        /**
         * Null until the first read or write; after that the getter no longer reads settings.
         */
        private var cachedSpeed: Int? = null

        var speedIndex: Int
            get() {
                cachedSpeed?.let { return it }
                // Defaults to index 1 when nothing is stored.
                val cache = MessagesController.getGlobalMainSettings().getInt("video_speed", 1)
                cachedSpeed = cache
                return cache
            }
            set(i) {
                val cache = cachedSpeed
                // Writing the current value again does nothing, so re-tapping the selected option
                // posts no videoSpeedChange; the settings write is queued by apply().
                if (cache == null || cache != i) {
                    cachedSpeed = i
                    MessagesController.getGlobalMainSettings().edit().putInt("video_speed", i).apply()
                    NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.videoSpeedChange)
                }
            }
    }
}
