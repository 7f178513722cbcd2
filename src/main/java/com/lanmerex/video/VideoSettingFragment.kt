/*
 * Builds and runs the video settings screen, where the user sets video muting, play mode, header
 * preloading, the close-video option, cache clearing and auto-clear rules, and a video-flow
 * location refresh. The companion keeps four boolean preferences in memory after their first read
 * from the global main settings, and its setters write each change to both that cache and the
 * settings. onFragmentCreate measures the video cache and device storage on a background queue and
 * posts the results to the UI thread. Because createView can run before or after those results
 * arrive, they are stored in the fields cacheSize and totalDeviceSize and applied again whenever
 * the view exists.
 */
package com.lanmerex.video

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.StatFs
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.lanmerex.TmExApp.adapter.EmptyDomainContext
import com.lanmerex.explore.ChannelSelectServerFactory
import com.lanmerex.explore.CacheSettingsStore
import com.lanmerex.explore.GroupSelectRepository
import com.lanmerex.explore.RemoteChannelSelectRepository
import com.lanmerex.report.FeedVideoReporter
import com.lanmerex.video.player.FeedVideoManager
import com.lanmerex.widget.RoundCornerHelper
import manager.ManagerAdapter
import perf.InitTimeLogger
import videoflow.VideoFlowLocation

import java.util.ArrayList
import java.util.Locale

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.FileLoader
import org.telegram.messenger.FileLog
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.R
import org.telegram.messenger.SharedConfig
import org.telegram.messenger.UserConfig
import org.telegram.messenger.Utilities
import org.telegram.messenger.databinding.LayoutVideoSettingBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.CacheControlActivity

import skin.support.app.SkinCompatDelegate

class VideoSettingFragment @JvmOverloads constructor(args: Bundle? = null) : BaseFragment(args) {
    companion object {
        private val KEY_LOAD_VIDEO_HEAD_WIFI = "load_video_head_wifi"

        private val KEY_LOAD_VIDEO_HEAD = "load_video_head"

        private val KEY_LOAD_VIDEO_HEAD_FLOW = "load_video_head_flow"

        private val KEY_VIDEO_PLAY_MODEL_LOOPER = "video_play_model"

        /**
         * Each of these four fields is null until its getter first runs. The getter then reads the
         * stored preference once and caches it, so later calls never touch the settings again. A
         * value changed in the settings without going through these setters is not seen while the
         * process lives.
         */
        private var loadVideoHeaderWifi: Boolean? = null

        private var loadVideoHeader: Boolean? = null

        private var closeVideoInFlow: Boolean? = null

        private var videoPlayModelLooper: Boolean? = null

        public fun loadVideoHeaderInWifi(): Boolean {
            var value = loadVideoHeaderWifi
            if (value == null) {
                // Header preloading on Wi-Fi defaults to true when nothing is stored, like
                // loadVideoHeaderInFlow. closeVideoInFlow and videoPlayModelLooper default to
                // false.
                value = MessagesController.getGlobalMainSettings().getBoolean(KEY_LOAD_VIDEO_HEAD_WIFI, true)
                loadVideoHeaderWifi = value
            }
            return value
        }

        public fun loadVideoHeaderInFlow(): Boolean {
            var value = loadVideoHeader
            if (value == null) {
                value = MessagesController.getGlobalMainSettings().getBoolean(KEY_LOAD_VIDEO_HEAD, true)
                loadVideoHeader = value
            }
            return value
        }

        public fun closeVideoInFlow(): Boolean {
            var value = closeVideoInFlow
            if (value == null) {
                // The getter and setter for closeVideoInFlow read and write the key named
                // KEY_LOAD_VIDEO_HEAD_FLOW, so that key holds this flag.
                value = MessagesController.getGlobalMainSettings().getBoolean(KEY_LOAD_VIDEO_HEAD_FLOW, false)
                closeVideoInFlow = value
            }
            return value
        }

        public fun videoPlayModelLooper(): Boolean {
            var value = videoPlayModelLooper
            if (value == null) {
                value = MessagesController.getGlobalMainSettings().getBoolean(KEY_VIDEO_PLAY_MODEL_LOOPER, false)
                videoPlayModelLooper = value
            }
            return value
        }

        public fun setVideoPlayModelLooper(value: Boolean) {
            // The early return only skips work when the cache already holds the same value. If the
            // getter has never run, the cache is null, the comparison fails, and the value is
            // written even when it equals the stored one.
            if (videoPlayModelLooper == value) {
                return
            }
            videoPlayModelLooper = value
            // Besides persisting the choice, this pushes it to the current FeedVideoManager
            // instance, so a playing video follows the new mode at once. Only this setter does
            // that; the other three setters only store the value.
            FeedVideoManager.currentAccountInstance.setLooperForCurrent(value)
            MessagesController.getGlobalMainSettings().edit().putBoolean(KEY_VIDEO_PLAY_MODEL_LOOPER, value).apply()
        }

        public fun setLoadVideoHeaderInWifi(value: Boolean) {
            if (loadVideoHeaderWifi == value) {
                return
            }
            loadVideoHeaderWifi = value
            MessagesController.getGlobalMainSettings().edit().putBoolean(KEY_LOAD_VIDEO_HEAD_WIFI, value).apply()
        }

        public fun setLoadVideoHeaderInFlow(value: Boolean) {
            if (loadVideoHeader == value) {
                return
            }
            loadVideoHeader = value
            MessagesController.getGlobalMainSettings().edit().putBoolean(KEY_LOAD_VIDEO_HEAD, value).apply()
        }

        public fun setCloseVideoInFlow(value: Boolean) {
            if (closeVideoInFlow == value) {
                return
            }
            closeVideoInFlow = value
            MessagesController.getGlobalMainSettings().edit().putBoolean(KEY_LOAD_VIDEO_HEAD_FLOW, value).apply()
        }
    }

