/*
 * Runs a list screen made of a refresh layout, a recycler view and an empty-state view, and keeps
 * them in step around a load. onCreateView builds the root frame and registers it for skin
 * support. onViewCreated switches off both pull gestures and hides the empty view. onLoadingStart
 * and onLoadingEnd then choose what to show from the adapter's item count and the refresh layout's
 * state, steered by the overridable loadingState and noMoreData.
 */
package com.lanmerex.TmExApp.maze.suspect

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import recycler.ThemableRecyclerView
import com.lanmerex.view.ThemableRefreshFooter
import com.lanmerex.view.ThemableRefreshHeader
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.StickerEmptyView
import skin.support.app.SkinCompatDelegate

open class ListContentFragment : androidx.fragment.app.Fragment {

    /**
     * Only frameRoot is assigned in this class. Every field is read through safe calls, so a view
     * left null is skipped.
     */
    var frameRoot: ViewGroup? = null

    var smartRefreshLayout: SmartRefreshLayout? = null
    var refreshHeader: ThemableRefreshHeader? = null
    var refreshFooter: ThemableRefreshFooter? = null
    var recyclerView: ThemableRecyclerView? = null
    var emptyView: StickerEmptyView? = null
    var loadingView: FlickerLoadingView? = null

    /**
     * Requested load direction. 1 makes onLoadingStart start a pull-down refresh, -1 starts a
     * load-more, and 0 or any other value starts neither.
     */
    open fun loadingState(): Int = 0

    /**
     * Read by onLoadingEnd to decide whether the footer enters its no-more-data state. The default
     * true marks the end after every finished load unless a subclass overrides it.
     */
    open fun noMoreData(): Boolean = true


    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The frame receives this fragment as well as the context. Skin support is injected
        // through an inflater taken from the frame's own context.
        val root = ListContentFrameLayout(this, inflater.context)
        SkinCompatDelegate.injectSkinCompatSupportable(LayoutInflater.from(root.context), root)
        frameRoot = root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both gestures start disabled, so pulling does nothing until something enables them after
        // this call.
        smartRefreshLayout?.setEnableRefresh(false)
        smartRefreshLayout?.setEnableLoadMore(false)

        refreshFooter?.setNothingText("")

        // The empty view starts hidden, with its title, subtitle and spinner off. The loading
        // methods later show or hide it.
        emptyView?.run {
            setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            title.visibility = View.GONE
            subtitle.visibility = View.GONE
            visibility = View.GONE
            showProgress(false)
        }
    }


    open fun onLoadingStart() {
        // True when the layout is in any pull, release, active or released phase of either a
        // refresh or a load-more. A null layout yields null, which the == true check turns into
        // false.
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
        // While a load is already underway, no spinner is shown and no new load is started. A
        // repeated call therefore cannot start a second refresh.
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
        // A null recycler view, a null adapter and zero items all count as empty. For example,
        // with 0 items and an idle layout, the empty view appears with its progress indicator and
        // loadingState is never consulted.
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
     * The empty view is settled first, using the same empty test as onLoadingStart. Then the
     * refresh layout is closed according to the phase it is in.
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
                // When noMoreData is true, the refresh ends and the footer is marked finished in
                // one call. Otherwise the flag is cleared, so load-more is allowed again.
                if (noMoreData()) {
                    finishRefreshWithNoMoreData()
                } else {
                    finishRefresh()
                    setNoMoreData(false)
                }
            } else if (state == RefreshState.Loading
                || state == RefreshState.PullUpToLoad
                || state == RefreshState.ReleaseToLoad
                || state == RefreshState.LoadReleased
            ) {
                // The same choice applies to a finished load-more.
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
