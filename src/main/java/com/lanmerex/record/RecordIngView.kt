/*
 * Shows the in-progress recording state: an inflated layout with a running-time label and a wave
 * animation. Two things drive the animation: visibility changes, which play it on VISIBLE and
 * pause it otherwise, and explicit startAnimation and stopAnimation calls. Whichever happens last
 * takes effect, and detaching from the window cancels it.
 */
package com.lanmerex.record

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutVoiceRecordingBinding
import perf.InitTimeLogger
import voicerecord.RecordPresenter

class RecordIngView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private lateinit var binding: LayoutVoiceRecordingBinding
  var recordPresenter: RecordPresenter? = null

  init {
    val time = System.currentTimeMillis()
    binding = LayoutVoiceRecordingBinding.inflate(LayoutInflater.from(context), this, true)
    InitTimeLogger.log(
      System.currentTimeMillis() - time,
      RecordIngView::class.java.simpleName
    )
    setupAnimation()
  }

  private fun setupAnimation() {
    binding.voiceAnim.setAnimation(R.raw.voice_wave)
  }

  fun stopAnimation() {
    binding.voiceAnim.pauseAnimation()
  }

  fun startAnimation() {
    binding.voiceAnim.playAnimation()
  }

  fun setTimeText(time: String) {
    binding.timeText.text = time
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Cancelling on detach stops the animation once the view is no longer in a window.
    binding.voiceAnim.cancelAnimation()
  }

  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    // The visibility passed in belongs to changedView, which may be an ancestor, so hiding a
    // parent also pauses the animation.
    super.onVisibilityChanged(changedView, visibility)
    if (visibility == VISIBLE) {
      binding.voiceAnim.playAnimation()
    } else {
      binding.voiceAnim.pauseAnimation()
    }
  }
}
