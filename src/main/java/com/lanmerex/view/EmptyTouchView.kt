/*
 * Forwards finger drags on this layer to a `SeekbarView`. When the seekbar does not take a
 * release, the tap is replayed into `videoInfoViewGroup`. The caller must assign both targets.
 * With no seekbar, `onTouchEvent` returns false at once and handles nothing. `actionDownX` and
 * `isDispatchDown` carry the gesture's state between events.
 */
package com.lanmerex.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs

class EmptyTouchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var actionDownX = 0f
    private var isDispatchDown = false
    var seekbarView : SeekbarView? = null
    var videoInfoViewGroup : ViewGroup? = null
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (seekbarView == null) return false
        if (event?.action == MotionEvent.ACTION_DOWN){
            actionDownX = event.x
            isDispatchDown = false
            // DOWN is consumed so that later MOVE and UP events come here. It is not yet passed to
            // the seekbar.
            return true
        }
        if (event?.action == MotionEvent.ACTION_MOVE && !isDispatchDown){
            // The first move more than 10 px from the down point is rewritten as ACTION_DOWN. For
            // example, down at x=100 and a move at x=111 becomes the seekbar's DOWN. Smaller moves
            // go through unchanged.
            if (abs(event.x - actionDownX) > 10){
                event.run {
                    action = MotionEvent.ACTION_DOWN
                    isDispatchDown = true
                }
            }
        }
        if (event?.action == MotionEvent.ACTION_UP){
            actionDownX = 0f
        }
        // A null event turns into action 0 and x 0. The y passed in is the seekbar's own height,
        // not the event's y.
        val onTouch = seekbarView?.onTouch(event?.action ?: 0, event?.x ?: 0f, (seekbarView?.height ?: 0).toFloat())
        if (onTouch == true){
            // Once the seekbar handles the event, the parent is asked not to intercept, so it
            // cannot take over the rest of the gesture.
            parent.requestDisallowInterceptTouchEvent(true)
            seekbarView?.invalidate()

            return true
        }
        // An UP the seekbar did not take is sent to `videoInfoViewGroup` as a DOWN and then an UP
        // at the same point. This forms a tap there, and the event's action ends as UP again.
        if (event?.action == MotionEvent.ACTION_UP){
            event.action = MotionEvent.ACTION_DOWN
            videoInfoViewGroup?.dispatchTouchEvent(event)
            event.action = MotionEvent.ACTION_UP
            videoInfoViewGroup?.dispatchTouchEvent(event)
        }
        return false
    }

    interface OnCusTouchListener {
        fun onCusTouchEvent(event: MotionEvent?)
    }

}
