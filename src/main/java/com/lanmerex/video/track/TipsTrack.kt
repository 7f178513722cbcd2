/*
 * Queues tips and shows one at a time, hiding each after its own delay through a main-looper
 * handler. show enqueues a node, and checkLastNode takes the next one whenever none is showing.
 * Each hide path cancels the timer, calls onHide, and calls onDetach only if no copy of the node
 * is still queued, then moves on.
 */
package com.lanmerex.video.track

import android.os.Handler
import android.os.Looper

import java.util.LinkedList

class TipsTrack {

    /**
     * Waiting tips in arrival order, where the same node may appear more than once.
     */
    private val pendingNode = LinkedList<ShowTips>()
    private var showingNode: ShowTips? = null
    private val handler = Handler(Looper.getMainLooper())

    private var currentHideRunnable: Runnable? = null
    /**
     * A node whose getVersion equals this value is dropped instead of shown.
     */
    var disableVersion: Int = 0

    companion object {
        const val BREAK_OFF_TYPE_NONE = 0
        const val BREAK_OFF_TYPE_CLEAR = 1
    }

    fun getShowTips(): ShowTips? {
        return showingNode
    }

    private fun checkLastNode() {
        if (showingNode != null) {
            // 当前正在显示
            return
        }

        // Takes one node, and showNodeInner calls back here when it drops it, so rejected nodes
        // are skipped until one shows or the queue empties.
        pendingNode.poll()?.let {
            showNodeInner(it)
        }
    }

    private fun hideNodeInner(trackNode: ShowTips, breakOffType: Int = BREAK_OFF_TYPE_NONE) {
        if (showingNode != trackNode) {
            // 我们不是激活状态,
            return
        }
        showingNode = null
        currentHideRunnable?.let {
            handler.removeCallbacks(it)
        }
        currentHideRunnable = null
        trackNode.onHide(breakOffType)
        if (!pendingNode.contains(trackNode)) {
            trackNode.onDetach(this)
        }
        checkLastNode()
    }

    private fun showNodeInner(trackNode: ShowTips) {

        if (showingNode != null) {
            // 有当前正在执行的node,
            if (!pendingNode.contains(trackNode)) {
                trackNode.onDetach(this)
            }
            return
        }

        if (trackNode.getVersion() == disableVersion || trackNode.canShow().not()) {
            // 不满足条件，则直接移除
            if (!pendingNode.contains(trackNode)) {
                trackNode.onDetach(this)
            }
            checkLastNode()
            return
        }
        showingNode = trackNode
        trackNode.onShown()
        // Kotlin's run scope function stores and posts the runnable without executing it, so the
        // hide fires after getDelay milliseconds.
        Runnable {
            hideNodeInner(trackNode)
        }.run {
            currentHideRunnable = this
            handler.postDelayed(this, trackNode.getDelay())
        }
    }

    /**
     * Removing every queued copy first makes hideNodeInner detach the node, but it is hidden only
     * if it is the one showing.
     */
    fun breakOff(trackNode: ShowTips, breakOffType: Int) {

        val it = pendingNode.iterator()
        while (it.hasNext()) {
            val node = it.next()
            if (node == trackNode) {
                it.remove()
            }
        }
        hideNodeInner(trackNode, breakOffType)
    }


    fun clearAll() {
        if (pendingNode.isNotEmpty()) {
            // Collects seen nodes so a node queued twice gets onDetach once, and the showing node
            // is detached below after onHide.
            val md5Collection = hashSetOf<ShowTips>()
            pendingNode.forEach {
                if (md5Collection.contains(it).not() && it != showingNode) {
                    it.onDetach(this)
                    md5Collection.add(it)
                }
            }
            pendingNode.clear()
        }

        val hideNode = showingNode
        showingNode = null
        currentHideRunnable?.let {
            handler.removeCallbacks(it)
        }
        currentHideRunnable = null

        if (hideNode != null) {
            hideNode.onHide(BREAK_OFF_TYPE_CLEAR)
            hideNode.onDetach(this)
        }
    }

    fun hide(trackNode: ShowTips) {
        // step.1 移除指定node
        val it = pendingNode.iterator()
        while (it.hasNext()) {
            val node = it.next()
            if (node == trackNode) {
                it.remove()
            }
        }

        hideNodeInner(trackNode)
    }

    /**
     * Unlike hide, this leaves queued copies, so the node stays attached and may show again.
     */
    fun hindCurrent(trackNode: ShowTips) {
        hideNodeInner(trackNode)
    }


    fun isTipsShow(): Boolean {
        return showingNode != null
    }

    fun show(trackNode: ShowTips) {
        // onAttach runs only for a node neither showing nor queued, yet the node is queued again
        // either way.
        var isInFind = showingNode == trackNode
        if (isInFind.not()) {
            isInFind = pendingNode.contains(trackNode)
        }
        pendingNode.offer(trackNode)
        if (isInFind.not()) {
            trackNode.onAttach(this)
        }
        checkLastNode()
    }
}
