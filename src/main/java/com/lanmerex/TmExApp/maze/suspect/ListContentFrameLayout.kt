package com.lanmerex.TmExApp.maze.suspect

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

/**
 * The root of a list page (androidx Fragment): as [ListContentTgFrameLayout].
 */
class ListContentFrameLayout(fragment: ListContentFragment, context: Context) : FrameLayout(context) {

    init {
        val parts = ListParts(context)
        addView(parts.refreshLayout, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addView(parts.emptyView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        fragment.smartRefreshLayout = parts.refreshLayout
        fragment.refreshHeader = parts.header
        fragment.refreshFooter = parts.footer
        fragment.recyclerView = parts.recyclerView
        fragment.emptyView = parts.emptyView
        fragment.loadingView = parts.loadingView
    }
}
