/*
 * Gives a Telegram-style BaseFragment a list screen made of a refresh layout, a recycler view and
 * an empty-state view, kept in step around a load. createView builds the root frame and also
 * stores it as fragmentView. onViewCreate disables both pull gestures and hides the empty view.
 * onLoadingStart and onLoadingEnd choose what to show from the adapter's item count and the
 * layout's state, and checkEmptyShow repeats only the empty check when no load direction is
 * requested.
 */
package com.lanmerex.TmExApp.maze.suspect

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.scwang.smart.refresh.layout.constant.RefreshState
import recycler.ThemableRecyclerView
import com.lanmerex.view.ThemableRefreshFooter
import com.lanmerex.view.ThemableRefreshHeader
import refresh.ThemableSmartRefreshLayout
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.StickerEmptyView

/**
 * The optional bundle is passed straight to BaseFragment and defaults to null.
 */
open class ListContentFragmentTg(bundle: Bundle? = null) : BaseFragment(bundle) {

    /**
     * Only frameRoot is assigned in this class. All view fields are read through safe calls, so
     * any left null are skipped.
     */
    var frameRoot: ViewGroup? = null
    var smartRefreshLayout: ThemableSmartRefreshLayout? = null
    var refreshHeader: ThemableRefreshHeader? = null
    var refreshFooter: ThemableRefreshFooter? = null
    var recyclerView: ThemableRecyclerView? = null
    var emptyView: StickerEmptyView? = null
    var loadingView: FlickerLoadingView? = null

    /**
     * Requested load direction. 1 makes onLoadingStart auto-refresh and -1 makes it
     * auto-load-more. Any non-zero value also makes checkEmptyShow return early.
     */
    open fun loadingState(): Int = 0

    /**
     * Read by onLoadingEnd. The default true puts the footer into its no-more-data state after
     * every finished load.
     */
    open fun noMoreData(): Boolean = true

    override fun createView(context: Context): View {
        // Setting fragmentView as well as frameRoot makes BaseFragment's own view field refer to
        // the same frame that is returned.
        val root = ListContentTgFrameLayout(context, this)
        frameRoot = root
        fragmentView = root
        return root
    }

    /**
     * Does nothing while loadingState() is non-zero, leaving the empty view to the loading
     * methods. With 0, it shows the empty view without a spinner for an empty list and hides it
     * otherwise.
     */
    open fun checkEmptyShow() {
        if (loadingState() != 0) {
            return
        }
        // A null recycler view, a null adapter and zero items all count as empty.
        if (recyclerView?.adapter == null || recyclerView?.adapter?.itemCount == 0) {
            emptyView?.run {
                visibility = View.VISIBLE
                showProgress(false)
            }
        } else {
            emptyView?.run {
                showProgress(false)
                visibility = View.GONE
            }
        }
    }

    /**
     * This is not an override, so it runs only where it is explicitly called. It leaves both
     * gestures disabled until something re-enables them.
     */
    open fun onViewCreate(context: Context) {
        smartRefreshLayout?.setEnableRefresh(false)
        smartRefreshLayout?.setEnableLoadMore(false)

        refreshFooter?.setNothingText("")

        // The empty view starts hidden, with its title, subtitle and spinner off.
        emptyView?.run {
            setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            title.visibility = View.GONE
            subtitle.visibility = View.GONE
            visibility = View.GONE
            showProgress(false)
        }
    }


    open fun onLoadingStart() {
        // True for any pull, release, active or released phase of a refresh or a load-more. A null
        // layout gives false through the == true check.
        val refreshingOrLoading = smartRefreshLayout?.run {
            (state == RefreshState.Refreshing
                || state == RefreshState.PullDownToRefresh
                || state == RefreshState.ReleaseToRefresh
                || state == RefreshState.RefreshReleased
                || state == RefreshState.Loading
                || state == RefreshState.PullUpToLoad
                || state == RefreshState.ReleaseToLoad
                || state == RefreshState.LoadReleased)
        } == true
        // When a load is already underway, only the empty view is updated, without a spinner, and
        // no second load is started.
        if (refreshingOrLoading) {
            // 正在刷新或加载中，只更新空视图
            if (recyclerView?.adapter == null || recyclerView?.adapter?.itemCount == 0) {
                emptyView?.run {
                    visibility = View.VISIBLE
                    showProgress(false)
                }
            } else {
                emptyView?.run {
                    showProgress(false)
                    visibility = View.GONE
                }
            }
            return
        }
        // Example: 0 items and an idle layout show the empty view with its progress indicator, and
        // loadingState is never checked.
        if (recyclerView?.adapter == null || recyclerView?.adapter?.itemCount == 0) {
            emptyView?.run {
                visibility = View.VISIBLE
                showProgress(true, false); // 显示加载
            }
        } else {
            emptyView?.run {
                showProgress(false, false)
                visibility = View.GONE
            }
            // Example: 5 items, an idle layout and loadingState() == 1 hide the empty view and
            // call autoRefresh. With -1, autoLoadMore is called instead.
            smartRefreshLayout?.run {
                if (loadingState() == 1) {
                    if (state != RefreshState.Refreshing
                        && state != RefreshState.PullDownToRefresh
                        && state != RefreshState.ReleaseToRefresh
                        && state != RefreshState.RefreshReleased
                    ) {
                        autoRefresh(); // 需要加载则主动刷新
                    }
                } else if (loadingState() == -1) {
                    if (state != RefreshState.Loading
                        && state != RefreshState.PullUpToLoad
                        && state != RefreshState.ReleaseToLoad
                        && state != RefreshState.LoadReleased
                    ) {
                        autoLoadMore(); // 需要加载则主动刷新
                    }
                }
            }
        }
    }

    /**
     * The empty view is settled first with the same empty test. Then the layout is closed
     * according to its current phase.
     */
    open fun onLoadingEnd() {
        if (recyclerView?.adapter == null || recyclerView?.adapter?.itemCount == 0) {
            emptyView?.run {
                visibility = View.VISIBLE
                showProgress(false)
            }
        } else {
            emptyView?.run {
                showProgress(false)
                visibility = View.GONE
            }
        }
        smartRefreshLayout?.run {
            if (state == RefreshState.Refreshing
                || state == RefreshState.PullDownToRefresh
                || state == RefreshState.ReleaseToRefresh
                || state == RefreshState.RefreshReleased
            ) {
                // When noMoreData is true, the refresh finishes with the footer marked done.
                // Otherwise the flag is cleared before finishRefresh, so load-more can fire again.
                if (noMoreData()) {
                    finishRefreshWithNoMoreData()
                } else {
                    setNoMoreData(false)
                    finishRefresh()
                }
            } else if (state == RefreshState.Loading
                || state == RefreshState.PullUpToLoad
                || state == RefreshState.ReleaseToLoad
                || state == RefreshState.LoadReleased
            ) {
                // The same choice applies to a finished load-more, with the flag cleared after
                // finishLoadMore.
                if (noMoreData()) {
                    finishLoadMoreWithNoMoreData()
                } else {
                    finishLoadMore()
                    setNoMoreData(false)
                }
            } else {
                // 非当前刷新状态时，检查是否有更多数据
                setNoMoreData(noMoreData())
            }
        }
    }
}
