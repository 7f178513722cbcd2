/*
 * Gives fragments a shared loading and error placeholder, built lazily inside the container the
 * subclass supplies. loadingView creates a flicker-backed sticker view on first use and caches it.
 * changeLoadingState then toggles that view's visibility and its progress animation.
 */
package com.lanmerex.recentplay

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import org.telegram.ui.Components.LayoutHelper
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.StickerEmptyView

abstract class BaseLoadingFragment(bundle: Bundle? = null) : BaseFragment(bundle) {

    /**
     * Cached placeholder, which stays null until loadingView runs while a context is available.
     */
    private var emptyView: StickerEmptyView? = null

    /**
     * This container must be able to take children when loadingView first runs, because the
     * placeholder is added to it at that point.
     */
    abstract val loadingContainer: ViewGroup

    protected fun changeLoadingState(isLoading: Boolean, isError: Boolean = false) {
        // Returns silently when the fragment has no context yet, so calls made that early change
        // nothing.
        val loadingView = loadingView() ?: return
        // Visibility follows isLoading or isError, so the view is shown while loading or on error
        // and its progress state is updated.
        val isVisible = isLoading || isError
        loadingView.visibility = if (isVisible) View.VISIBLE else View.GONE
        // For example, isError true with isLoading false shows the view with its progress
        // animation turned off.
        loadingView.showProgress(isLoading)
    }

    protected fun loadingView(): StickerEmptyView? {
        if (emptyView == null) {
            val context: Context = context ?: return null
            val flickerLoadingView = FlickerLoadingView(getContext())
            flickerLoadingView.setViewType(1)
            val emptyView = StickerEmptyView(context, flickerLoadingView, 1)
            emptyView.subtitle.visibility = View.GONE
            emptyView.visibility = View.GONE
            // Index 0 puts the flicker view first among the sticker view's children, so it is
            // drawn beneath them.
            emptyView.addView(flickerLoadingView, 0)
            emptyView.showProgress(false)
            // This runs only once, because later calls skip this block and return the cached view.
            loadingContainer.addView(emptyView, LayoutHelper.createFrameSE(-1, -1f, Gravity.CENTER, 0F, 0F, 0F, 60F))
            this.emptyView = emptyView
        }
        return emptyView
    }
}
