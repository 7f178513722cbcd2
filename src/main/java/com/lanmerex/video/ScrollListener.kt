package com.lanmerex.video

import androidx.recyclerview.widget.RecyclerView

/**
 * Re-checks the selected holder while the list scrolls.
 */
internal class ScrollListener(private val analyze: PagerSelectAnalyze) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        analyze.checkSelect()
    }
}