    /**
     * The total capacity in bytes of the chosen storage root. It is set on the UI thread from the
     * StatFs result in onFragmentCreate. Until then it stays 0, and syncCacheConfigShow then
     * offers only the 2 GB and no-limit sizes after the two fixed ones.
     */
    private var totalDeviceSize: Long = 0

    /**
     * Maps positions in the size chooser to limit values. It is replaced on every
     * syncCacheConfigShow, and the chooser callback indexes into the latest list.
     */
    private var showOptions: ArrayList<Int>? = null

    private var adapter: ManagerAdapter.AdapterHolder<*>? = null
    private var remoteAdapter: ManagerAdapter.AdapterHolder<*>? = null

    private val repository: GroupSelectRepository = ChannelSelectServerFactory.getChannelSelectRepository(UserConfig.selectedAccount)

    private val remoteRepository: RemoteChannelSelectRepository = ChannelSelectServerFactory.getRemoteChannelSelectRepository(UserConfig.selectedAccount)

    /**
     * Runs during construction, when the fragment may have no context yet. makeCacheBtnDes
     * therefore colours the value through targetContext, which falls back to the application
     * context. The "0MB" text stays until the background size measurement replaces it.
     */
    private var cacheSize: CharSequence = makeCacheBtnDes("0MB")

    @JvmField
    internal var binding: LayoutVideoSettingBinding? = null

