package oe

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig

/**
 * The flows the chat list shows as rows of their own: the video flow under the dialog id
 * Long.MIN_VALUE + 1, channel flows under their own ids. Whether a flow is on is kept per dialog
 * id in the global main settings; a flow turned off leaves the chat list.
 */
object FlowManager {

    private const val VIDEO_FLOW_DIALOG_ID = -9223372036854775807L
    private const val KEY_PREFIX = "flow_enabled_"

    /** Forgets every flow's setting and takes the flow rows out of the chat list. */
    @JvmStatic
    fun deleteFlow() {
        val settings = MessagesController.getGlobalMainSettings()
        val keys = settings.all.keys.filter { it.startsWith(KEY_PREFIX) }
        val editor = settings.edit()
        keys.forEach { editor.remove(it) }
        editor.apply()
        removeRows(keys.mapNotNull { it.removePrefix(KEY_PREFIX).toLongOrNull() } + VIDEO_FLOW_DIALOG_ID)
    }

    /** Turns the flow of the dialog on or off; off also takes its row out of the chat list. */
    @JvmStatic
    fun disableVideoFlow(did: Long, enabled: Boolean) {
        MessagesController.getGlobalMainSettings().edit().putBoolean(KEY_PREFIX + did, enabled).apply()
        if (!enabled) {
            removeRows(listOf(did))
        }
    }

    private fun removeRows(dialogIds: List<Long>) {
        AndroidUtilities.runOnUIThread {
            val account = UserConfig.selectedAccount
            val dialogs = MessagesController.getInstance(account).dialogs_dict
            dialogIds.forEach { dialogs.remove(it) }
            NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.dialogsNeedReload)
        }
    }
}
