package com.lanmerex.explore.feed

import android.view.View
import com.lanmerex.mydisk.toOrigMsgInNewActivity
import org.telegram.messenger.MessageObject
import videoplayer.PlayerConfig

/**
 * The play config a player view's message was prepared with; opens the video at its message in
 * the chat.
 */
class FeedVideoPresenter(private val view: View) {

    private var playConfig: PlayerConfig? = null

    fun getPlayConfig(): PlayerConfig? = playConfig

    fun openVideo(messageObject: MessageObject?) {
        messageObject.toOrigMsgInNewActivity(view.context)
    }

    fun setPlayConfig(config: PlayerConfig) {
        playConfig = config
    }

    /** A config prepared for another message no longer applies. */
    fun updateMessage(messageObject: MessageObject?) {
        if (playConfig?.messageObject() !== messageObject) {
            playConfig = null
        }
    }
}
