/*
 * Coordinates feed video playback and background pre-caching, one instance per account slot from
 * getInstance. init registers the network and file-load listeners and creates three TgVideoManager
 * controllers, and release undoes this. Pre-caching keeps at most four downloads in cacheIngMap
 * and queues extras in pendingList; a file reaching 30% progress, finishing or failing frees a
 * slot for the oldest queued message. preRenderVideo prepares upcoming messages on the spare
 * controllers, and prepareVideo makes the controller prepared for the requested message current,
 * so most player calls act on it.
 */
package com.lanmerex.video.player

import android.net.Uri
import android.view.ViewGroup
import com.lanmerex.explore.feed.FeedKeys
import com.lanmerex.mydisk.getAttachFileName
import com.lanmerex.tlog.TLog
import com.lanmerex.video.VideoSettingFragment
import org.telegram.messenger.AccountInstance
import org.telegram.messenger.MessageObject
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import network.NetworkUtils
import videoplayer.PlayListener
import videoplayer.PlayerConfig
import videoplayer.VideoSize

/**
 * 负责控制播放和预加载，里面拆成一个小的视频播放控制器
 */
class FeedVideoManager : NetworkUtils.NetworkChangeListener, NotificationCenter.NotificationCenterDelegate {

    /*
    * 小视频预加载缓存，同一时间最多缓存4个
    */
    private var cacheIngMap = HashMap<String, MessageObject>()

    /*
    * 缓存已满时等待缓存的视频，在有位置的时候回补
    */
    private var pendingList = mutableListOf<MessageObject>()

    // 已加载结束或进度超过30%的文件
    private var cacheFinishList = mutableListOf<String>()

    /**
     * Builds paused, non-seeking configs for pre-rendered messages.
     */
    private val tgPlayConfigProvider = TgPlayConfigProvider()

    /**
     * Target of player, listener and cache calls. prepareVideo replaces it with another entry of
     * tgVideoManagerList.
     */
    private var curTgVideoManager = TgVideoManager()

    // 当前播放控制器和预渲染用的控制器
    private val tgVideoManagerList = ArrayList<TgVideoManager>()

    // 预渲染控制器对应的消息id
    private var pendingManagerMap = HashMap<TgVideoManager, Int>()

    /**
     * Resume positions keyed by FeedKeys.getKey. A missing key reads as 0, and release does not
     * clear this map.
     */
    private var playHistoryPosMap: MutableMap<String, Long> = mutableMapOf()

    /**
     * cacheFinishList is kept, so files already marked done stay skipped by later realCache calls.
     */
    fun stopAllCache() {
        cacheIngMap.forEach {
            curTgVideoManager.stopCache(it.value)
        }
        cacheIngMap.clear()
        pendingList.clear()
    }

    /**
     * Does nothing for a name that is not actively caching.
     */
    fun stopCache(attachFileName: String) {
        if (!cacheIngMap.containsKey(attachFileName)) {
            return
        }
        val msg = cacheIngMap.remove(attachFileName)
        msg?.let { curTgVideoManager.stopCache(it) }

        // Also drops the message from the queue, so beginNewDownload cannot restart it.
        if (pendingList.contains(msg)) {
            pendingList.remove(msg)
        }
    }

    /**
     * Reached from file-load notifications. Names not in cacheIngMap are ignored, so unrelated
     * downloads and repeated progress events after the threshold do nothing.
     */
    private fun beginNewDownload(fileName: String) {
        if (!cacheIngMap.containsKey(fileName)) {
            return
        }
        cacheFinishList.add(fileName)
        stopCache(fileName)
        if (pendingList.isNotEmpty()) {
            // Queue is first in, first out: the oldest waiting message gets the freed slot.
            val msg = pendingList.removeAt(0)
            cacheIngMap[msg.getAttachFileName()] = msg
            curTgVideoManager.cache(msg)
        }
    }

