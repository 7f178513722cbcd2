/*
 * Refresh-layout footer that, when loading finishes, stops or resets its progress indicator and
 * hides it.
 */
package com.lanmerex.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshLayout

@SuppressLint("RestrictedApi")
class LoadingFooter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ThemableRefreshFooter(
    context, attrs
) {
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        val view: View = mProgressView
        val drawable = mProgressView.drawable
        // Animatable drawables are stopped; any other drawable is turned back to zero rotation
        // with no animation time.
        if (drawable is Animatable) {
            if (drawable.isRunning) {
                drawable.stop()
            }
        } else {
            view.animate().rotation(0f).setDuration(0)
        }
        view.visibility = GONE
        // Zero means no extra delay before the refresh layout finishes the footer.
        return 0
    }


}