    /**
     * Appends the formatted size to the localized description. Only the appended value gets the
     * value-text colour, from index 0 to its length, and the description prefix keeps its default
     * colour.
     */
    private fun makeCacheBtnDes(value: String): CharSequence {
        val des = SpannableStringBuilder(LocaleController.getString("CacheSettingBtnDes", R.string.CacheSettingBtnDes))
        val v = SpannableString(value)
        v.setSpan(ForegroundColorSpan(ContextCompat.getColor(targetContext, R.color.windowBackgroundWhiteValueText)), 0, v.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        des.append(v)
        return des
    }

    private val targetContext
        get() = context ?: ApplicationLoader.applicationContext

    /**
     * Shows the sum of the selections from the local and the remote repository. It takes the
     * binding as a parameter because the observers registered in createView are built with this
     * fragment and that binding. It does nothing when the binding is null.
     */
    internal fun refreshSelectCount(binding: LayoutVideoSettingBinding?) {
        binding ?: return
        val selectCount = repository.selectCount() + remoteRepository.selectCount()

        binding.selectSettingBtn.text =
            LocaleController.formatString("VideoSettingSelectBtn", R.string.VideoSettingSelectBtn, selectCount)
    }

    private fun syncCacheConfigShow(binding: LayoutVideoSettingBinding?) {
        binding ?: return

        // The stored cache settings are reloaded before reading, so the chooser reflects the
        // latest saved clear limit.
        val chooseLayout = binding.cacheClearConfigSizeChoose ?: return

        CacheSettingsStore.load()

        val perferences = SharedConfig.getPreferences()

        val cacheLimit = perferences.getInt("cache_limit", Int.MAX_VALUE)
        val cacheClearLimit = CacheSettingsStore.getClearSizeLimit()

        // Converts bytes to whole megabytes, then divides by 1000 to get gigabytes. For example,
        // 64,000,000,000 bytes gives 61035 MB, which is 61.035.
        val sharedMaxSizeGB = (totalDeviceSize / 1024L / 1024).toInt() / 1000.0f

        val allowOptions = arrayListOf<Int>()

        // The thresholds overlap on purpose of the code as written: a size of 10 gives [5, MAX], a
        // size of 16.5 gives [2, 5, 16, MAX], and 61.035 gives [5, 16, 32, MAX]. Int.MAX_VALUE,
        // meaning no limit, is always the last entry.
        if (sharedMaxSizeGB <= 17.0f) {
            allowOptions.add(2)
        }
        if (sharedMaxSizeGB > 5.0f) {
            allowOptions.add(5)
        }
        if (sharedMaxSizeGB > 16.0f) {
            allowOptions.add(16)
        }
        if (sharedMaxSizeGB > 32.0f) {
            allowOptions.add(32)
        }
        allowOptions.add(Int.MAX_VALUE)

        val showOptions = arrayListOf<Int>()

        // The two fixed leading entries, -1 and -2, are shown as 500 MB and 1 GB. That is why a
        // match in allowOptions maps to position i + 2.
        showOptions.add(-1)
        showOptions.add(-2)


        var def = when (cacheClearLimit) {
            -2 -> 1
            -1 -> 0
            else -> -1
        }
        // The offered sizes stop at the first one that equals the cache_limit preference, so no
        // size above that limit is offered. With options [5, 16, 32, MAX] and cache_limit 16, the
        // list becomes [-1, -2, 5, 16]. A stored clear limit of 32 is then never matched, def
        // stays -1, and the last position, 3, is selected.
        for (i in allowOptions.indices) {
            showOptions.add(allowOptions[i])
            if (cacheClearLimit == allowOptions[i]) {
                def = i + 2
            }
            if (cacheLimit == allowOptions[i]) {
                break
            }
        }
        if (def < 0) {
            def = showOptions.size - 1
        }

        val cacheText = arrayOfNulls<String>(showOptions.size)
        for (i in showOptions.indices) {
            cacheText[i] = when (showOptions[i]) {
                -1 -> "500 MB"
                -2 -> "1 GB"
                Int.MAX_VALUE -> LocaleController.getString("NoLimit", R.string.NoLimit)
                else -> String.format(Locale.US, "%d GB", showOptions[i])
            }
        }

        this.showOptions = showOptions
        // The labels are passed as varargs. Their order matches showOptions, so a position in the
        // chooser's callback indexes straight into showOptions.
        chooseLayout.setOptions(def, null, *cacheText)
    }

    private fun syncPlayModelShow(binding: LayoutVideoSettingBinding?) {
        binding ?: return
        val looper = videoPlayModelLooper()
        // The two rows act as a radio pair, so exactly one of them is checked.
        binding.playModelLooper.isChecked = looper
        binding.playModelNext.isChecked = !looper
    }

    override fun clearViews() {
        super.clearViews()

        // The adapters are destroyed here and again in onFragmentDestroy. The null-safe calls also
        // cover the case where createView never ran.
        adapter?.destroy()
        remoteAdapter?.destroy()
    }

    override fun createActionBar(context: Context?): ActionBar {
        val bar = super.createActionBar(context)
        bar.setBackButtonImage(R.drawable.ic_ab_back)
        bar.setTitle(LocaleController.getString("VideoFlowSetting", R.string.VideoFlowSetting))
        bar.setActionBarMenuOnItemClick(VideoSettingActionBarClick(this))
        return bar
    }

    override fun createView(context: Context): View {
        // The time spent building the view is measured and logged through InitTimeLogger at the
        // end of this method.
        val timeStart = System.currentTimeMillis()
        val binding = LayoutVideoSettingBinding.inflate(LayoutInflater.from(context))
        val colorBg = Theme.getColor(Theme.key_windowBackgroundWhite)
        ContextCompat.getDrawable(context, R.drawable.bg_recnet_chat)?.let {
            // The background drawable is tinted with MULTIPLY using the file-background colour.
            // The same drawable and colour are then passed to the skin delegate.
            it.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.chat_inFileBackground), PorterDuff.Mode.MULTIPLY)
            binding.cacheClearConfigRoot.background = it
            SkinCompatDelegate.injectSkinCompatDrawableFilter(LayoutInflater.from(context), it, R.color.chat_inFileBackground)
        }

