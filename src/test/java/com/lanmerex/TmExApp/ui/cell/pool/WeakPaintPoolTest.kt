package com.lanmerex.TmExApp.ui.cell.pool

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeakPaintPoolTest {

    /** The pool hands out one paint per size and colour, and the flow badge drawable. */
    @Test
    fun paintsShared() {
        assertSame(WeakPaintPool.getDividerPaint(), WeakPaintPool.getDividerPaint())
        assertNotNull(WeakPaintPool.getFlowDrawable(1L))
    }
}
