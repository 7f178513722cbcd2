package com.lanmerex.video

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.CacheSettingsStore
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.Theme

/**
 * Picks how long feed videos stay cached before auto-clear removes them; the choice is saved in
 * CacheSettingsStore and handed to the callback.
 */
class CacheClearTimeDialog(context: Context) : Dialog(context) {

    companion object {

        private val OPTIONS = intArrayOf(R.string.CacheClearTimeDay, R.string.CacheClearTimeWeek, R.string.CacheClearTimeMonth, R.string.CacheClearTimeForever)

        /** The label of an option: 0 = 3 days, 1 = a week, 2 = a month, 3 = forever. */
        @JvmStatic
        fun formatTime(option: Int): String = LocaleController.getString(OPTIONS[option.coerceIn(0, OPTIONS.size - 1)])
    }

    private var onTimeSelected: ((Int) -> Unit)? = null

    init {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        list.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        for (option in OPTIONS.indices) {
            list.addView(TextView(context).apply {
                text = formatTime(option)
                gravity = Gravity.CENTER_VERTICAL
                minHeight = AutoSizeEtx.dp(48f)
                setPadding(AutoSizeEtx.dp(20f), 0, AutoSizeEtx.dp(20f), 0)
                isSelected = option == CacheSettingsStore.getClearTimeOption()
                setOnClickListener {
                    CacheSettingsStore.setClearTimeOption(option)
                    onTimeSelected?.invoke(option)
                    dismiss()
                }
            })
        }
        setContentView(list)
    }

    fun setOnTimeSelected(listener: (Int) -> Unit) {
        onTimeSelected = listener
    }
}