        binding.selectSettingTitle.setBackgroundColor(colorBg)
        binding.selectSettingRoot.setBackgroundColor(colorBg)
        binding.voiceSettingTitle.setBackgroundColor(colorBg)
        binding.voiceSetting.setBackgroundColor(colorBg)

        binding.playModelSettingTitle.setBackgroundColor(colorBg)
        binding.playModelLooper.setBackgroundColor(colorBg)
        binding.playModelNext.setBackgroundColor(colorBg)

        binding.cacheSettingTitle.setBackgroundColor(colorBg)
        binding.cacheSetting.setBackgroundColor(colorBg)
        binding.cacheClearSwitch.setBackgroundColor(colorBg)
        binding.cacheClearConfigRootBg.setBackgroundColor(colorBg)

        binding.networkSettingTitle.setBackgroundColor(colorBg)
        binding.videoFlowSettingTitle.setBackgroundColor(colorBg)
        binding.networkWifiVideoHeader.setBackgroundColor(colorBg)
        binding.networkVideoHeader.setBackgroundColor(colorBg)
        binding.thriftCloseVideo.setBackgroundColor(colorBg)

        // fragmentView is assigned early, while the binding field is only assigned at the end of
        // this method. Until then, UI-thread callbacks posted from onFragmentCreate find binding
        // null and skip the view update.
        fragmentView = binding.root

        binding.selectSettingTitle.text = LocaleController.getString("VideoSettingSelectTitle", R.string.VideoSettingSelectTitle)
        binding.selectSettingBtn.text =
            LocaleController.formatString("VideoSettingSelectBtn", R.string.VideoSettingSelectBtn, 0)
        binding.selectSettingRoot.setOnClickListener { with(it) { presentFragment(GroupSelectFragment()) } }

        binding.voiceSettingTitle.text = LocaleController.getString("VoiceSettingTitle", R.string.VoiceSettingTitle)
        binding.voiceSetting.setValue(LocaleController.getString("VoiceSetting", R.string.VoiceSetting), null)
        binding.voiceSetting.setChecked(VideoConfigProvider.instance.mute(true))
        binding.voiceSetting.setOnClickListener {
            // The new state is the inverse of what the row currently shows. It is applied to the
            // row first, then stored through VideoConfigProvider.
            val should = !binding.voiceSetting.isChecked()
            binding.voiceSetting.setChecked(should)
            VideoConfigProvider.instance.setMute(should, true)
        }

