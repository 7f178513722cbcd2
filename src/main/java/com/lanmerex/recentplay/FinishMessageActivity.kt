package com.lanmerex.recentplay

import android.os.Bundle
import org.telegram.messenger.DialogObject
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ChatActivity

/** The chat of a play-history entry, opened at its message. */
object FinishMessageActivity {

    fun newInstance(info: RecentPlayInfo?): BaseFragment {
        val bundle = Bundle()
        val did = info?.dialogId ?: 0L
        if (DialogObject.isUserDialog(did)) {
            bundle.putLong("user_id", did)
        } else {
            bundle.putLong("chat_id", -did)
        }
        bundle.putInt("message_id", info?.messageId ?: 0)
        return ChatActivity(bundle)
    }
}
