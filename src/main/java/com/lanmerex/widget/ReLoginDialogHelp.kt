/*
 * Decides whether to show a re-login prompt for an account and records both limits in that
 * account's main settings: at most once per day and at most three times in total. The day is the
 * count of whole days since the epoch, so it changes at UTC midnight. clearReLoginCount resets
 * both values so the prompt can appear again. checkDialogShow and clearReLoginCount do nothing
 * while ReLoginGate reports the feature disabled.
 */
package com.lanmerex.widget

import android.text.format.DateUtils
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import relogin.ReLoginGate
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig

object ReLoginDialogHelp {

    private const val TG_IS_LOGIN_SHOW = "TG_IS_LOGIN_SHOW"
    private const val TG_IS_LOGIN_SHOW_COUNT = "TG_IS_LOGIN_SHOW_COUNT"

    /**
     * Returns the shown dialog, or null when the feature is disabled or a limit is reached.
     * Example: with a stored count of 2, a last day of 19000 and today 19001, the dialog shows and
     * 19001 and 3 are stored; later calls return null until the values are cleared.
     */
    fun checkDialogShow(context: Context, account: Int = UserConfig.selectedAccount, listener: DialogInterface.OnShowListener? = null): Dialog? {
        if (!ReLoginGate.isReLoginEnabled()) {
            return null
        }

        val messagesController = MessagesController.getInstance(account)
        val mainSettings = messagesController.mainSettings
        val isShow = mainSettings.getLong(TG_IS_LOGIN_SHOW, 0)
        var isShowCount = mainSettings.getInt(TG_IS_LOGIN_SHOW_COUNT, 0)
        val day = System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS
        val title = ReLoginGate.getReLoginTitle()
        val message = ReLoginGate.getReLoginMessage()
        if (isShowCount < 3 && isShow != day) {
            val dialog = LanmerexDialog.LanmerexDialogBuilder(context, ContextCompat.getDrawable(context, R.drawable.icon_stop_loading), message)
                .setTitle(title)
                .setCancel(
                    LocaleController.getString("ReLoginCancel", R.string.ReLoginCancel),
                    { lanmerexDialog, view -> lanmerexDialog.dismiss() })
                .setConfirm(
                    LocaleController.getString("ReLoginConfirm", R.string.ReLoginConfirm),
                    { lanmerexDialog, view ->
                        messagesController.performLogout(1)
                        lanmerexDialog.dismiss()
                    }).build()
            // Wrapped so that a null listener is allowed.
            dialog.setOnShowListener { di -> listener?.onShow(di) }
            // Day and count are saved before showing, so a prompt counts even if it is dismissed
            // at once.
            mainSettings.edit().putLong(TG_IS_LOGIN_SHOW, day).putInt(TG_IS_LOGIN_SHOW_COUNT, ++isShowCount).apply()
            dialog.show()
            return dialog
        }

        return null
    }

    fun clearReLoginCount() {
        if (ReLoginGate.isReLoginEnabled()) {
            MessagesController.getInstance(UserConfig.selectedAccount).mainSettings.edit().putLong(TG_IS_LOGIN_SHOW, 0).putInt(TG_IS_LOGIN_SHOW_COUNT, 0).apply()
        }
    }

    /**
     * Writes the flag regardless of ReLoginGate.
     */
    fun markLogin(account: Int = UserConfig.selectedAccount) {
        MessagesController.getInstance(account).mainSettings.edit().putBoolean("TG_IS_LOGIN", true).apply()
    }
}