        binding.playModelSettingTitle.text = LocaleController.getString("PlayModelSettingTitle", R.string.PlayModelSettingTitle)
        binding.playModelLooper.setValue(LocaleController.getString("PlayModelLooper", R.string.PlayModelLooper), null)
        binding.playModelNext.setValue(LocaleController.getString("PlayModelNext", R.string.PlayModelNext), null)
        binding.playModelLooper.setOnClickListener {
            // Each play-mode row sets the mode and then redraws both rows from the stored value,
            // so their checked states stay exclusive.
            setVideoPlayModelLooper(true)
            syncPlayModelShow(binding)
        }
        binding.playModelNext.setOnClickListener {
            setVideoPlayModelLooper(false)
            syncPlayModelShow(binding)
        }
        syncPlayModelShow(binding)

        binding.networkSettingTitle.text = LocaleController.getString("NetworkSettingTitle", R.string.NetworkSettingTitle)
        binding.videoFlowSettingTitle.text = LocaleController.getString("VideoFlowUpdateLocation", R.string.VideoFlowUpdateLocation)

        binding.networkWifiVideoHeader.setValue(LocaleController.getString("NetworkSettingWifiHeaderBtn", R.string.NetworkSettingWifiHeaderBtn), null)
        binding.networkWifiVideoHeader.setChecked(loadVideoHeaderInWifi())
        binding.networkWifiVideoHeader.setOnClickListener {
            // Toggles from the stored value rather than the row's state, then shows the value read
            // back from the companion cache.
            setLoadVideoHeaderInWifi(!loadVideoHeaderInWifi())
            binding.networkWifiVideoHeader.setChecked(loadVideoHeaderInWifi())
        }


        binding.networkVideoHeader.setValue(LocaleController.getString("NetworkSettingHeaderBtn", R.string.NetworkSettingHeaderBtn), null)
        binding.networkVideoHeader.setChecked(loadVideoHeaderInFlow())

        binding.networkVideoHeader.setOnClickListener {
            setLoadVideoHeaderInFlow(!loadVideoHeaderInFlow())
            binding.networkVideoHeader.setChecked(loadVideoHeaderInFlow())
        }

