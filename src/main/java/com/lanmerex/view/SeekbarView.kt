/*
 * Wraps a VideoPlayerSeekBar helper that draws onto this FrameLayout's canvas and takes raw touch
 * coordinates. Drag callbacks from the helper go through seekBarDelegate to the optional
 * seekBarListener. The helper first receives its size from a task posted after init, and after
 * that from each onSizeChanged. Progress setters update the helper and invalidate so onDraw
 * repaints it. Accessibility progress reads and writes go through the same helper.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import com.lanmerex.common.AutoSizeEtx

import org.telegram.messenger.AndroidUtilities
import org.telegram.ui.Components.FloatSeekBarAccessibilityDelegate
import org.telegram.ui.Components.VideoPlayerSeekBar

class SeekbarView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attr,
    defStyleAttr
) {


    /**
     * While this is null, drag events from the bar are dropped.
     */
    var seekBarListener: VideoPlayerSeekBar.SeekBarDelegate? = null

    /**
     * Set in initSeekBar during init. The accessibility delegate is created before init runs, but
     * it only reads this field when its methods are called later.
     */
    lateinit var videoPlayerSeekbar: VideoPlayerSeekBar

    val seekBarDelegate = object : VideoPlayerSeekBar.SeekBarDelegate {
        override fun onSeekBarContinuousDrag(progress: Float) {
            seekBarListener?.onSeekBarContinuousDrag(progress)
        }

        override fun onSeekBarDrag(progress: Float) {
            seekBarListener?.onSeekBarDrag(progress)
        }
    }

    private val mAccessibilityDelegate: FloatSeekBarAccessibilityDelegate =
        object : FloatSeekBarAccessibilityDelegate() {
            override fun getProgress(): Float {
                return videoPlayerSeekbar.getProgress()
            }

            // An accessibility change is first reported to the listener as a drag, then applied to
            // the bar and redrawn.
            override fun setProgress(progress: Float) {
                seekBarDelegate.onSeekBarDrag(progress)
                videoPlayerSeekbar.setProgress(progress)
                invalidate()
            }
        }


    init {
        setAccessibilityDelegate(mAccessibilityDelegate)
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        // FrameLayout skips onDraw by default, and onDraw is what paints the bar.
        setWillNotDraw(false)
        initSeekBar()

        // The size is not known during init, so it is set after the first layout pass. Later size
        // changes are passed on in onSizeChanged.
        post{
            videoPlayerSeekbar.setSize(measuredWidth, measuredHeight)
        }
    }

    private fun initSeekBar() {
        videoPlayerSeekbar = VideoPlayerSeekBar(this)
        videoPlayerSeekbar.setHorizontalPadding(AndroidUtilities.dp(2f))
        // These are ARGB ints: -0x1 is opaque white, and the others are white with partial alpha.
        videoPlayerSeekbar.setColors(
            0x33ffffff,
            0x33ffffff, -0x1, -0x1,
            -0x1, 0x59ffffff
        )
        videoPlayerSeekbar.setDelegate(seekBarDelegate)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        videoPlayerSeekbar.setSize(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        videoPlayerSeekbar.draw(canvas, this)
    }

    /**
     * Forwards coordinates unchanged, without the x offset or the parent-intercept handling that
     * onTouchEvent adds.
     */
    fun onTouch(action: Int, x: Float, y: Float): Boolean {
        return videoPlayerSeekbar.onTouch(action, x, y)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // x is shifted left by AutoSizeEtx.dp(2f) first. When the bar consumes the event, the
        // parent is told not to intercept, so a scrolling container cannot take over the drag.
        if(videoPlayerSeekbar.onTouch(event!!.action, event.x - AutoSizeEtx.dp(2f), event.y)) {
            parent.requestDisallowInterceptTouchEvent(true)
            invalidate()
            return true
        }
        return super.onTouchEvent(event)
    }

    fun setBufferedProgress(progress: Float) {
        videoPlayerSeekbar.setBufferedProgress(progress)
        invalidate()
    }

    fun setProgress(progress: Float) {
        videoPlayerSeekbar.setProgress(progress)
        invalidate()
    }
}
