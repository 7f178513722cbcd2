/*
 * Themed recycler list that, on each touch down, asks its parent not to intercept the gesture
 * before running the usual list interception.
 */
package com.lanmerex.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import recycler.ThemableRecyclerView

class AccountCompatRecyclerView(context: Context, attrs: AttributeSet?) :
    ThemableRecyclerView(context, attrs) {

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(e)
    }
}
