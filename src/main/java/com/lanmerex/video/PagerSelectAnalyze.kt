/*
 * Tracks which child of a RecyclerView counts as the selected page and tells holders that
 * implement SelectableHolder when they gain or lose that state. checkSelect recomputes the choice
 * on layout changes and through the scroll and attach-state listeners registered in init. A holder
 * is picked only while both enableSelect and enableSelectSelf are true; otherwise the current one
 * is unselected. select keeps a single current holder, calls onUnselect on the old one before
 * onSelect on the new one, then fires selectChangeListener.
 */
package com.lanmerex.video

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class PagerSelectAnalyze(val recyclerView: RecyclerView) {

    interface SelectableHolder {
        fun onSelect()

        fun onUnselect()
    }

    private var currentSelectHolder: SelectableHolder? = null

    var enableSelect = false
        set(value) {
            if (field == value) {
                return
            }
            field = value
            checkSelect()
        }
    /**
     * Set from the window-attached state in init; selection needs this and enableSelect both true.
     */
    internal var enableSelectSelf = false
        set(value) {
            if (field == value) {
                return
            }
            field = value
            checkSelect()
        }

    private val scrollerListener = ScrollListener(this)

    init {
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            checkSelect()
        }
        recyclerView.addOnAttachStateChangeListener(AttachStateListener(this))
        // A holder recycled while selected is unselected, so a rebound holder does not keep its
        // selected state; this replaces any recycler listener set earlier.
        recyclerView.setRecyclerListener { holder ->
            if (holder == currentSelectHolder) {
                select(null)
            }
        }
        recyclerView.addOnScrollListener(scrollerListener)
        // Runs after the listeners are registered; because enableSelect is still false, the
        // resulting checkSelect only clears the selection.
        enableSelectSelf = recyclerView.isAttachedToWindow
    }

    // Picks the first holder that is at least 80% visible, otherwise the one with the largest visible height.
    internal fun checkSelect() {
        if (!enableSelectSelf || !enableSelect) {
            select(null);
            return
        }
        val height = recyclerView.height
        var maxViewHolder: RecyclerView.ViewHolder? = null
        var maxVisibleHeight = Integer.MIN_VALUE
        var selectViewHolder: RecyclerView.ViewHolder? = null;
        for (view in recyclerView.children) {
            val viewHolder = recyclerView.getChildViewHolder(view)
            if (viewHolder !is SelectableHolder) {
                continue
            }
            // Clamps the child to the viewport, e.g. height 1000 and a child spanning -300..700
            // gives 700 visible (ratio 0.7, too small), while 700..1700 gives 300.
            val top = view.top.coerceAtLeast(0)
            val bottom = view.bottom.coerceAtMost(height)
            val visibleHeight = bottom - top
            val ratio = ((bottom - top) * 1.0f) / height
            if (ratio >= 0.8F) {
                selectViewHolder = viewHolder
                break
            }
            // The strict comparison means ties go to the earlier child in layout order.
            if (visibleHeight > maxVisibleHeight) {
                maxVisibleHeight = visibleHeight
                maxViewHolder = viewHolder
            }
        }
        val viewHolder = selectViewHolder
        if (viewHolder is SelectableHolder) {
            select(viewHolder)
            return
        }
        if (maxViewHolder is SelectableHolder) {
            select(maxViewHolder)
            return
        }
        select(null)
    }

    private fun select(holder: SelectableHolder?) {
        // Re-selecting the same holder, or null when nothing is selected, fires no callbacks and
        // no listener.
        if (holder == currentSelectHolder) {
            return
        }
        currentSelectHolder?.onUnselect()

        currentSelectHolder = holder

        currentSelectHolder?.onSelect()

        selectChangeListener?.invoke()
    }

    var selectChangeListener: (() -> Unit)? = null

    /**
     * NO_POSITION when nothing is selected or the holder has no adapter position.
     */
    val selectItemIndex: Int get() = (currentSelectHolder as? RecyclerView.ViewHolder)?.adapterPosition ?: RecyclerView.NO_POSITION

    val selectHolder: RecyclerView.ViewHolder? get() = currentSelectHolder as? RecyclerView.ViewHolder
}
