package chatmanager

import com.lanmerex.chatmanage.ChatManageFragment
import com.lanmerex.config.UserConfig
import com.lanmerex.recent.RecentDialogRepository
import org.telegram.messenger.MessagesController
import org.telegram.messenger.databinding.LayoutChatManage2Binding

/**
 * The chat-management screen's settings: recent chats on or off, their record period and dialog
 * types (kept by RecentDialogRepository), and whether the full chat list is hidden.
 */
class ChatManagePresenter {

    private val settings get() = MessagesController.getInstance(org.telegram.messenger.UserConfig.selectedAccount).mainSettings

    /** Asks the backend for the account's shield plans, which the screen shows. */
    fun initialize() {
        UserConfig.getInstance().getShieldPlanRepository().load()
    }

    fun isRecentChatEnabled(): Boolean = RecentDialogRepository.allowRecent()

    fun setRecentChatEnabled(enabled: Boolean) = RecentDialogRepository.setShowList(enabled)

    fun getRecordPeriodDays(): Int = RecentDialogRepository.getTimeLimitType()

    fun setRecordPeriodDays(days: Int) = RecentDialogRepository.setTimeLimitType(days)

    fun isFullChatHidden(): Boolean = !settings.getBoolean(ChatManageFragment.IS_OPEN_FULL_CHAT, true)

    fun setFullChatHidden(hidden: Boolean) {
        settings.edit().putBoolean(ChatManageFragment.IS_OPEN_FULL_CHAT, !hidden).apply()
    }

    /** Saves the dialog types chosen on the screen: contacts 1, non-contacts 2, groups 4, bots 8. */
    fun unbind(binding: LayoutChatManage2Binding) {
        var type = 0
        if (binding.recentChatType1.isSelected) type = type or 1
        if (binding.recentChatType2.isSelected) type = type or 2
        if (binding.recentChatType3.isSelected) type = type or 4
        if (binding.recentChatType4.isSelected) type = type or 8
        if (type != RecentDialogRepository.getContentLimitType()) {
            RecentDialogRepository.setContentLimitType(type)
        }
    }

    /** Nothing to let go: every setting is written as it changes (the screen's requests end with TaskTracker). */
    fun release() {
    }
}