        binding.cacheSettingTitle.text = LocaleController.getString("CacheSettingTitle", R.string.CacheSettingTitle)
        // If the background measurement finished before the view was built, cacheSize already
        // holds the real size here.
        binding.cacheSettingBtnDes.text = cacheSize
        binding.cacheSetting.setOnClickListener {
            // Clicks are ignored while the clear button is not visible.
            if (binding.cacheSettingBtn.visibility != View.VISIBLE) {
                return@setOnClickListener
            }
            val animator = ValueAnimator.ofFloat(0f, 360f)
            animator.interpolator = LinearInterpolator()
            animator.duration = 600L
            // The spinner repeats without end. It stops only through the animator.end() posted
            // after the cleanup, and ending it resets the rotation to 0 in onAnimationEnd.
            animator.repeatCount = Animation.INFINITE
            animator.addUpdateListener {
                val value = it.animatedValue
                if (value !is Float) {
                    return@addUpdateListener
                }

                binding.cacheSettingBtnRefesh.rotation = value % 360
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.cacheSettingBtnRefesh.rotation = 0f
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animator.start()

            Utilities.globalQueue.postRunnable {
                val m = System.currentTimeMillis()

                // Deletes the contents of the two cache directories, skipping either one that
                // checkDirectory returns as null. It then measures both again, so the text shows
                // what remains after the cleanup.
                val videoPath = FileLoader.checkDirectory(2)
                if (videoPath != null) {
                    CacheControlActivity.cleanDirJava(videoPath.absolutePath, 0, null) { }
                }

                val publicVideoPath = FileLoader.checkDirectory(101)
                if (publicVideoPath != null) {
                    CacheControlActivity.cleanDirJava(publicVideoPath.absolutePath, 0, null) { }
                }

                val caches = CacheControlActivity.getDirectorySizePublic(FileLoader.checkDirectory(2), 0) + CacheControlActivity.getDirectorySizePublic(
                    FileLoader.checkDirectory(101), 0
                )
                val size = makeCacheBtnDes(AndroidUtilities.formatFileSize(caches))
                // If the work took under a second, the update is posted once a full second has
                // passed since the work began. Otherwise it is posted at once.
                val time = 1000L - (System.currentTimeMillis() - m)
                AndroidUtilities.runOnUIThread({
                    // Reads the binding field when it runs, not the captured local, so the text
                    // update is skipped if the field is null by then. The spinner is ended either
                    // way.
                    this.binding?.cacheSettingBtnDes?.text = size
                    animator.end()
                }, if (time >= 0) time else 0L)
            }
        }
        RoundCornerHelper.setRoundCorner(binding.cacheSettingGroup, 18f)
        RoundCornerHelper.setRoundCorner(binding.videoFlowSettingGroup, 18f)
        binding.videoFlowSetting.setBackgroundColor(getThemedColor(Theme.key_windowBackgroundWhite))
        // Starts the same kind of spinner and asks VideoFlowLocation to update with a fixed
        // argument.
        binding.videoFlowSetting.setOnClickListener {

            val animator = ValueAnimator.ofFloat(0f, 360f)
            animator.interpolator = LinearInterpolator()
            animator.duration = 600L
            animator.repeatCount = Animation.INFINITE
            animator.addUpdateListener {
                val value = it.animatedValue
                if (value !is Float) {
                    return@addUpdateListener
                }

                binding.videoFlowSettingBtnRefesh.rotation = value % 360
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.videoFlowSettingBtnRefesh.rotation = 0f
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animator.start()

            VideoFlowLocation.update(-9223372036854775807L)
            // The spinner always stops one second after the click. It does not wait for the update
            // to complete.
            binding.videoFlowSetting.postDelayed({
                animator.end()
            }, 1000)
        }
        binding.cacheSettingBtn.text = LocaleController.getString("CacheSettingBtn", R.string.CacheSettingBtn)
        binding.cacheClearSwitch.setValue(LocaleController.getString("AutoClear", R.string.AutoClear), null)
        // The auto-clear state is read after a fresh load. Its value also decides whether the
        // detailed clear settings below are shown.
        CacheSettingsStore.load()
        val cacheClearSwitch = CacheSettingsStore.isAutoClearEnabled()
        binding.cacheClearSwitch.setChecked(cacheClearSwitch)
        binding.cacheClearSwitch.setOnClickListener {
            // Flips the stored flag. The same value then updates the switch and shows or hides the
            // clear-settings block.
            val set = !CacheSettingsStore.isAutoClearEnabled()
            CacheSettingsStore.setAutoClearEnabled(set)
            binding.cacheClearSwitch.setChecked(set)
            binding.cacheClearConfigRoot.visibility = if (set) View.VISIBLE else View.GONE
        }
        binding.cacheClearConfigRoot.visibility = if (!cacheClearSwitch) View.GONE else View.VISIBLE
        binding.cacheClearConfigTime.setValue(LocaleController.getString("CacheClearTime", R.string.CacheClearTime), null)
        val timeOption = CacheSettingsStore.getClearTimeOption()
        binding.cacheClearConfigTime.setCheckContent(CacheClearTimeDialog.formatTime(timeOption))
        binding.cacheClearConfigTime.setOnClickListener {
            val dis = CacheClearTimeDialog(it.context)
            // Only the shown text is updated here, from the option the dialog reports.
            dis.setOnTimeSelected { option -> binding.cacheClearConfigTime.setCheckContent(CacheClearTimeDialog.formatTime(option)) }
            dis.show()
        }

        binding.cacheClearConfigSizeTitle.text = LocaleController.getString("CacheClearSize", R.string.CacheClearSize)
        binding.cacheClearConfigSizeDes.text = LocaleController.getString("CacheClearSizeDes", R.string.CacheClearSizeDes)
        binding.cacheClearConfigSizeChoose.setSideSize(AndroidUtilities.dp(3f))
        binding.cacheClearConfigSizeChoose.setCallback { pos ->
            val limit = showOptions
            // A position outside the current showOptions, or a call before the list exists, is
            // ignored and leaves the stored limit unchanged.
            if (limit != null && pos >= 0 && pos < limit.size) {
                CacheSettingsStore.setClearSizeLimit(limit[pos])
            }
        }
        // This first sync uses whatever totalDeviceSize holds now. It runs again once the StatFs
        // result arrives.
        syncCacheConfigShow(binding)

        binding.thriftCloseVideo.setValue(LocaleController.getString("ThriftSettingClose", R.string.ThriftSettingClose), null)
        binding.thriftCloseVideo.setChecked(closeVideoInFlow())
        binding.thriftCloseVideo.setOnClickListener {
            // The same read, toggle and read-back pattern as the header switches, applied to
            // closeVideoInFlow.
            setCloseVideoInFlow(!closeVideoInFlow())
            binding.thriftCloseVideo.setChecked(closeVideoInFlow())
        }

        binding.thriftTips.text = LocaleController.getString("ThriftTips", R.string.ThriftTips)

        // The local and remote repositories each get a weakly created adapter. Their observers
        // receive the binding and this fragment, and refreshSelectCount right after sets the first
        // count.
        adapter = repository.createAdapterWeak(EmptyDomainContext())
        adapter?.registerAdapterDataObserver(SelectCountObserver(binding, this))
        remoteAdapter = remoteRepository.createAdapterWeak(EmptyDomainContext())
        remoteAdapter?.registerAdapterDataObserver(RemoteSelectCountObserver(binding, this))
        binding.selectSettingGroup.setData(SelectSettingGroupData(context, binding, this))
        refreshSelectCount(binding)

        this.binding = binding
        val end = System.currentTimeMillis()
        val seq = end - timeStart
        InitTimeLogger.log(seq, VideoSettingFragment::class.java.simpleName)
        return fragmentView
    }

    override fun onFragmentCreate(): Boolean {
        // All of this work runs on the global queue. Each step that reaches a view posts to the UI
        // thread and goes through the binding field, which may still be null.
        Utilities.globalQueue.postRunnable {
            try {
                VideoFlowLocation.load()
                // The total is the size of the two cache directories, the same pair that the clear
                // button empties.
                val caches = CacheControlActivity.getDirectorySizePublic(FileLoader.checkDirectory(2), 0) + CacheControlActivity.getDirectorySizePublic(
                    FileLoader.checkDirectory(101), 0
                )
                val size = makeCacheBtnDes(AndroidUtilities.formatFileSize(caches))
                AndroidUtilities.runOnUIThread({
                    // The size is stored in cacheSize as well as shown, so createView can use it
                    // if the view is built later.
                    cacheSize = size
                    binding?.cacheSettingBtnDes?.text = size
                })
            } catch (err: Throwable) {
                // A failure here is only logged. The storage measurement below still runs.
                FileLog.e(err)
            }

            val paths = AndroidUtilities.getRootDirs()
            // Defaults to the first root directory. When a storage cache directory is configured,
            // the first root whose absolute path starts with it is used instead.
            var path = paths[0]
            if (!TextUtils.isEmpty(SharedConfig.storageCacheDir)) {
                for (i in paths.indices) {
                    val s = paths[i].absolutePath
                    if (s.startsWith(SharedConfig.storageCacheDir)) {
                        path = paths[i]
                        break
                    }
                }
            }
            try {
                val localStatFs = StatFs(path.path)
                // The block size times the block count gives total capacity, not free space. For
                // example, 4096 bytes times 15,625,000 blocks is 64,000,000,000 bytes.
                val blockSize: Long = localStatFs.blockSizeLong
                val count: Long = localStatFs.blockCountLong

                AndroidUtilities.runOnUIThread({
                    // Written on the UI thread and followed by a fresh sync, so the size options
                    // are rebuilt for the real capacity once a view exists.
                    totalDeviceSize = blockSize * count
                    syncCacheConfigShow(binding)
                })
            } catch (err: Throwable) {
                FileLog.e(err)
            }
        }
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        adapter?.destroy()

        remoteAdapter?.destroy()

        // On destroy, this fragment also reports through FeedVideoReporter.reportVideoInCellular,
        // after the adapters are released.
        FeedVideoReporter.reportVideoInCellular()
    }
}
