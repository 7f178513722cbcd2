package com.lanmerex.TmExApp.maze.suspect

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmerex.view.ThemableRefreshFooter
import com.lanmerex.view.ThemableRefreshHeader
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.StickerEmptyView
import recycler.ThemableRecyclerView
import refresh.ThemableSmartRefreshLayout

/**
 * The root of a list screen: a refresh layout (header, list, footer) under an empty view. It hands
 * each part to the fragment.
 */
class ListContentTgFrameLayout(context: Context, fragment: ListContentFragmentTg) : FrameLayout(context) {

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

/**
 * The views both list roots are made of.
 */
internal class ListParts(context: Context) {
    val header = ThemableRefreshHeader(context)
    val footer = ThemableRefreshFooter(context)
    val recyclerView = ThemableRecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    val refreshLayout = ThemableSmartRefreshLayout(context).apply {
        setRefreshHeader(header)
        setRefreshContent(recyclerView)
        setRefreshFooter(footer)
    }
    val loadingView = FlickerLoadingView(context)
    val emptyView = StickerEmptyView(context, loadingView, 1)
}
