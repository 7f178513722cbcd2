/*
 * Applies a fixed height and horizontal padding to a given view.
 */
package com.lanmerex.home

import android.view.View

data class PagerParams(val height: Int, val paddingStart: Int, val paddingEnd: Int) {
    fun apply(bar: View) {
        // Skips relayout when the height already matches or the view has no layout params.
        if (bar.layoutParams != null && bar.layoutParams.height != height) {
            bar.layoutParams.height = height
            bar.requestLayout()
        }
        bar.setPadding(paddingStart, bar.paddingTop, paddingEnd, bar.paddingBottom)
    }
}
