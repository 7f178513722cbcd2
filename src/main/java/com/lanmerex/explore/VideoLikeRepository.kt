package com.lanmerex.explore

import com.lanmerex.TmExApp.adapter.ListModel
import com.lanmerex.TmExApp.adapter.SuperAdapter
import com.lanmerex.explore.feed.CancelLikeVideoRequest
import com.lanmerex.mydisk.CommonResponse
import com.lanmerex.mydisk.FileInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.telegram.messenger.AndroidUtilities
import retrofit2.http.Body
import retrofit2.http.POST
import service.BaseTranslationService

/**
 * The liked videos the backend keeps for the user, fetched a page at a time, and the rows picked
 * for removal. Answers reach the list and the screen on the UI thread.
 */
class VideoLikeRepository : BaseTranslationService() {

    private val model = ListModel<FileInfo>()
    private val selected = LinkedHashSet<FileInfo>()
    private var listener: VideoLikeFragment.VideoLikeRepositoryListener? = null

    /** 1 while the first page loads, -1 while a further one does, 0 otherwise. */
    private var state = 0
    private var hasMore = true

    fun setListener(listener: VideoLikeFragment.VideoLikeRepositoryListener) {
        this.listener = listener
    }

    fun loadingState(): Int = state

    fun hasMoreData(): Boolean = hasMore

    fun selectCount(): Int = selected.size

    fun isSelected(file: FileInfo): Boolean = file in selected

    fun hasCachedData(): Boolean = model.isNotEmpty()

    fun isLoading(): Boolean = state != 0

    fun bindAdapter(adapter: SuperAdapter<*>) {
        model.setAdapter(adapter)
    }

    /** Picks the row, or puts it back. */
    fun toggleSelection(file: FileInfo) {
        if (!selected.remove(file)) {
            selected.add(file)
        }
        model.dispatchUpdateAll()
        listener?.onSelectionChanged(selected.size)
    }

    fun clearSelection() {
        selected.clear()
        model.dispatchUpdateAll()
        listener?.onSelectionChanged(0)
    }

    /** Fetches the first page ([refresh]) or the next one; a load already running is left to end. */
    fun load(refresh: Boolean, loadingListener: VideoLikeFragment.VideoLikeLoadingListener, errorCallback: VideoLikeFragment.VideoLikeErrorCallback) {
        if (isLoading()) return
        state = if (refresh) 1 else -1
        loadingListener.onLoadingStart()
        val request = LikeListRequest(if (refresh) 0 else model.size, PAGE_SIZE)
        GlobalScope.launch {
            val page = apiCall { getService(VideoLikeApi::class.java).getLikeList(request) }
            AndroidUtilities.runOnUIThread {
                state = 0
                val files = page?.files
                if (files == null) {
                    errorCallback.onError()
                } else {
                    if (refresh) {
                        clearSelection()
                        model.setData(files)
                    } else {
                        files.forEach { model.add(model.size, it) }
                    }
                    hasMore = page.hasMore
                }
                loadingListener.onLoadingEnd()
            }
        }
    }

    /** Unlikes the picked rows on the backend; each one it lets go leaves the list. */
    fun deleteSelected(errorCallback: VideoLikeFragment.VideoLikeErrorCallback) {
        val files = selected.toList()
        clearSelection()
        GlobalScope.launch {
            val api = getService(VideoLikeApi::class.java)
            val removed = files.filter { apiCall { api.cancelLike(CancelLikeVideoRequest(it.fid.orEmpty())) }?.success == true }
            AndroidUtilities.runOnUIThread {
                removed.forEach {
                    val index = model.indexOf(it)
                    if (index >= 0) model.removeAt(index)
                }
                if (removed.size < files.size) {
                    errorCallback.onError()
                }
                listener?.onListChanged()
            }
        }
    }

    class LikeListRequest(val offset: Int, val limit: Int)

    class LikeListPage(val files: List<FileInfo>?, val hasMore: Boolean)

    interface VideoLikeApi {
        @POST("/video/like_list")
        suspend fun getLikeList(@Body request: LikeListRequest): LikeListPage?

        @POST("/video/cancel_like")
        suspend fun cancelLike(@Body request: CancelLikeVideoRequest): CommonResponse?
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
