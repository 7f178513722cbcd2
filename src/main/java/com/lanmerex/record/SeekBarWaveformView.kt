/*
 * Wraps a SeekBarWaveform helper in a plain View. Layout sizes the helper, onDraw paints it and
 * touches are passed to it. When the helper reports a new progress through its delegate, the view
 * seeks the attached audio message to that point via MediaController. setProgress and setWaveform
 * forward their values to the helper and then redraw.
 */
package com.lanmerex.record

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.lanmerex.util.safeGetColor
import org.telegram.messenger.MediaController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.ui.Components.SeekBarWaveform

class SeekBarWaveformView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  private var seekBarWaveform: SeekBarWaveform = SeekBarWaveform(context)
  private var padding = 0f
  var audioToSendMessageObject: MessageObject? = null

  private fun seekAudio(audioProgress: Float) {
    // With no message attached, the reported progress is dropped and no seek happens.
    audioToSendMessageObject?.let {
      it.audioProgress = audioProgress
      MediaController.getInstance().seekToProgress(it, audioProgress)
    }
  }

  val isDragging: Boolean
    get() = seekBarWaveform.isDragging

  init {
    seekBarWaveform.setDelegate { progress -> seekAudio(progress) }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    seekBarWaveform.setColors(
      safeGetColor(context, R.color.white_40),
      safeGetColor(context, R.color.white),
      safeGetColor(context, R.color.white_40)
    )
    seekBarWaveform.draw(canvas, this)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // For example, left 0, right 300 and padding 0 give a helper 300 pixels wide; the height is
    // passed through unchanged.
    seekBarWaveform.setSize((right - left - padding * 2).toInt(), bottom - top)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    val ret = seekBarWaveform.onTouch(event.action, event.x, event.y)
    // The view redraws only when the helper handled the event; otherwise the default View handling
    // decides the return value.
    if (ret) {
      invalidate()
    }
    return ret || super.onTouchEvent(event)
  }

  fun setProgress(progress: Float) {
    seekBarWaveform.setProgress(progress)
    invalidate()
  }

  fun setWaveform(waveform: ByteArray?) {
    seekBarWaveform.setWaveform(waveform)
    invalidate()
  }
}
