package com.lanmerex.video

import java.util.concurrent.TimeUnit
import org.telegram.messenger.MessagesController
import org.telegram.messenger.R

/**
 * "Cache is large, tap to clear": a shown tip records the day (cache_check) so it shows once a
 * day; a tap goes to the float view's listener.
 */
class CacheClearTipsView(floatView: VideoFloatView) : TextTipsView(floatView, R.string.VideoCacheClearTips) {

    init {
        setOnClickListener { floatView.floatClickListener?.onClickClearCache(it) }
    }

    /** Days since the epoch. */
    fun getCurrentDay(): Long = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis())

    override fun getDelay(): Long = 5000

    override fun onShown() {
        super.onShown()
        floatView.lastShowDay = getCurrentDay()
        MessagesController.getInstance(floatView.accountNum).mainSettings.edit().putLong("cache_check", floatView.lastShowDay).apply()
    }
}

/** Builds the float view's cache tip on first use. */
class CacheClearTipsViewFactory(private val floatView: VideoFloatView) : () -> CacheClearTipsView {
    override fun invoke() = CacheClearTipsView(floatView)
}
