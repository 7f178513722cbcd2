/*
 * Lets outside code watch touches on a Material TabLayout. Each event that passes through
 * intercept or touch handling goes to the listener set by setHorizontalListener. The superclass's
 * result is then returned unchanged, so the tabs handle touches just as they would without the
 * listener.
 */
package com.lanmerex.main

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.tabs.TabLayout
import com.lanmerex.view.EmptyTouchView

class CustomTabLayout @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, set, defStyleAttr) {

    private var touchListener: EmptyTouchView.OnCusTouchListener? = null

    /**
     * One gesture can pass through both this method and onTouchEvent, so the listener may receive
     * events from each.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        touchListener?.onCusTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchListener?.onCusTouchEvent(event)
        return super.onTouchEvent(event)
    }

    /**
     * Passing null stops the forwarding.
     */
    fun setHorizontalListener(touchListener: EmptyTouchView.OnCusTouchListener?) {
        this.touchListener = touchListener
    }


}
