package com.lanmerex.recentplay

import playhistory.PlayHistoryPresenter

/** Makes the play-history screen's presenter on first use. */
class PlayHistoryPresenterInit(private val fragment: RecentPlayFragment) : () -> PlayHistoryPresenter {

    override fun invoke() = PlayHistoryPresenter(fragment)
}
