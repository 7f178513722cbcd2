package playhistory

import com.lanmerex.mmkv.LanmerexSp
import com.lanmerex.recentplay.RecentPlayInfo
import com.lanmerex.recentplay.RecentPlayManager
import com.lanmerex.recentplay.RecentPlayResult
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Reads play history for its view a page at a time through RecentPlayManager, deletes entries,
 * and keeps the "hide no-history" switch (global "is_open_no_history", which stops recording).
 */
class PlayHistoryPresenter(private val view: PlayHistoryView<RecentPlayResult>) {

    var isNoHistoryHidden: Boolean
        get() = LanmerexSp.getGlobalSp().getBoolean(NO_HISTORY_KEY, false)
        set(value) {
            LanmerexSp.putBoolean(NO_HISTORY_KEY, value)
        }

    /**
     * Loads pageSize entries from offset (only unfinished ones when asked). The result says where
     * the next page starts and whether this one was the last; an empty first page shows the empty
     * state.
     */
    fun loadPage(pageSize: Int, unFinishedOnly: Boolean = false, offset: Int = 0) {
        view.getViewScope().launch {
            val page = offset / pageSize
            val flow = if (unFinishedOnly) {
                RecentPlayManager.getPlayHistoryUnFinishedList(page, pageSize)
            } else {
                RecentPlayManager.getPlayHistoryList(page, pageSize)
            }
            val result = flow.firstOrNull() ?: return@launch
            result.isEnd = result.items.size < pageSize
            result.nextOffset = offset + result.items.size
            if (offset == 0 && result.items.isEmpty()) {
                view.showNoPlayHistoryView()
            } else {
                view.showPlayHistory(result)
            }
        }
    }

    fun deleteHistoryByItems(items: List<RecentPlayInfo>) {
        val removed = items.toList()
        view.getViewScope().launch {
            RecentPlayManager.deleteInfoList(removed)
        }
    }

    private companion object {
        const val NO_HISTORY_KEY = "is_open_no_history"
    }
}