    private fun realCache(msgList: List<MessageObject>) {
        // Already-finished files are skipped before take(4). Anything beyond MAX_CACHE_COUNT free
        // slots goes to pendingList. A message that is already caching or has an empty attach
        // name is skipped, and the rest of the batch continues.
        msgList.filterNot { (cacheFinishList.contains(it.getAttachFileName())) }.take(4).forEach { msg ->
            if (cacheIngMap.containsKey(msg.getAttachFileName()) || msg.getAttachFileName().isEmpty()) {
                return@forEach
            }
            // Example: with 2 slots busy and 5 unfinished messages, take(4) keeps the first four.
            // Two of them fill the slots and two are queued, and the fifth is never considered. A
            // kept message that is already caching still uses up one of the four.
            if (cacheIngMap.size < MAX_CACHE_COUNT) {
                cacheIngMap[msg.getAttachFileName()] = msg
                curTgVideoManager.cache(msg)
            } else {
                pendingList.add(msg)
            }
        }
    }

    private fun registerNetworkChange() {
        NetworkUtils.addListener(this)
    }

    /**
     * Observers go on the selected account's notification center, and didReceivedNotification
     * handles exactly these three events.
     */
    private fun registerNotification() {
        AccountInstance.getInstance(UserConfig.selectedAccount)?.notificationCenter?.apply {
            addObserver(this@FeedVideoManager, NotificationCenter.fileLoaded)
            addObserver(this@FeedVideoManager, NotificationCenter.fileLoadProgressChanged)
            addObserver(this@FeedVideoManager, NotificationCenter.fileLoadFailed)
        }
    }

    private fun unRegisterNotification() {
        AccountInstance.getInstance(UserConfig.selectedAccount)?.notificationCenter?.apply {
            removeObserver(this@FeedVideoManager, NotificationCenter.fileLoaded)
            removeObserver(this@FeedVideoManager, NotificationCenter.fileLoadProgressChanged)
            removeObserver(this@FeedVideoManager, NotificationCenter.fileLoadFailed)
        }
    }

    /**
     * The config must carry a MessageObject, or the cast throws ClassCastException.
     */
    private fun getMsgId(playerConfig: PlayerConfig) = (playerConfig.messageObject() as MessageObject).id

    fun addPlayListener(iPlayListener: PlayListener) {
        curTgVideoManager.addPlayListener(iPlayListener)

    }

    fun addPlayerToContainer(container: ViewGroup?) {
        curTgVideoManager.getPlayer()?.addToContainer(container)
    }

    /**
     * Goes straight to the controller, bypassing the four-slot limit, the queue and the network
     * settings.
     */
    fun cacheVideo(video: Any) {
        curTgVideoManager.cache(video)
    }

    /**
     * Caches only when the setting for the current network type allows it. Otherwise the list is
     * ignored and not queued.
     */
    fun cacheVideos(msgList: List<MessageObject>) {
        val streamInWifi = VideoSettingFragment.loadVideoHeaderInWifi()
        val streamInFlow = VideoSettingFragment.loadVideoHeaderInFlow()
        if (NetworkUtils.isWifi() && streamInWifi || NetworkUtils.isMobile() && streamInFlow) {
            realCache(msgList)
        }
    }

