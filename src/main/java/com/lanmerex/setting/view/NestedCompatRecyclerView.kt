/*
 * Themed recycler list that is also a vertical nested-scroll parent: it accepts vertical nested
 * scrolls from descendants, scrolls itself by what they leave unconsumed and takes over flings
 * they cannot continue.
 */
package com.lanmerex.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.NestedScrollingParent
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import recycler.ThemableRecyclerView

class NestedCompatRecyclerView(context: Context, attrs: AttributeSet?) :
    ThemableRecyclerView(context, attrs), NestedScrollingParent {
    private val parentHelper = NestedScrollingParentHelper(this)

    override fun getNestedScrollAxes(): Int = parentHelper.nestedScrollAxes

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // Only the sign of the velocity matters; returning true after flinging here stops the
        // child from flinging too.
        if (!target.canScrollVertically(velocityY.toInt())) {
            fling(0, velocityY.toInt())
            return true
        }
        return super.onNestedPreFling(target, velocityX, velocityY)
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int,
        dxUnconsumed: Int, dyUnconsumed: Int
    ) {
        // Horizontal leftovers are ignored; zero leftover means no scroll.
        scrollBy(0, dyUnconsumed)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes)
    }

    /**
     * The axes must equal vertical exactly, so a request for both axes is refused.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean =
        layoutManager?.canScrollVertically() == true && axes == ViewCompat.SCROLL_AXIS_VERTICAL

    override fun onStopNestedScroll(child: View) {
        parentHelper.onStopNestedScroll(child)
    }
}
