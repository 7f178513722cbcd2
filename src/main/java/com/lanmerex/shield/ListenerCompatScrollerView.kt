/*
 * A NestedScrollView that forwards scroll changes to a single listener. While a child is being
 * given focus, it drops scrollBy calls unless setEnableScrollWhenFocus(true) has been called.
 * requestChildFocus raises a flag only for the duration of the super call, and scrollBy checks
 * that flag.
 */
package com.lanmerex.shield

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

class ListenerCompatScrollerView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {

	/**
	 * True only during super.requestChildFocus. It is reset immediately afterwards.
	 */
	private var focusRequesting = false

	/**
	 * Holds at most one listener. Each setOnScrollChangeListenerCompat call replaces the previous
	 * one.
	 */
	private var scrollChangeListener: ScrollChangeListener? = null
	/**
	 * Defaults to false, so scrolls triggered by focus are suppressed.
	 */
	private var enableScrollWhenFocus = false

	init {
		isNestedScrollingEnabled = true
	}

	fun getEnableScrollWhenFocus(): Boolean {
		return enableScrollWhenFocus
	}

	fun setEnableScrollWhenFocus(enableScrollWhenFocus: Boolean) {
		this.enableScrollWhenFocus = enableScrollWhenFocus
	}

	override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
		super.onScrollChanged(l, t, oldl, oldt)
		if (scrollChangeListener != null) {
			scrollChangeListener?.onScrollChanged2(this, l, t, oldl, oldt)
		}
	}

	// 当子控件请求获取焦点时会调这方法
	override fun requestChildFocus(child: View?, focused: View?) {
		focusRequesting = true
		super.requestChildFocus(child, focused)
		focusRequesting = false
	}

	override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
		return super.requestFocus(direction, previouslyFocusedRect)
	}

	// 子控件获取焦点期间，除非允许，否则忽略滚动
	override fun scrollBy(x: Int, y: Int) {
		// Outside a focus request, scrollBy always runs normally.
		if (focusRequesting && !enableScrollWhenFocus) {
			return
		}
		super.scrollBy(x, y)
	}

	fun setOnScrollChangeListenerCompat(listener: ScrollChangeListener) {
		scrollChangeListener = listener
	}

	override fun startNestedScroll(axes: Int, type: Int): Boolean {
		return super.startNestedScroll(axes, type)
	}

	interface ScrollChangeListener {
		fun onScrollChanged2(view: ListenerCompatScrollerView, x: Int, y: Int, oldx: Int, oldy: Int)
	}
}
