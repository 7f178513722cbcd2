package adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps in a grid of spanCount columns: horizontal between columns, vertical between rows,
 * and edge around the whole grid.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val horizontal: Int,
    private val vertical: Int,
    private val edge: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        val count = parent.adapter?.itemCount ?: 0
        // each cell takes an equal share of the edges and the gaps between columns
        val total = edge * 2 + horizontal * (spanCount - 1)
        outRect.left = edge + column * (horizontal - total / spanCount)
        outRect.right = total / spanCount - outRect.left
        outRect.top = if (position < spanCount) edge else vertical
        outRect.bottom = if (position / spanCount == (count - 1) / spanCount) edge else 0
    }
}