    /**
     * args[0] is the file name. For progress events, args[1] and args[2] are the loaded and total
     * byte counts as Long.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.fileLoadProgressChanged) {
            val fileName = args[0] as String
            if (cacheIngMap.containsKey(fileName)) {
                val loaded = args[1] as Long
                val total = args[2] as Long
                // Example: 3,000,000 of 10,000,000 bytes gives 0.3, which frees the slot early
                // even though the download continues.
                if (loaded.toFloat() / total >= PRE_LOAD_PERCENT) {
                    beginNewDownload(fileName)
                }
            }
        } else if (id == NotificationCenter.fileLoaded || id == NotificationCenter.fileLoadFailed) {
            // A failure counts the same as a finished load, so the file goes into cacheFinishList
            // and realCache will not retry it.
            val fileName = args[0] as String
            beginNewDownload(fileName)
        }
    }

    fun getCurPlaySource(): Uri? {
        return curTgVideoManager.getPlayer()?.playbackInfo()?.uri()
    }

    fun getCurrentPosition(): Int {
        // Returns 0 when the current controller has no player.
        return curTgVideoManager.getPlayer()?.playbackInfo()?.position() ?: 0
    }

    fun getDuration(): Int {
        return curTgVideoManager.getPlayer()?.playbackInfo()?.duration() ?: 0
    }

    fun getPlayPos(messageObject: MessageObject): Long {
        val key = FeedKeys.getKey(messageObject)
        return playHistoryPosMap[key] ?: 0
    }

    fun getVideoContainer(): ViewGroup? {
        return curTgVideoManager.getContainer()
    }

    fun getVideoSize(): VideoSize? {
        return curTgVideoManager.getVideoSize()
    }

    /**
     * tgVideoManagerList is filled only here. Before init, prepareVideo's last { } throws
     * NoSuchElementException.
     */
    fun init() {
        registerNetworkChange()
        registerNotification()
        tgVideoManagerList.add(curTgVideoManager)
        tgVideoManagerList.add(TgVideoManager())
        tgVideoManagerList.add(TgVideoManager())
        tgVideoManagerList.forEach { tgVideoManager ->
            tgVideoManager.init()
        }
    }

    fun isPlaying(): Boolean {
        return curTgVideoManager.getPlayer()?.playbackInfo()?.isPlaying() ?: false

    }

    /**
     * Only ever stops caching. When the setting allows caching again, it does not resume until
     * cacheVideos is called.
     */
    override fun onNetWorkStateChanged(state: Int) {
        val streamInWifi = VideoSettingFragment.loadVideoHeaderInWifi()
        val streamInFlow = VideoSettingFragment.loadVideoHeaderInFlow()
        if (NetworkUtils.isWifi() && !streamInWifi || NetworkUtils.isMobile() && !streamInFlow) {
            stopAllCache()
        }

    }

    fun pause() {
        curTgVideoManager.getPlayer()?.pause()
    }

    /**
     * 用当前播放控制器以外的控制器预加载
     */
    fun preRenderVideo(messageObjectList: List<MessageObject>) {
        // These are the controllers other than the current one, in list order: two after init.
        val preRenders = tgVideoManagerList.filter { it != curTgVideoManager }
        for (i in preRenders.indices) {
            val tgVideoManager = preRenders[i]
            // Messages beyond the number of spare controllers are ignored. With two spares and
            // three messages, only the first two are prepared.
            if (i >= messageObjectList.size) break
            val messageObject = messageObjectList[i]
            val playerConfig = tgPlayConfigProvider.getPlayConfig(messageObject = messageObject, autoPlay = false, needSeek = false)
            tgVideoManager.prepare(playerConfig, false)
            TLog.d("myl", "preRenderVideo tgVideoManager:${tgVideoManager} preRenderVideo url:${messageObject.getAttachFileName()}")
            // Records the message id so prepareVideo can find this controller again.
            pendingManagerMap[tgVideoManager] = getMsgId(playerConfig)
        }
    }

