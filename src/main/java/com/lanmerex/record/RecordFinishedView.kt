/*
 * Shows a finished recording: a play button that toggles playback through an optional presenter, a
 * waveform the user can scrub, a time label, and an empty-result state. Callers should set
 * recordPresenter before showWaveform, because the waveform takes its audio message from the
 * presenter only at that moment. The button's selected flag tracks whether playback was started
 * here.
 */
package com.lanmerex.record

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutRecordFinishedBinding
import perf.InitTimeLogger
import voicerecord.RecordPresenter

class RecordFinishedView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private lateinit var binding: LayoutRecordFinishedBinding
  var recordPresenter: RecordPresenter? = null

  init {
    val time = System.currentTimeMillis()
    binding = LayoutRecordFinishedBinding.inflate(LayoutInflater.from(context), this, true)
    InitTimeLogger.log(
      System.currentTimeMillis() - time,
      RecordFinishedView::class.java.simpleName
    )
    setupClickListener()
  }

  private fun setupClickListener() {
    binding.playBt.setOnClickListener {
      // Clicks on a button that is invisible or gone are ignored.
      if (it.visibility != VISIBLE) return@setOnClickListener
      val selected = it.isSelected
      if (selected) {
        binding.playBt.isSelected = false
        recordPresenter?.stopPlaying()
      } else {
        // Only a true result marks the button selected. A null presenter or a false return leaves
        // it unselected, so the next click tries to start playback again.
        val createPlaying = recordPresenter?.startPlaying() == true
        if (createPlaying) {
          binding.playBt.isSelected = true
        }
      }
    }
  }

  fun reset() {
    // Clears only the visual state and does not call the presenter.
    binding.playBt.isSelected = false
    binding.voiceWave.setProgress(0f)
  }

  fun showEmptyResult() {
    val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_ai_to_limit)
    binding.emptyResult.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    binding.emptyResult.compoundDrawablePadding = AutoSizeEtx.dp(4f)
    binding.emptyResult.visibility = VISIBLE
    binding.content.setBackgroundResource(R.drawable.bg_record_cancel)
    binding.arrow.setImageResource(R.drawable.arrow3)
    binding.recordFinishGroup.visibility = INVISIBLE
    binding.timeText.visibility = GONE
  }

  fun showWaveform(waveform: ByteArray) {
    binding.recordFinishGroup.visibility = VISIBLE
    binding.playBt.visibility = VISIBLE
    with(binding.voiceWave) {
      audioToSendMessageObject = recordPresenter?.audioMessageObject()
      setWaveform(waveform)
    }
  }

  fun setTimeText(time: String) {
    binding.timeText.text = time
  }

  fun updateProgress(progress: Float) {
    // Skipping updates while the user drags keeps playback progress from overriding the position
    // they are scrubbing to.
    if (!binding.voiceWave.isDragging) {
      binding.voiceWave.setProgress(progress)
    }
  }
}
