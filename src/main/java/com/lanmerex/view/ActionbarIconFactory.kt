/*
 * Drives the icons of a dialogs-screen action bar: the back-button slot, the download indicator,
 * and the proxy, privacy and QR icons. Callers hand it the ActionBar, BackDrawable and download
 * menu item through the bind methods, and the factory keeps them for later updates. After
 * registerDownloadListener, every download callback runs updateDownloadState, which shows or hides
 * the download item and starts or rewinds its Lottie animation depending on whether any download
 * is in progress. The remaining getters read account or global settings and the active theme each
 * time they are called, so their results follow the current selection.
 */
package com.lanmerex.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View

import androidx.annotation.RawRes
import androidx.core.content.ContextCompat

import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.download.DownloadInfo
import com.lanmerex.download.LanmerexDownloadManager
import com.lanmerex.util.safeGetDrawable

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.MessagesController
import org.telegram.messenger.R
import org.telegram.messenger.SharedConfig
import org.telegram.messenger.UserConfig
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.ActionBar.BackDrawable
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.RLottieDrawable

import skin.support.content.res.SkinCompatResources

/**
 * Kept by the download manager between registerDownloadListener and unregisterDownloadListener, so
 * the download icon reacts to the manager's events.
 */
class ActionbarIconFactory : LanmerexDownloadManager.GlobalDownloadListener {

    /**
     * Set only by bindDialogsBackDrawable; getBackIcon returns null until then.
     */
    private var backDrawable: BackDrawable? = null

    /**
     * Stays null until bindDownloadAnim; updateDownloadState may replace it with a new instance
     * when frames can no longer be loaded.
     */
    private var downloadAnimDrawable: RLottieDrawable? = null

    /**
     * When true, the download item stays hidden even while downloads are running.
     */
    private var mIsSearchExpand: Boolean = false

    private var downloadItem: ActionBarMenuItem? = null

    /**
     * Plays in the back-button slot only while the state is STATE_GUARD; it is built at 28dp, not
     * the 38dp used for the download icon.
     */
    private var animateMenuDrawable = RLottieDrawable(
        R.raw.side_menu_downloading,
        "animate_menu_drawable",
        AutoSizeEtx.dp(28f),
        AutoSizeEtx.dp(28f),
        false,
        null
    )

    /**
     * Assigned on every bindDialogsBackButtonDrawable call, before the same-state early return, so
     * the latest bar is always kept.
     */
    private lateinit var actionBar: ActionBar

    /**
     * Starts at 0, which equals STATE_GUARD, so the guard branches apply before any state is
     * bound.
     */
    private var currentState: Int = 0

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun getBackIcon(): Drawable? {
        return backDrawable
    }