    fun prepareVideo(playerConfig: PlayerConfig, iPlayListener: PlayListener, autoPlay: Boolean) {
        // Reuses the controller whose recorded id matches. Otherwise it takes the last non-current
        // controller, records the id on it and makes it current. Example: pre-rendered ids {B→7,
        // C→9} and a request for 9 selects C.
        val manager: TgVideoManager? = pendingManagerMap.entries.firstOrNull {
            it.value == getMsgId(playerConfig)
        }?.key ?: tgVideoManagerList.last { it != curTgVideoManager }.also {
            pendingManagerMap[it] = getMsgId(playerConfig)
            curTgVideoManager = it
        }
        // Needed for the reuse branch, since the fallback branch already set curTgVideoManager.
        if (manager != null && manager != curTgVideoManager) {
            curTgVideoManager = manager
        }
        // Listeners already on the previous controller are not removed here; callers use
        // removePlayListener before switching.
        curTgVideoManager.addPlayListener(iPlayListener)
        /*
         * 先暂停所有播放器，再准备当前播放器
         */
        tgVideoManagerList.forEach { it.getPlayer()?.pause() }

        curTgVideoManager.prepare(playerConfig, autoPlay)

        TLog.d("myl", "prepareVideo curTgVideoManager:${manager} prepareVideo url:${(playerConfig.messageObject() as MessageObject).getAttachFileName()}")

    }

    /**
     * The instance stays in feedVideoManagerInstances, and saved play positions are kept.
     */
    fun release() {
        NetworkUtils.removeListener(this)
        tgVideoManagerList.forEach {
            it.release()
        }
        unRegisterNotification()
        stopAllCache()
        cacheFinishList.clear()
    }

    fun removePlayListener(iPlayListener: PlayListener) {
        curTgVideoManager.removePlayListener(iPlayListener)

    }

    /*
     * 播放到99%以上时记为从头播放
     */
    fun savePlayPos(messageObject: MessageObject, pos: Long) {
        // Duration is scaled by 1000 to match pos. Example: pos 59,500 with a 60-unit duration
        // gives about 0.992, so 0 is stored. A zero duration makes the ratio infinite or NaN, and
        // either way 0 is saved.
        val positionRealPos = pos.toFloat() / (messageObject.duration * 1000)

        val playPos = if (positionRealPos >= 0.99) {
            0L
        } else {
            pos
        }

        val key = FeedKeys.getKey(messageObject)

        playHistoryPosMap[key] = playPos
    }

    fun seekTo(pos: Float) {
        curTgVideoManager.getPlayer()?.seekTo(pos)
    }

    fun setAutoPlay(autoPlay: Boolean) {
        curTgVideoManager.setAutoPlay(autoPlay)

    }

    fun setLooperForCurrent(looper: Boolean) {
        curTgVideoManager.setLooper(looper)

    }

    /**
     * Applied to every controller, so a pre-rendered one keeps the same mute state when it becomes
     * current.
     */
    fun setMute(mute: Boolean) {
        tgVideoManagerList.forEach {
            it.getPlayer()?.setMute(mute)
        }
    }

    fun setSpeed(speed: Float) {
        curTgVideoManager.getPlayer()?.setSpeed(speed)
    }

    fun setVolume(vol: Float) {
        curTgVideoManager.getPlayer()?.setVolume(vol)

    }

    fun start() {
        curTgVideoManager.getPlayer()?.start()
    }

    companion object {
        /**
         * Fraction of a file's bytes after which its cache slot is released.
         */
        private const val PRE_LOAD_PERCENT = 0.3
        private const val MAX_CACHE_COUNT = 4

        /**
         * Ten slots indexed by account number. An index outside 0..9 throws
         * ArrayIndexOutOfBoundsException.
         */
        private val feedVideoManagerInstances = arrayOfNulls<FeedVideoManager>(10)

        val currentAccountInstance: FeedVideoManager get() = getInstance(UserConfig.selectedAccount)

        /**
         * Double-checked creation under the class lock, so concurrent first calls for a slot share
         * one instance.
         */
        fun getInstance(num: Int): FeedVideoManager {
            var localInstance = feedVideoManagerInstances[num]
            if (localInstance == null) {
                synchronized(FeedVideoManager::class.java) {
                    localInstance = feedVideoManagerInstances[num]
                    if (localInstance == null) {
                        localInstance = FeedVideoManager()
                        feedVideoManagerInstances[num] = localInstance
                    }
                }
            }
            return localInstance!!
        }

        const val PRE_RENDER_COUNT = 2
    }

}
