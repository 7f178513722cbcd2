/*
 * Reserves a fixed horizontal gap inside styled text: the span replaces its characters with
 * gapWidth pixels of empty space.
 */
package com.lanmerex.view

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class GapSpan(private val gapWidth: Int) : ReplacementSpan() {

    /**
     * Returns gapWidth whatever the covered range or paint, so one character or ten take the same
     * width; fm is left untouched.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return gapWidth
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Draws nothing; the span only reserves gapWidth pixels of space.
    }

    companion object {
        const val UNREAD_COUNT_SPAN_DP = 1f
    }
}