    /**
     * Mirrors updateDownloadState for the back-button slot. While in the guard state, actionBar
     * must already have been set through bindDialogsBackButtonDrawable.
     */
    private fun updateDownloadMenuDrawable() {
        val isDownloadEmpty = LanmerexDownloadManager.currentAccountInstance.allDownloading.isEmpty()
        if (isDownloadEmpty) {
            // Only a running animation is stopped and rewound to frame 0, and the static slide
            // icon is restored in the same branch.
            if (animateMenuDrawable.isRunning) {
                Log.d("ActionbarIconFactory", "stop icon Animate")
                animateMenuDrawable.stop()
                animateMenuDrawable.setCurrentFrame(0, true, false)

                if (currentState == STATE_GUARD) {
                    actionBar.setBackButtonDrawable(
                        SkinCompatResources.getDrawable(
                            ApplicationLoader.applicationContext,
                            R.drawable.ic_slide
                        )
                    )
                }
            }
        } else {
            // Returning here keeps a running animation from restarting on every progress event.
            if (animateMenuDrawable.isRunning) {
                return
            }
            Log.d("ActionbarIconFactory", "start icon Animate")
            // When frames cannot be loaded, a fresh drawable from the same raw resource replaces
            // the current one before it is shown or started.
            if (!animateMenuDrawable.canLoadFrames()) {
                Log.e("ActionbarIconFactory", "animateMenuDrawable can't load frames")
                animateMenuDrawable = RLottieDrawable(
                    R.raw.side_menu_downloading, "animate_menu_drawable",
                    AutoSizeEtx.dp(28f), AutoSizeEtx.dp(28f), false, null
                )
            }
            if (currentState == STATE_GUARD) {
                actionBar.setBackButtonDrawable(animateMenuDrawable)
                actionBar.backButtonImageView?.setAnimation(animateMenuDrawable)
            }
            animateMenuDrawable.setAutoRepeat(1)
            animateMenuDrawable.start()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun getCloseIcon(): Drawable? {
        return SkinCompatResources.getDrawable(
            ApplicationLoader.applicationContext,
            R.drawable.ic_close
        )
    }

    /**
     * Applies the back-button icon for a state: STATE_GUARD clears it, STATE_CLOSE uses the
     * skinned close icon, STATE_BACK uses the bound BackDrawable. Repeating the same state returns
     * early, except STATE_GUARD, which is applied again each time. For example, two calls with
     * STATE_BACK set the drawable once, while two calls with STATE_GUARD clear it twice.
     */
    fun bindDialogsBackButtonDrawable(actionBar: ActionBar, state: Int) {
        this.actionBar = actionBar
        if ((state == currentState) && (currentState != STATE_GUARD)) return

        currentState = state
        when (state) {
            STATE_GUARD -> {
                actionBar.setBackButtonDrawable(null)
            }

            STATE_CLOSE -> {
                actionBar.setBackButtonDrawable(getCloseIcon())
            }

            STATE_BACK -> {
                actionBar.setBackButtonDrawable(getBackIcon())
            }
        }
    }

    fun bindDialogsBackDrawable(backDrawable: BackDrawable) {
        this.backDrawable = backDrawable
    }

    fun bindDownloadAnim(downloadAnimDrawable: RLottieDrawable, downloadItem: ActionBarMenuItem) {
        this.downloadItem = downloadItem
        this.downloadAnimDrawable = downloadAnimDrawable
    }

    fun getBackPic(context: Context): Drawable? {
        return safeGetDrawable(context, R.drawable.ic_ab_back)
    }

    /**
     * Treats privacy as open whenever the key exists in the selected account's settings, whatever
     * value is stored. The open variant is loaded directly, and the closed variant goes through
     * the skin loader.
     */
    fun getContactPrivacyIcon(): Drawable? {
        val sharedPreferences = MessagesController.getMainSettings(UserConfig.selectedAccount)
        return if (sharedPreferences.contains(OPEN_PRIVACY_SETTING)) {
            ContextCompat.getDrawable(
                ApplicationLoader.applicationContext,
                R.drawable.icon_contact_privacy_setting_select
            )
        } else {
            SkinCompatResources.getDrawable(
                ApplicationLoader.applicationContext,
                R.drawable.icon_contact_privacy_setting_unselected
            )
        }
    }

    fun getContactPrivacyOpen(): Boolean {
        val sharedPreferences = MessagesController.getMainSettings(UserConfig.selectedAccount)
        return sharedPreferences.contains(OPEN_PRIVACY_SETTING)
    }

    /**
     * Chooses the proxy animation from whether the active theme is dark.
     */
    @RawRes
    fun getDialogsActivityProxyAnimId(): Int {
        return if (Theme.getActiveTheme().isDark) {
            R.raw.proxy_night
        } else {
            R.raw.proxy
        }
    }

    /**
     * Maps the stored speed level to an animation, defaulting to level 1. For example, level 2
     * gives speed_3x, and a missing level or any value outside 0–4 gives speed_1x.
     */
    @RawRes
    fun getDownloadAnimId(): Int {
        val sharedPreferences = MessagesController.getMainSettings(UserConfig.selectedAccount)
        return when (sharedPreferences.getInt(
            "lanmerex_download_speed_level",
            1
        )) {
            0 -> R.raw.speed_0_5x
            1 -> R.raw.speed_1x
            2 -> R.raw.speed_3x
            3 -> R.raw.speed_10x
            4 -> R.raw.speed_20x
            else -> R.raw.speed_1x
        }
    }

    fun getProxyIcon(): Drawable? {
        return if (isUseProxy()) {
            ContextCompat.getDrawable(
                ApplicationLoader.applicationContext,
                R.drawable.icon_proxy_select
            )
        } else {
            SkinCompatResources.getDrawable(
                ApplicationLoader.applicationContext,
                R.drawable.icon_proxy_unselected
            )
        }
    }

    fun getSettingQrCodeIcon(context: Context): Drawable? {
        return safeGetDrawable(context, R.drawable.setting_qr_code)
    }

    /**
     * True only when the global flag is on and at least one proxy is configured, so a flag of true
     * with an empty list yields false.
     */
    fun isUseProxy(): Boolean {
        val globalMainSettings = MessagesController.getGlobalMainSettings()
        val shouldEnableProxy = globalMainSettings.getBoolean(PROXY_ENABLED, false)

        return shouldEnableProxy && SharedConfig.proxyList.isNotEmpty()
    }

    /**
     * Every listener callback ignores its DownloadInfo and recomputes state from the manager's
     * full list of active downloads.
     */
    override fun onDeleteDownload(downloadInfo: DownloadInfo) {
        updateDownloadState()
    }

    override fun onDownloadFailed(downloadInfo: DownloadInfo, canceled: Boolean) {
        updateDownloadState()
    }

    override fun onDownloadProgressUpdate(downloadInfo: DownloadInfo) {
        updateDownloadState()
    }

    override fun onDownloadSuccess(downloadInfo: DownloadInfo) {
        updateDownloadState()
    }

    override fun onNewDownload(downloadInfo: DownloadInfo) {
        updateDownloadState()
    }

    /**
     * Re-applies the guard state on the given bar and relies on bindDialogsBackButtonDrawable not
     * skipping STATE_GUARD. In other states it does nothing.
     */
    fun refreshGuardIconState(actionBar: ActionBar) {
        if (currentState == STATE_GUARD) {
            bindDialogsBackButtonDrawable(actionBar, STATE_GUARD)
        }
    }

    fun registerDownloadListener() {
        LanmerexDownloadManager.currentAccountInstance.registerGlobalListener(this)
    }

    fun unregisterDownloadListener() {
        LanmerexDownloadManager.currentAccountInstance.unregisterGlobalListener(this)
    }

    /**
     * With no active downloads, the animation is stopped and rewound to frame 0, and the item is
     * hidden. Otherwise the item is shown unless search is expanded, and the animation starts on
     * auto-repeat unless it is already running. Every drawable call is null-safe, so nothing
     * animates before bindDownloadAnim.
     */
    fun updateDownloadState() {
        val isDownloadEmpty = LanmerexDownloadManager.currentAccountInstance.allDownloading.isEmpty()
        if (isDownloadEmpty) {
            if (downloadAnimDrawable?.isRunning == true) {
                downloadAnimDrawable?.stop()
                downloadAnimDrawable?.setCurrentFrame(0, true, false)
            }
            downloadItem?.visibility = View.GONE
            return
        }

        downloadItem?.visibility = if (mIsSearchExpand) View.GONE else View.VISIBLE
        if (downloadAnimDrawable?.isRunning == true) return

        // The comparison with false is true only for a bound drawable that cannot load frames, so
        // an unbound one is never created here. The replacement is 38dp and uses the current speed
        // animation.
        if (downloadAnimDrawable?.canLoadFrames() == false) {
            downloadAnimDrawable = RLottieDrawable(
                getDownloadAnimId(),
                "download",
                AndroidUtilities.dp(38f),
                AndroidUtilities.dp(38f),
                true,
                null
            )
        }
        downloadAnimDrawable?.setAutoRepeat(1)
        downloadAnimDrawable?.start()
    }

    /**
     * Loads the animation for the current speed level into the existing download drawable. It does
     * nothing while none is bound.
     */
    fun updateNativePtr() {
        downloadAnimDrawable?.updateNativePtr(getDownloadAnimId(), "download", null)
    }

    fun updateSearchStatus(isSearchExpand: Boolean) {
        this.mIsSearchExpand = isSearchExpand
    }

    companion object {

        private const val PROXY_ENABLED: String = "proxy_enabled"

        const val OPEN_PRIVACY_SETTING = "open_privacy_setting"

        /**
         * Back-button states passed to bindDialogsBackButtonDrawable; guard leaves the slot to the
         * download animation or slide icon.
         */
        const val STATE_GUARD = 0

        const val STATE_BACK = 1

        const val STATE_CLOSE = 2
    }
}
