/*
 * Builds a list screen that follows skin changes: a vertical root holds a tip banner on top and,
 * below it, a frame where a pull-to-refresh layout wraps a recycler view with an empty/loading
 * overlay stacked above. onCreateView fills the inherited fields (frameRoot, refreshHeader,
 * refreshFooter, recyclerView, smartRefreshLayout, loadingView, emptyView), so the parent class
 * can drive these views. A registered skin callback recolors the overlay and reskins the banner.
 * The banner is shown only when getTipKey returns a non-empty key whose stored flag is not true,
 * and dismissTip stores true under that key so the banner stays hidden.
 */
package com.lanmerex.contact.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.Keep

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lanmerex.TmExApp.maze.suspect.ListContentFragment
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.view.ThemableRefreshFooter
import com.lanmerex.view.ThemableRefreshHeader
import org.telegram.ui.Components.LayoutHelper

import tips.TipsView

import org.telegram.messenger.MessagesController
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.StickerEmptyView

import skin.support.app.SkinCompatDelegate
import skin.support.widget.SkinCompatFrameLayout
import skin.support.widget.SkinCompatLinearLayout
import skin.support.widget.SkinCompatSupportable

import recycler.ContentRecyclerView

/**
 * ListContentFragment 的 SkinCompat 兼容版本。
 *
 * 覆盖 onCreateView 以使用 SkinCompat 前缀的布局类（SkinCompatFrameLayout、SkinCompatLinearLayout）。
 */
open class CompatListContentFragment : ListContentFragment() {
    /**
     * Readable from outside but set only here; it stays null until onCreateView runs.
     */
    var tipsView: TipsView? = null
        private set

    /**
     * Holds the skin callback registered in onCreateView so it stays reachable while the view
     * exists; onDestroyView clears it.
     */
    @Keep
    private var skinCompatSupportable: SkinCompatSupportable? = null

    /**
     * Called by the skin callback, this reapplies the themed white background that onCreateView
     * first set on the empty view, then lets the banner apply its own skin.
     */
    private fun refreshSkin(emptyView: StickerEmptyView, tipsView: TipsView){
        emptyView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))

        tipsView.applySkin()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val linearLayout = SkinCompatLinearLayout(inflater.context)
        this@CompatListContentFragment.frameRoot = linearLayout
        linearLayout.orientation = LinearLayout.VERTICAL

        // The banner is registered with the skin delegate separately and takes the full width at a
        // fixed height of 24.
        tipsView = TipsView(linearLayout.context).also {
            SkinCompatDelegate.injectSkinCompatSupportable(LayoutInflater.from(linearLayout.context), it)
            linearLayout.addView(it, LayoutHelper.createLinear(-1, 24))
        }
        SkinCompatFrameLayout(linearLayout.context).also { root ->
            linearLayout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Added to the frame first, so the empty view added later draws above it.
            val smartRefreshLayout = SmartRefreshLayout(linearLayout.context).also { s ->
                root.addView(s, LayoutHelper.createFrame(-1, -1f))
            }

            val headerView = ThemableRefreshHeader(linearLayout.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            smartRefreshLayout.setRefreshHeader(headerView)
            refreshHeader = headerView

            val footerView = ThemableRefreshFooter(linearLayout.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            smartRefreshLayout.setRefreshFooter(footerView)
            refreshFooter = footerView

            val rv = ContentRecyclerView(linearLayout.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            smartRefreshLayout.setRefreshContent(rv)
            recyclerView = rv
            this.smartRefreshLayout = smartRefreshLayout

            val loading = FlickerLoadingView(linearLayout.context).apply {
                setViewType(1)
            }
            loadingView = loading
            // The loading view is passed to the empty view and also added as its child.
            val emptyView = StickerEmptyView(linearLayout.context, loading, 1).apply {
                setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
                // 拦截所有触摸事件
                setOnTouchListener { _: View, _ -> true }
                addView(loading)
            }
            root.addView(emptyView, LayoutHelper.createFrame(-1, -1f))
            this.emptyView = emptyView

            // A weight of 1 with a zero height lets the frame take all the height left below the
            // banner.
            linearLayout.addView(root, LayoutHelper.createLinearWeight(-1f, 0f, 1f))
            val skinSupportable = SkinCompatSupportable {
                // The banner is non-null here because it is assigned at the start of onCreateView.
                refreshSkin(emptyView, tipsView!!)
            }
            SkinCompatDelegate.injectSkinCompatSupportable(LayoutInflater.from(inflater.context), skinSupportable)
            this.skinCompatSupportable = skinSupportable
        }

        return linearLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the reference is dropped; the next onCreateView builds and registers a new
        // callback.
        skinCompatSupportable = null
    }

    override fun onLoadingStart() {
        // Shows the overlay with its progress state; this does nothing if onCreateView has not set
        // emptyView.
        emptyView?.let { emptyView ->
            emptyView.visibility = View.VISIBLE
            emptyView.showProgress(true, false)
        }
    }

    /**
     * 记录提示是否已关闭的设置键；为空时不显示提示。
     */
    open fun getTipKey(): String {
        return ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置 tipsView 的 padding
        tipsView?.let { tips ->
            tips.setPadding(AutoSizeEtx.dp(16f), 0, AutoSizeEtx.dp(16f), 0)
            val key = getTipKey()
            // For example, an empty key hides the banner, while key "k" keeps it visible until "k"
            // is stored as true in the global settings.
            if (key.isEmpty() || MessagesController.getGlobalMainSettings().getBoolean(key, false)) {
                tips.visibility = View.GONE
            } else {
                tips.visibility = View.VISIBLE
            }
            // Tapping the close label hides the banner for good through dismissTip.
            tips.binding.labelClose.setOnClickListener { dismissTip() }
        }
    }

    fun dismissTip() {
        val key = getTipKey()
        // With an empty key nothing is saved and the visibility is not changed, since
        // onViewCreated has already hidden the banner.
        if (key.isNotEmpty()) {
            MessagesController.getGlobalMainSettings().edit().putBoolean(key, true).apply()
            tipsView?.visibility = View.GONE
        }
    }
}
