package com.lanmerex.video.track

/**
 * A tip TipsTrack queues: whether and how long it shows, and its show/hide/attach callbacks.
 */
interface ShowTips {

    fun getVersion(): Int

    fun canShow(): Boolean

    fun onShown()

    fun getDelay(): Long

    fun onHide(type: Int)

    fun onAttach(track: TipsTrack)

    fun onDetach(track: TipsTrack)
}
