/*
 * Shows a full-screen, borderless dialog whose picture invites the user to join a group chat, with
 * the picture chosen by the app's current locale. onCreate inflates the layout, logs how long
 * inflation took, sizes the window and then calls initView to wire the close button and the
 * picture. Tapping the picture dismisses the dialog, stores an "already_click_dialog" flag in
 * PreferenceStore and opens the group link through Browser. The companion's openLanmerexGroup
 * opens the same link without showing the dialog.
 */
package com.lanmerex.guide.group

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import mk.PreferenceStore
import perf.InitTimeLogger
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.browser.Browser
import org.telegram.messenger.databinding.DialogEnterGroupBinding
import pa.FeatureGate

class EnterGroupGuideDialog(context: Context) : Dialog(context) {

    private lateinit var binding: DialogEnterGroupBinding

    companion object {
       private const val LANMEREX_GROUP_URL = "https://t.me/example_group"
       private const val LANMEREX_GROUP_RU_URL = "https://t.me/example_group"
       private const val LANMEREX_GROUP_OTHER = "https://t.me/example_group"

        @JvmStatic
        fun openLanmerexGroup(context: Context?) {
            // A null context makes this call a no-op.
            if (context == null) {
                return
            }
            Browser.openUrl(context, EnterGroupGuideDialog.officalGroupUrl)
        }

        val officalGroupUrl: String
            get() {
                if (FeatureGate.isFeatureEnabled() || !FeatureGate.isPromotionAllowed()) {
                    return LANMEREX_GROUP_OTHER
                }
                return LANMEREX_GROUP_OTHER
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // requestFeature must run before setContentView, or the platform throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        val start = System.currentTimeMillis()
        val inflater = LayoutInflater.from(context)
        binding = DialogEnterGroupBinding.inflate(inflater, null, false)
        // The elapsed milliseconds cover layout inflation only, not window setup.
        val end = System.currentTimeMillis() - start
        InitTimeLogger.logTime(end, javaClass.simpleName)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // -1 is MATCH_PARENT for width and height, so the transparent window fills the screen.
        window?.setLayout(-1 , -1)
        initView()
    }

    private fun initView() {
        val localeLanguage = LocaleController.getInstance().currentLocaleInfo.shortName ?: ""
        // "zh" and "zh_TW" share the Chinese image and "ru" has its own. Any other or missing
        // short name falls back to English.
        val resId = when(localeLanguage) {
            "zh", "zh_TW" -> R.drawable.enter_group_cn
            "ru" -> R.drawable.enter_group_ru
            else -> R.drawable.enter_group_en
        }
        binding.picEnterGroup.setImageResource(resId)
        binding.btClose.setOnClickListener {
            dismiss()
        }
        binding.picEnterGroup.setOnClickListener {
            dismiss()
            // apply() writes asynchronously, so the flag may not be on disk yet when the browser
            // opens.
            PreferenceStore.preferences().edit().putBoolean("already_click_dialog", true).apply()
            Browser.openUrl(context, officalGroupUrl)
        }
    }
}
