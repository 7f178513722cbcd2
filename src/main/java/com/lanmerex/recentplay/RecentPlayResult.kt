package com.lanmerex.recentplay

/**
 * One page of play history: the count the pager carries with it and the rows read. isEnd and
 * nextOffset are set by whoever pages through the results.
 */
data class RecentPlayResult(val count: Int, val items: List<RecentPlayInfo>) {
    var isEnd = false
    var nextOffset = 0
}
