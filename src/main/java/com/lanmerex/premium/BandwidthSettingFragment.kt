/*
 * Shows a five-position slider that picks a download speed level and saves it per account in the
 * main settings. On each change it also sets the level on the messages controller and posts a
 * notification. onFragmentCreate must run before createView, because createView reads
 * mainPreference, which is only assigned there. The description under the slider is refreshed from
 * the same level, both when the view is built and on every slider change.
 */
package com.lanmerex.premium

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import perf.InitTimeLogger
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.messenger.databinding.FragmentBandwidthSettingBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.BackDrawable
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.Components.SlideChooseView

/**
 * Settings screen for the download speed level, stored per account in the main settings under
 * "lanmerex_download_speed_level".
 */
class BandwidthSettingFragment : BaseFragment() {

    private lateinit var binding: FragmentBandwidthSettingBinding
    /**
     * Assigned in onFragmentCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainPreference: SharedPreferences


    override fun createActionBar(context: Context?): ActionBar {
        val actionBar =super.createActionBar(context)
        actionBar.setTitle(context!!.getString(R.string.bandwidth_setting))
        actionBar.setBackButtonDrawable(BackDrawable(false))
        actionBar.setActionBarMenuOnItemClick(ActionBarMenuListener(this))
        return actionBar
    }

    private lateinit var slideChooseView: SlideChooseView

    override fun createView(context: Context?): View {
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Only the binding inflation is timed, and the elapsed milliseconds go to InitTimeLogger
        // under this class's simple name.
        val startTime = System.currentTimeMillis()
        binding = FragmentBandwidthSettingBinding.inflate(inflater,null,false)
        val endTime = System.currentTimeMillis() - startTime
        InitTimeLogger.log(endTime, BandwidthSettingFragment::class.java.simpleName)
        slideChooseView = SlideChooseView(context)
        binding.speddSliderContainer.addView(slideChooseView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT))
        binding.layoutSetting.setBackgroundColor(context.resources.getColor(R.color.windowBackgroundWhite))
        // Each selection runs in a fixed order: refresh the text, persist the level, set it on the
        // controller, then notify. Listeners of notifySpeedChangeAction therefore see the new
        // value already stored.
        slideChooseView.setCallback { downloadPremiumLevel ->
            updateDesc(downloadPremiumLevel)
            mainPreference.edit().putInt("lanmerex_download_speed_level", downloadPremiumLevel).apply()
            messagesController.downloadPremiumLevel = downloadPremiumLevel
            NotificationCenter.getInstance(UserConfig.selectedAccount)
                .postNotificationName(NotificationCenter.notifySpeedChangeAction)
        }
        // With nothing stored, the default 1 selects the second label, "1x".
        val level = mainPreference.getInt("lanmerex_download_speed_level", 1)
        // The level is the index into these labels, so 0 is 0.5x, 1 is 1x, 2 is 3x, 3 is 10x and 4
        // is 20x.
        slideChooseView.setOptions(level,"0.5x", "1x", "3x", "10x", "20x")
        updateDesc(level)
        // Stored in fragmentView as well as returned, so BaseFragment keeps a handle on the built
        // view.
        fragmentView = binding.root
        return binding.root
    }

    /**
     * Only levels 0, 1 and 2 get their own text. Levels 3 and 4 (10x and 20x), and any other
     * value, fall to real_speed_tip.
     */
    private fun updateDesc(level: Int) {
        if (level == 0) {
            binding.speedRateText.text = LocaleController.getString(R.string.slow_speed_tip)
        }else if (level == 1) {
            binding.speedRateText.text = LocaleController.getString("normal_speed_tip", R.string.normal_speed_tip)
        }else if (level == 2) {
            binding.speedRateText.text = LocaleController.getString(R.string.triple_speed_tip)
        }else {
            binding.speedRateText.text = LocaleController.getString("real_speed_tip", R.string.real_speed_tip)
        }
    }

    override fun onFragmentCreate(): Boolean {
        mainPreference = MessagesController.getMainSettings(UserConfig.selectedAccount)
        return super.onFragmentCreate()
    }

}
