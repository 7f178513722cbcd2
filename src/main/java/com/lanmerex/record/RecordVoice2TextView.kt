/*
 * Shows a voice-to-text conversion. While the conversion runs, a wave animation plays in an
 * in-progress group. showResult then switches to the finished background and arrow, hides that
 * group and places the converted text in a text field. getText2Send returns that field's current
 * Editable, so any edits made after showResult are included in what the caller reads.
 */
package com.lanmerex.record

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutVoiceToTextIngBinding
import perf.InitTimeLogger

class RecordVoice2TextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private lateinit var binding: LayoutVoiceToTextIngBinding

  init {
    val time = System.currentTimeMillis()
    binding = LayoutVoiceToTextIngBinding.inflate(LayoutInflater.from(context), this, true)
    InitTimeLogger.log(
      System.currentTimeMillis() - time,
      RecordVoice2TextView::class.java.simpleName
    )
    setupAnimation()
  }

  private fun setupAnimation() {
    binding.voiceAnim.setAnimation(R.raw.voice_wave)
  }

  fun showResult(resultText: String) {
    binding.content.setBackgroundResource(R.drawable.bg_record_finished)
    binding.voiceToTextIngGroup.visibility = View.GONE
    binding.messageTextParent.visibility = View.VISIBLE
    // The text is set exactly as given; an empty string leaves the field empty but still shown.
    binding.messageTextView.setText(resultText)
    binding.arrow.setImageDrawable(context.resources.getDrawable(R.drawable.arrow2))
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Cancelling on detach stops the animation once the view is no longer in a window.
    binding.voiceAnim.cancelAnimation()
  }

  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    super.onVisibilityChanged(changedView, visibility)
    // The animation plays only while the reported visibility is VISIBLE and pauses for INVISIBLE
    // or GONE.
    if (visibility == VISIBLE) {
      binding.voiceAnim.playAnimation()
    } else {
      binding.voiceAnim.pauseAnimation()
    }
  }

  fun getText2Send(): Editable {
    return binding.messageTextView.text
  }
}
