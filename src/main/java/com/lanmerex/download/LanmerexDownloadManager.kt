/*
 * Tracks per-account file downloads started from chat messages, keyed by each message's attach
 * file name, and keeps every record in one of four in-memory collections backed by a Room table.
 * Starting a download registers a DownloadInfo in downloadingMap and asks the account's FileLoader
 * to load the document. The account NotificationCenter then reports progress, completion or
 * failure through didReceivedNotification. On completion the cached file is copied into a
 * subfolder of the public Downloads directory, the record moves to downloadedList and is
 * persisted, and per-file and global listeners, held weakly, are told. init must run before
 * anything else, since it registers the observers, sets accountInstance and reloads saved records;
 * blocking work runs on an IO coroutine scope and listener callbacks are mostly posted to the UI
 * thread.
 */
package com.lanmerex.download

import android.Manifest
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import com.lanmerex.channel.TimelineRoomDbProvider
import com.lanmerex.common.MainEntranceHelper
import com.lanmerex.mydisk.getAttachFileName
import com.lanmerex.mydisk.getDcid
import com.lanmerex.mydisk.getDocumentId
import com.lanmerex.mydisk.isImage
import com.lanmerex.tlog.TLog
import filehash.getFileHash
import fileutil.getFileExtension
import fileutil.isFileExists
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.telegram.messenger.AccountInstance
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.BuildVars
import org.telegram.messenger.DownloadController
import org.telegram.messenger.FileLoader
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC
import org.telegram.ui.Components.BulletinFactory

/**
 * Implements NotificationCenterDelegate so the account's notification center can call
 * didReceivedNotification once registerNotification has added it as an observer; instances come
 * from getInstance, one per account slot.
 */
class LanmerexDownloadManager : NotificationCenter.NotificationCenterDelegate {

    /**
     * Set only by registerNotification, so before init every accountInstance?. call (loadFile,
     * cancelLoadFile) does nothing.
     */
    private var accountInstance: AccountInstance? = null
    /**
     * Makes init run once until destroy resets it, so observers are not added twice and saved rows
     * are not loaded twice.
     */
    private var isInit = false

    // key 文件名称
    private var downloadingMap = ConcurrentHashMap<String, DownloadInfo>()

    /**
     * Same key as downloadingMap. Holds records that were paused, that failed, or that were loaded
     * from the database unfinished. A record moves between this map and downloadingMap as it is
     * paused and resumed.
     */
    private var pauseDownLoadMap = ConcurrentHashMap<String, DownloadInfo>()

    //下载完成的
    internal val downloadedList = CopyOnWriteArrayList<DownloadInfo>()

    //未下载的
    internal val unDownloadList = CopyOnWriteArrayList<DownloadInfo>()

    /**
     * Wall-clock time of the last single-file success notice, used to throttle notices to one per
     * TOAST_LIMIT_TIME_MS.
     */
    private var lastDownloadedToastTimeMS = 0L

    /**
     * Successes that arrive inside the throttle window; a delayed runnable later shows their count
     * in one summary notice.
     */
    private val pendingToastList = CopyOnWriteArrayList<DownloadInfo>()

    /**
     * Lazy, so the database is only opened on first use, which is normally inside an IO coroutine.
     */
    internal val downloadDao by lazy {
        TimelineRoomDbProvider.getDatabase().downloadInfoDao()
    }

    /**
     * Speed counters keyed by attach file name. One is created on the first progress event, reset
     * on failure and dropped when fileLoaded arrives.
     */
    private val listenerExtend = HashMap<String, SpeedCounter>()

    /**
     * Per-file listener lists, each filled with weak ListenerWrapper entries; a key is created by
     * registerListener and removed when its list empties or the record is deleted.
     */
    private val listeners = HashMap<String, LinkedList<ListenerWrapper>>()
    private val globalListeners = LinkedList<GlobalListenerWrapper>()

    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Settings of the account selected when the instance was built; only read to check whether a
     * download speed level has been stored.
     */
    private val mainPreference: SharedPreferences = MessagesController.getMainSettings(UserConfig.selectedAccount)

    /**
     * Set once the bandwidth tip has been shown and never cleared, so the tip appears at most once
     * per manager instance.
     */
    private var noticeSetNetwork = false

    /**
     * Returns true, and shows a notice, when adding downloadCount new loads would go past
     * MAX_DOWNLOAD_COUNT. The whole request is then refused; nothing is started partially.
     * Example: 7 active and 5 requested gives 12 > 10, so the notice offers the 3 free slots and
     * none of the 5 start. With exactly 10 active, the "limit reached" notice is shown instead.
     */
    private fun checkMaxDownloadLimit(downloadCount: Int): Boolean {
        if (downloadingMap.size == MAX_DOWNLOAD_COUNT) {
            val content = ApplicationLoader.applicationContext.getString(R.string.downloading_limit)
            val downloadLimitTips = String.format(content, MAX_DOWNLOAD_COUNT)

            showGlobalTips(downloadLimitTips)

            return true
        }

        if (downloadingMap.size + downloadCount > MAX_DOWNLOAD_COUNT) {
            val canDownloadCount = MAX_DOWNLOAD_COUNT - downloadingMap.size

            val content = ApplicationLoader.applicationContext.getString(R.string.to_download_limit)
            val startDownloadTips = String.format(content, canDownloadCount)

            showGlobalTips(startDownloadTips)

            return true
        }

        return false
    }

    /**
     * Shows nothing when no global bulletin factory is available, because of the safe calls.
     */
    private fun showGlobalTips(tips: String) {
        BulletinFactory.global()?.createSimpleBulletin(R.raw.ic_download, tips)?.show()
    }

    /**
     * Shown on the first start request while no speed level is saved; the button opens the
     * bandwidth settings screen from the activity's last fragment.
     */
    fun networkSettingTip() {
        if (!mainPreference.contains("lanmerex_download_speed_level") &&
            !noticeSetNetwork
        ) {
            noticeSetNetwork = true
            BulletinFactory.global()?.createSimpleBulletin(
                R.raw.ic_download,
                LocaleController.getString("LanmerexNetworkSetTip", R.string.LanmerexNetworkSetTip),
                LocaleController.getString("LanmerexNetworkSetButton", R.string.LanmerexNetworkSetButton)
            ) {
                MainEntranceHelper.launchBandwidthSettingFragment(MainEntranceHelper.getILaunchActivity()?.lastFragment)
            }?.show()
        }
    }

    /**
     * Runs on the UI thread after a success and finds the record in downloadedList by attach name,
     * so onDownLoadSuccess must have moved it there first. The first success in a window names the
     * file. Later ones within 120000 ms are queued, and a runnable posted by the first queued one
     * shows their count. Example: success at 0 s shows its name; successes at 30 s and 60 s are
     * queued and the runnable at 150 s reports 2. A success after 120 s shows its own name and
     * clears the queue, leaving the runnable nothing to show.
     */
    private fun checkShowDownloadSucTips(documentName: String) {
        val downloadInfo = downloadedList.firstOrNull {
            it.messageObject?.let { messageObject ->
                getAttachFileName(messageObject) == documentName
            } ?: false
        } ?: return

        // Same storage test as copyFileToDownloadDir: scoped storage above API 28, or a granted
        // write permission; otherwise a missing-permission notice is shown instead.
        if (Build.VERSION.SDK_INT > 28 && !BuildVars.NO_SCOPED_STORAGE ||
            ContextCompat.checkSelfPermission(ApplicationLoader.applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            if (System.currentTimeMillis() - lastDownloadedToastTimeMS > TOAST_LIMIT_TIME_MS) {
                val content = ApplicationLoader.applicationContext.getString(R.string.download_success)
                val downloadSucTips = String.format(content, downloadTipName(downloadInfo))

                showGlobalTips(downloadSucTips)

                lastDownloadedToastTimeMS = System.currentTimeMillis()
                pendingToastList.clear()
            } else {
                if (pendingToastList.isEmpty()) {
                    AndroidUtilities.runOnUIThread(
                        {
                            if (pendingToastList.isNotEmpty()) {
                                val content = ApplicationLoader.applicationContext.getString(R.string.download_success_tips2)
                                val downloadSucTips2 = String.format(content, pendingToastList.size)

                                showGlobalTips(downloadSucTips2)
                                pendingToastList.clear()
                            }
                        },
                        TOAST_LIMIT_TIME_MS
                    )
                }
                pendingToastList.add(downloadInfo)
            }
        } else {
            val sdCardPermissionTips = ApplicationLoader.applicationContext.getString(R.string.NoSdcardPermissionDownloadDec)
            showGlobalTips(sdCardPermissionTips)
        }
    }

    /**
     * Returns null when the name is not an active download, and the caller then leaves the state
     * untouched. Otherwise it returns the file the record should point at: the copy in
     * destFileDir, an existing identical file found by hash comparison, or the original cache file
     * when permission is missing, the name resolves outside the folder, no free name exists or
     * copying throws.
     */
    private fun copyFileToDownloadDir(cacheFilePath: String, file: File): File? {
        val downloadInfo = downloadingMap[cacheFilePath] ?: return null

        if (Build.VERSION.SDK_INT > 28 && !BuildVars.NO_SCOPED_STORAGE ||
            ContextCompat.checkSelfPermission(ApplicationLoader.applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            val downloadDir = destFileDir
            // Only the last path component of fileName is kept, so a stored name containing
            // directories cannot place the copy elsewhere.
            val downloadName = File(downloadInfo.fileName).name
            var target = File(downloadDir, downloadName)
            // A name such as ".." still survives .name; File(dir, "..") resolves to the parent
            // folder, fails this check, and the cache file is kept.
            if (!isInsideDir(downloadDir, target)) {
                return file
            }
            if (target.exists()) {
                // Same content already saved under this name: that file is reused and no second
                // copy is made.
                if (getFileHash(file) == getFileHash(target)) {
                    return target
                }
                // Names are split at the first dot, so "a.tar.gz" becomes "a(1).tar.gz" and a name
                // without a dot becomes "name(1)". The loop tries (1) to (10) and stops at the
                // first free name. After ten taken names, the cache file is kept instead.
                val index = downloadName.indexOf('.')
                for (i in 0 until 10) {
                    val newFileName = if (index != -1) {
                        "${downloadName.substring(0, index)}(${i + 1})${downloadName.substring(index)}"
                    } else {
                        "${downloadName}(${i + 1})"
                    }
                    target = File(downloadDir, newFileName)
                    if (!target.exists()) {
                        break
                    }
                }
                // After the loop, target is either the first free numbered name or the tenth taken
                // one; the containment check is repeated because the name changed.
                if (target.exists() || !isInsideDir(downloadDir, target)) {
                    return file
                }
            }
            try {
                if (!target.exists()) {
                    // The target is created empty first, and FileLoader.copyFile then fills it
                    // from the cache stream; the return inside use closes the stream before
                    // leaving.
                    target.createNewFile()
                }
                FileInputStream(file).use { inputStream ->
                    FileLoader.copyFile(inputStream, target)
                    return target
                }
            } catch (e: Throwable) {
                TLog.e(e)
            }
        }
        return file
    }

    /**
     * Appending the separator stops a sibling such as "Telegram2" from matching the prefix of
     * "Telegram", and canonical paths resolve ".." and links first. An I/O error counts as
     * outside.
     */
    private fun isInsideDir(dir: File, target: File): Boolean {
        return try {
            target.canonicalPath.startsWith(dir.canonicalPath + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Loads every saved row on the IO scope. Rows without a message object are skipped here and
     * later purged by deleteNotExitsFile. Rows marked successful whose file still exists go to
     * downloadedList; all others go to unDownloadList and the pause map, so a later start request
     * resumes them from there rather than creating a new record.
     */
    fun init() {
        if (isInit) {
            return
        }
        isInit = true

        registerNotification()

        coroutineScope.launch {
            for (downloadInfo in downloadDao.all) {
                val cacheFilePath = downloadInfo.messageObject?.let {
                    getAttachFileName(it)
                } ?: continue

                if (File(downloadInfo.filePath).exists() &&
                    downloadInfo.state == DOWNLOAD_SUCCESS
                ) {
                    downloadedList.add(downloadInfo)
                } else {
                    unDownloadList.add(downloadInfo)
                    pauseDownLoadMap[cacheFilePath] = downloadInfo
                }
            }

            deleteNotExitsFile()
        }
    }

    /**
     * Binds to the account selected when init runs, not to the slot index passed to getInstance.
     */
    private fun registerNotification() {
        accountInstance = AccountInstance.getInstance(UserConfig.selectedAccount)
        accountInstance?.notificationCenter?.apply {
            addObserver(this@LanmerexDownloadManager, NotificationCenter.fileLoaded)
            addObserver(this@LanmerexDownloadManager, NotificationCenter.fileLoadProgressChanged)
            addObserver(this@LanmerexDownloadManager, NotificationCenter.fileLoadFailed)
        }
    }

    private fun unRegisterNotification() {
        accountInstance?.notificationCenter?.apply {
            removeObserver(this@LanmerexDownloadManager, NotificationCenter.fileLoaded)
            removeObserver(this@LanmerexDownloadManager, NotificationCenter.fileLoadProgressChanged)
            removeObserver(this@LanmerexDownloadManager, NotificationCenter.fileLoadFailed)
        }
    }

    /**
     * Cancels each active load while the records are still in the map, then clears the active map
     * and both lists and removes the observers; isInit is reset so a later init registers again
     * and reloads from the database.
     */
    fun destroy() {
        downloadingMap.entries.forEach {
            accountInstance?.fileLoader?.cancelLoadFile(it.value.messageObject?.document)
        }

        downloadingMap.clear()
        downloadedList.clear()
        unDownloadList.clear()

        unRegisterNotification()

        isInit = false
    }

    /**
     * The argument layouts read here are: fileLoaded (name, File), fileLoadProgressChanged (name,
     * loaded bytes, total bytes), fileLoadFailed (name, canceled flag as Int). Events for names
     * not in downloadingMap are ignored, except that the speed counter is dropped for every loaded
     * file. Success handling is moved to the IO scope because it copies the file and reads media
     * metadata.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.fileLoaded) {
            val cacheFileName = args[0] as String
            if (downloadingMap.containsKey(cacheFileName)) {
                val cacheFile = args[1] as? File
                TLog.d("fileName:${cacheFileName} fileLoaded cacheFile:${cacheFile}")
                coroutineScope.launch {
                    downloadSuc(
                        cacheFile,
                        cacheFileName
                    )
                }
            }
            listenerExtend.remove(cacheFileName)
        } else if (id == NotificationCenter.fileLoadProgressChanged) {
            val cacheFileName = args[0] as String
            if (downloadingMap.containsKey(cacheFileName)) {
                val uploadSize = args[1] as Long
                val totalSize = args[2] as Long
                notifyDownloadProgressUpdate(cacheFileName, uploadSize, totalSize)
            }
        } else if (id == NotificationCenter.fileLoadFailed) {
            onDownloadFail(args)
        }
    }

    /**
     * Stores the loaded byte count on the shared DownloadInfo, updates its speed, then passes the
     * same mutable object to per-file listeners and then global ones, dropping wrappers whose
     * listener has been collected.
     */
    private fun notifyDownloadProgressUpdate(cacheFileName: String, uploadSize: Long, totalSize: Long) {
        val downloadInfo = downloadingMap[cacheFileName] ?: return
        downloadInfo.currentDownloadedSize = uploadSize
        fetchExtend(cacheFileName).updateSpeed(downloadInfo)

        fetchListener(cacheFileName)?.apply {
            val iterator = listIterator()
            while (iterator.hasNext()) {
                val listener = iterator.next()
                if (listener.isListenerCleared) {
                    iterator.remove()
                    continue
                }
                listener.onDownloadProgressUpdate(downloadInfo)
            }
        }

        if (globalListeners.isEmpty()) {
            return
        }
        val iterator = globalListeners.listIterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            if (listener.isListenerCleared) {
                iterator.remove()
                continue
            }
            listener.onDownloadProgressUpdate(downloadInfo)
        }
    }

    /**
     * Moves an active record to the pause map. Listeners are told only when the name is in the
     * pause map afterwards, so failures for files this manager never tracked are ignored, while a
     * failure for a file that was already paused still reaches onDownloadFailed. A canceled value
     * of 1 becomes true; onDownLoadSuccess passes 0.
     */
    private fun onDownloadFail(args: Array<out Any?>) {
        val cacheFileName = args[0] as String
        val canceled = args[1] as Int
        if (downloadingMap.containsKey(cacheFileName)) {
            val downloadInfo = downloadingMap.remove(cacheFileName)
            downloadInfo?.apply {
                pauseDownLoadMap[cacheFileName] = downloadInfo
            }
        }

        if (pauseDownLoadMap.containsKey(cacheFileName)) {
            listenerExtend[cacheFileName]?.reset()
            AndroidUtilities.runOnUIThread {
                notifyDownloadFailed(cacheFileName, canceled == 1)
            }
        }
    }

    /**
     * Runs on the IO scope; the state change happens first so the notice and the success listeners
     * on the UI thread can find the record in downloadedList.
     */
    internal fun downloadSuc(file: File?, fileName: String) {
        onDownLoadSuccess(file, fileName)
        AndroidUtilities.runOnUIThread {
            checkShowDownloadSucTips(fileName)
            notifyDownloadSuccess(fileName)
        }
    }

    /**
     * Images are not queued with FileLoader; the path FileLoader reports for the message is
     * treated as the finished cache file, and a missing file takes the failure path.
     */
    internal fun copyImageAndNotifySuc(messageObject: MessageObject) {
        val imagePath = FileLoader.getInstance(UserConfig.selectedAccount).getPathToMessage(messageObject.messageOwner).toString()
        downloadSuc(File(imagePath), messageObject.getAttachFileName())
    }

    /**
     * A null file leaves the record active with no event. A missing file takes the failure path
     * with canceled 0, and a present one is copied and recorded.
     */
    private fun onDownLoadSuccess(cacheFile: File?, cacheFileName: String) {
        if (cacheFile == null) {
            return
        }

        if (!cacheFile.absolutePath.isFileExists()) {
            onDownloadFail(arrayOf(cacheFileName, 0))
        } else {
            val targetFile = copyFileToDownloadDir(cacheFileName, cacheFile)
            if (targetFile != null) {
                updateDownloadState(targetFile, cacheFileName)
            }
        }
    }

    /**
     * Looks the record up in downloadedList by attach name, then calls per-file listeners before
     * global ones, pruning collected wrappers as it goes.
     */
    private fun notifyDownloadSuccess(fileName: String) {
        val downloadInfo = downloadedList.firstOrNull {
            it.messageObject?.let { messageObject ->
                getAttachFileName(messageObject) == fileName
            } ?: false
        } ?: return
        fetchListener(fileName)?.apply {
            val iterator = listIterator()
            while (iterator.hasNext()) {
                val listener = iterator.next()
                if (listener.isListenerCleared) {
                    iterator.remove()
                    continue
                }
                listener.onDownloadSuccess(downloadInfo)
            }
        }
        if (globalListeners.isEmpty()) {
            return
        }
        val iterator = globalListeners.listIterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            if (listener.isListenerCleared) {
                iterator.remove()
                continue
            }
            listener.onDownloadSuccess(downloadInfo)
        }
    }

    /**
     * Reads the record from the pause map, where onDownloadFail has just put it, and notifies in
     * the same order as success.
     */
    private fun notifyDownloadFailed(fileName: String, canceled: Boolean) {
        val downloadInfo = pauseDownLoadMap[fileName] ?: return
        fetchListener(fileName)?.apply {
            val iterator = listIterator()
            while (iterator.hasNext()) {
                val listener = iterator.next()
                if (listener.isListenerCleared) {
                    iterator.remove()
                    continue
                }
                listener.onDownloadFailed(downloadInfo, canceled)
            }
        }
        if (globalListeners.isEmpty()) {
            return
        }
        val iterator = globalListeners.listIterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            if (listener.isListenerCleared) {
                iterator.remove()
                continue
            }
            listener.onDownloadFailed(downloadInfo, canceled)
        }
    }

    /**
     * Finishes a record still in downloadingMap. For records whose mediaType() equals
     * MINE_TYPE_VIDEO, the duration is read in milliseconds and divided down to seconds, e.g.
     * 95500 becomes 95; unreadable media leaves 0. The record is persisted, added to
     * downloadedList, removed from unDownloadList by documentId, and taken out of both maps.
     */
    private fun updateDownloadState(cacheFile: File, fileName: String) {
        val downloadInfo = downloadingMap[fileName] ?: return
        var duration = 0L
        if (downloadInfo.mediaType() == MINE_TYPE_VIDEO) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(cacheFile.absolutePath)
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
                duration /= 1000
            } catch (e: RuntimeException) {
                TLog.e(e)
            } finally {
                retriever.release()
            }
        }

        // Documents that carried no size get the size of the saved file.
        if (downloadInfo.fileSize == 0L) {
            downloadInfo.fileSize = cacheFile.length()
        }

        downloadInfo.filePath = cacheFile.absolutePath
        // The MIME type is guessed from the file name only, e.g. ".png" gives "image/png"; an
        // unknown extension is stored as empty. Opening the stream first means an unreadable file
        // also leaves the type empty.
        if (downloadInfo.fileMime.isEmpty()) {
            try {
                FileInputStream(cacheFile).use {
                    if (downloadInfo.fileMime.isEmpty()) {
                        downloadInfo.fileMime = URLConnection.guessContentTypeFromName(cacheFile.name) ?: ""
                    }
                }
            } catch (_: Throwable) {
            }
        }

        downloadInfo.duration = duration
        downloadInfo.state = DOWNLOAD_SUCCESS

        downloadDao.insertOrUpdate(downloadInfo)
        downloadedList.add(downloadInfo)

        unDownloadList.firstOrNull {
            it.documentId == downloadInfo.documentId
        }?.apply {
            unDownloadList.remove(this)
        }

        pauseDownLoadMap.remove(fileName)
        downloadingMap.remove(fileName)

        // A second, asynchronous duration reading replaces the stored one and is written back only
        // when it returns nonzero.
        coroutineScope.launch {
            val durationOfVideoFromMetaData = DownloadUtil.getDurationOfVideoFromMetaData(downloadInfo.filePath)
            if (durationOfVideoFromMetaData != 0) {
                downloadInfo.duration = durationOfVideoFromMetaData.toLong()
                downloadDao.update(downloadInfo)
            }
        }
    }

    /**
     * Tells global listeners first, then drops the per-file listeners for that file so they get no
     * further events.
     */
    private fun notifyGlobalDelete(downloadInfo: DownloadInfo) {
        val iterator = globalListeners.listIterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            if (listener.isListenerCleared) {
                iterator.remove()
                continue
            }
            listener.onDeleteDownload(downloadInfo)
        }
        downloadInfo.messageObject?.apply {
            unregisterListener(getAttachFileName(this))
        }
    }

    /**
     * Sends the whole batch in one call per global listener; per-file listener lists are left in
     * place.
     */
    private fun notifyGlobalDeleteAll(downloadInfo: List<DownloadInfo>) {
        val iterator = globalListeners.listIterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            if (listener.isListenerCleared) {
                iterator.remove()
                continue
            }
            listener.onDeleteAllDownload(downloadInfo)
        }
    }

    private fun notifyNewAllDownload(downloadInfo: List<DownloadInfo>) {
        if (globalListeners.isEmpty()) {
            return
        }
        val iterator = globalListeners.listIterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            if (listener.isListenerCleared) {
                iterator.remove()
                continue
            }
            listener.onNewAllDownload(downloadInfo)
        }
    }

    /**
     * Sent once, when updateDownloadState creates a record for a message seen for the first time.
     */
    private fun notifyNewDownload(downloadInfo: DownloadInfo) {
        if (globalListeners.isEmpty()) {
            return
        }
        val iterator = globalListeners.listIterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            if (listener.isListenerCleared) {
                iterator.remove()
                continue
            }
            listener.onNewDownload(downloadInfo)
        }
    }

    // updateType: 1 watch time changed, 2 paused, 3 download started
    private fun notifyUpdate(downloadInfo: DownloadInfo, updateType: Int) {
        // Records whose message object is null are skipped, since the per-file key cannot be
        // computed.
        val messageObject = downloadInfo.messageObject ?: return
        fetchListener(getAttachFileName(messageObject))?.apply {
            val iterator = listIterator()
            while (iterator.hasNext()) {
                val listener = iterator.next()
                if (listener.isListenerCleared) {
                    iterator.remove()
                    continue
                }
                listener.onDownloadInfoUpdate(downloadInfo, updateType)
            }
        }
        if (globalListeners.isEmpty()) {
            return
        }
        val iterator = globalListeners.listIterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            if (listener.isListenerCleared) {
                iterator.remove()
                continue
            }
            listener.onDownloadInfoUpdate(downloadInfo, updateType)
        }
    }

    /**
     * Checks the whole batch first, so if it would exceed the limit none of it starts; each item
     * is then checked again as a single start.
     */
    fun startDownloading(messages: List<MessageObject>) {
        if (checkMaxDownloadLimit(messages.size)) {
            return
        }

        messages.forEach {
            startDownloading(it)
        }
    }

    /**
     * After the limit check, the record is registered on the IO scope before the load is queued.
     * If fileLoaded arrived before the name was in downloadingMap, the handler would ignore it and
     * no copy would be made. Images skip the loader and go straight to the success path.
     */
    fun startDownloading(message: MessageObject) {
        if (checkMaxDownloadLimit(1)) {
            return
        }

        networkSettingTip()

        coroutineScope.launch {
            updateDownloadState(message)
            if (message.isImage()) {
                copyImageAndNotifySuc(message)
            } else {
                addMessageToLoad(message)
            }
        }
    }

    /**
     * Reuses a paused record (taking it out of the pause map) or an unfinished one, and creates a
     * new record only when neither exists. A message without a document id is logged and not
     * tracked at all.
     */
    internal fun updateDownloadState(messageObject: MessageObject) {
        val documentId = messageObject.getDocumentId()
        if (documentId == null) {
            TLog.e("message id: ${messageObject.id} documentId is null!")
            return
        }
        val key = messageObject.getAttachFileName()
        var downloadInfo = if (pauseDownLoadMap.containsKey(key)) {
            pauseDownLoadMap.remove(key)
        } else {
            unDownloadList.firstOrNull {
                it.messageObject?.getAttachFileName() == key
            }
        }

        val isImage = messageObject.isImage()
        // Images already have their cache path as filePath; other files keep an empty path until
        // success fills it.
        val filePath = if (isImage) {
            FileLoader.getInstance(UserConfig.selectedAccount).getPathToMessage(messageObject.messageOwner).toString()
        } else {
            ""
        }

        if (downloadInfo == null) {
            val dcId = messageObject.getDcid() ?: -1
            val bytes = MessageDataCodec.fromFileOwner(messageObject.messageOwner)
            val currentTime = System.currentTimeMillis()

            // Name choice: GIF documents get gifFileName; otherwise the document's own name is
            // used; with no name, the name is the prefix, "_", the 14-digit timestamp and whatever
            // getFileExtension returns for the cache path, e.g. "VID_" followed by the stamp and
            // the extension.
            val fileName = if (MessageObject.isGifDocument(messageObject.document)) {
                gifFileName(currentTime)
            } else if (!messageObject.documentName.isNullOrEmpty()) {
                messageObject.documentName
            } else {
                fileNamePrefix(messageObject) + "_" + SimpleDateFormat("yyyyMMddHHmmss").format(Date(currentTime)) +

                    FileLoader.getInstance(UserConfig.selectedAccount).getPathToMessage(messageObject.messageOwner).toString().getFileExtension()
            }

            val document: TLRPC.Document? = messageObject.document
            val fileMime = if (document != null) document.mime_type else ""
            val fileSize = document?.size ?: 0L

            downloadInfo = DownloadInfo(
                documentId,
                fileName,
                filePath,
                fileSize,
                fileMime,
                0L,
                bytes,
                dcId,
                0,
                currentTime,
                currentTime,
                messageObject.id,
                messageObject.dialogId
            )

            // The new record is added to unDownloadList and persisted before it is made active, so
            // it is still listed as unfinished if the load never completes.
            unDownloadList.add(downloadInfo)
            downloadDao.insertOrUpdate(downloadInfo)

            AndroidUtilities.runOnUIThread {
                notifyNewDownload(downloadInfo)
            }
        }

        // New and reused records are made active under the same attach-name key every other lookup
        // uses, and listeners then get update type 3.
        downloadingMap[messageObject.getAttachFileName()] = downloadInfo

        AndroidUtilities.runOnUIThread {
            notifyUpdate(downloadInfo, 3)
        }
    }

    /**
     * Resumes every unfinished record on the caller's thread and notifies synchronously, unlike
     * the single start, which posts to the UI thread. It bypasses updateDownloadState, so images
     * are queued with the loader like any other document; records without a message are skipped.
     */
    fun startAllDownloading() {
        if (unDownloadList.isEmpty()) {
            return
        }
        if (checkMaxDownloadLimit(unDownloadList.size)) {
            return
        }

        unDownloadList.forEach {
            val messageObject = it.messageObject ?: return@forEach
            val cacheFileName = getAttachFileName(messageObject)
            pauseDownLoadMap.remove(cacheFileName)
            downloadingMap[cacheFileName] = it
            addMessageToLoad(messageObject)

            notifyUpdate(it, 3)
        }
    }

    /**
     * Same as the no-argument version but for the given records, with the limit checked against
     * the list size.
     */
    fun startAllDownloading(info: List<DownloadInfo>) {
        if (info.isEmpty()) {
            return
        }
        if (checkMaxDownloadLimit(info.size)) {
            return
        }

        info.forEach {
            val messageObject = it.messageObject ?: return@forEach
            val cacheFileName = getAttachFileName(messageObject)
            pauseDownLoadMap.remove(cacheFileName)
            downloadingMap[cacheFileName] = it
            addMessageToLoad(messageObject)

            notifyUpdate(it, 3)
        }
    }

    /**
     * Queued at low priority; does nothing for messages without a document or before init sets
     * accountInstance.
     */
    internal fun addMessageToLoad(messageObject: MessageObject) {
        val document = messageObject.document ?: return
        accountInstance?.fileLoader?.loadFile(document, messageObject, FileLoader.PRIORITY_LOW, 0)
    }

    /**
     * Only records that are active are paused, cancelled and notified with type 2; others in the
     * list are ignored.
     */
    fun pauseAllDownloading(info: List<DownloadInfo>) {
        if (info.isEmpty()) {
            return
        }

        info.forEach {
            val messageObject = it.messageObject ?: return@forEach
            val cacheFileName = getAttachFileName(messageObject)
            val downloadInfo = downloadingMap.remove(cacheFileName)
            if (downloadInfo != null) {
                pauseDownLoadMap[cacheFileName] = downloadInfo
                accountInstance?.fileLoader?.cancelLoadFile(messageObject.document)
                notifyUpdate(downloadInfo, 2)
            }
        }
    }

    // 下载工具
    fun isDownloading(downloadInfo: DownloadInfo): Boolean {
        // False when the record has no message object, because the attach-name key cannot be
        // built.
        return isDownloading(downloadInfo.messageObject ?: return false)
    }

    fun isDownloading(attachFileName: String): Boolean {
        return downloadingMap.containsKey(attachFileName)
    }

    fun isDownloading(messageObject: MessageObject): Boolean {
        return isDownloading(getAttachFileName(messageObject))
    }

    /**
     * Matches by document id rather than attach name, scanning downloadedList.
     */
    fun isDownloaded(messageObject: MessageObject): Boolean {
        val documentId = messageObject.getDocumentId() ?: return false

        return downloadedList.any {
            it.documentId == documentId
        }
    }

    fun isPauseDownloaded(messageObject: MessageObject): Boolean {
        return pauseDownLoadMap.containsKey(getAttachFileName(messageObject))
    }

    fun startDownloading(downloadInfo: DownloadInfo) {
        startDownloading(downloadInfo.messageObject ?: return)
    }

    /**
     * The load is cancelled even when the name was not tracked, but update type 2 is sent only if
     * it was active.
     */
    fun pauseDownloading(messageObject: MessageObject) {
        val cacheFileName = getAttachFileName(messageObject)
        val downloadInfo = downloadingMap.remove(cacheFileName)
        downloadInfo?.apply {
            pauseDownLoadMap[cacheFileName] = downloadInfo
        }
        messageObject.document?.apply {
            accountInstance?.fileLoader?.cancelLoadFile(this)
        }
        if (downloadInfo != null) {
            notifyUpdate(downloadInfo, 2)
        }
    }

    fun pauseDownloading(downloadInfo: DownloadInfo) {
        pauseDownloading(downloadInfo.messageObject ?: return)
    }

    /**
     * Stamps the current time as the watch time, keyed by the record's attach name.
     */
    fun updateFileWatchTime(downloadInfo: DownloadInfo) {
        downloadInfo.messageObject?.apply {
            updateFileWatchTime(getAttachFileName(this), System.currentTimeMillis())
        }
    }

    /**
     * Updates the in-memory record found by findDownloadInfoInMemoryCache, persists by document id
     * on the IO scope and sends update type 1 right away; unknown names change nothing.
     */
    fun updateFileWatchTime(attachFileName: String, watchTime: Long) {
        val downloadInfo = findDownloadInfoInMemoryCache(attachFileName)
        downloadInfo?.apply {
            this.watchTime = watchTime
        }
        if (downloadInfo != null) {
            coroutineScope.launch {
                downloadDao.updateWatchByDocumentId(downloadInfo.documentId, watchTime)
            }
            notifyUpdate(downloadInfo, 1)
        }
    }

    fun getPauseDownloadInfo(messageObject: MessageObject): DownloadInfo? {
        val attachFileName = getAttachFileName(messageObject)
        return pauseDownLoadMap[attachFileName]
    }

    /**
     * Searches in a fixed order (active, paused, downloaded, then unfinished) and returns the
     * first match.
     */
    private fun findDownloadInfoInMemoryCache(attachFileName: String): DownloadInfo? {
        if (downloadingMap.containsKey(attachFileName)) {
            return downloadingMap[attachFileName]
        } else if (pauseDownLoadMap.containsKey(attachFileName)) {
            return pauseDownLoadMap[attachFileName]
        } else {
            downloadedList.firstOrNull {
                it.messageObject?.let { messageObject ->
                    getAttachFileName(messageObject) == attachFileName
                } ?: false
            }?.apply {
                return this
            }

            return unDownloadList.firstOrNull {
                it.messageObject?.let { messageObject ->
                    getAttachFileName(messageObject) == attachFileName
                } ?: false
            }
        }
    }

    fun deleteDownloadInfo(downloadInfo: DownloadInfo) {
        val messageObject = downloadInfo.messageObject
        val attachFileName = messageObject?.getAttachFileName()
        // A download in progress is cancelled and dropped from the active and undownloaded lists. Other records
        // are removed from every in-memory collection. In both cases the database row and any file
        // at filePath are deleted asynchronously.
        if (downloadingMap.containsKey(attachFileName)) {
            downloadingMap.remove(attachFileName)
            unDownloadList.remove(downloadInfo)
            messageObject?.document?.apply {
                accountInstance?.fileLoader?.cancelLoadFile(this)
            }
        } else {
            pauseDownLoadMap.remove(attachFileName)
            downloadedList.remove(downloadInfo)
            unDownloadList.remove(downloadInfo)
        }

        // The row and the file are removed on the IO scope, and runCatching keeps a failed delete
        // from surfacing.
        coroutineScope.launch {
            downloadDao.deleteByDocumentId(downloadInfo.documentId)
            val filePath = downloadInfo.filePath
            kotlin.runCatching {
                val file = File(filePath)
                if (file.exists() && filePath.isNotEmpty()) {
                    file.delete()
                }
            }
        }

        // Global listeners hear about the delete synchronously, and the file's own listeners are
        // then dropped.
        notifyGlobalDelete(downloadInfo)
    }

    /**
     * Applies the single-record removal to each entry and then sends one batch delete event to
     * global listeners; per-file listener lists are not dropped here.
     */
    fun deleteDownloadInfo(downloadInfo: List<DownloadInfo>) {
        downloadInfo.forEach {
            val messageObject = it.messageObject
            val attachFileName = messageObject?.getAttachFileName()
            if (downloadingMap.containsKey(attachFileName)) {
                downloadingMap.remove(attachFileName)
                unDownloadList.remove(it)
                messageObject?.document?.apply {
                    accountInstance?.fileLoader?.cancelLoadFile(this)
                }
            } else {
                pauseDownLoadMap.remove(attachFileName)
                downloadedList.remove(it)
                unDownloadList.remove(it)
            }

            coroutineScope.launch {
                downloadDao.deleteByDocumentId(it.documentId)
                val filePath = it.filePath
                kotlin.runCatching {
                    val file = File(filePath)
                    if (file.exists() && filePath.isNotEmpty()) {
                        file.delete()
                    }
                }
            }
        }

        notifyGlobalDeleteAll(downloadInfo)
    }

    /**
     * Called from init's IO coroutine after the rows are loaded. Matching rows are deleted in one
     * call, and their message objects, which may be null, are handed to DownloadController on the
     * UI thread to drop them from recent files. Any exception ends the purge silently.
     */
    internal fun deleteNotExitsFile() {
        try {
            // drops records without a message, or marked downloaded but whose file is gone
            val deleteList = downloadDao.all.filterNot {
                it.messageObject != null &&
                    (it.filePath.isFileExists() || it.state != DOWNLOAD_SUCCESS)
            }

            if (deleteList.isEmpty().not()) {
                downloadDao.deleteList(deleteList)
                val deleteRecentList = deleteList.map { downloadInfo -> downloadInfo.messageObject }.toCollection(ArrayList())
                AndroidUtilities.runOnUIThread {
                    DownloadController.getInstance(UserConfig.selectedAccount).deleteRecentFiles(deleteRecentList)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Creates the per-file list on demand. No duplicate check is made, so registering the same
     * listener twice gives it each event twice.
     */
    fun registerListener(attachFileName: String, onLoadingListener: DownloadListener) {
        fetchListener(attachFileName, true)!!.add(ListenerWrapper(onLoadingListener))
    }

    /**
     * Removes the listener from every file; a file's entry is dropped only when something was
     * removed and its list is now empty. The it == listener direction relies on
     * ListenerWrapper.equals accepting a bare listener.
     */
    fun unregisterAllListener(onLoadingListener: DownloadListener) {
        if (listeners.isEmpty()) {
            return
        }
        val iterator = listeners.entries.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.value.removeAll { it == onLoadingListener } && next.value.isEmpty()) {
                iterator.remove()
            }
        }
    }

    /**
     * The map entry is dropped when the list ends up empty or never existed.
     */
    fun unregisterListener(fileName: String, onLoadingListener: DownloadListener) {
        val list = fetchListener(fileName)
        list?.removeAll { it == onLoadingListener }
        if (list.isNullOrEmpty()) {
            listeners.remove(fileName)
        }
    }

    /**
     * Drops every per-file listener for the name at once; used after a record is deleted.
     */
    private fun unregisterListener(fileName: String) {
        listeners.remove(fileName)
    }

    /**
     * Wrapper equality against a bare listener makes repeated registration of the same global
     * listener a no-op.
     */
    fun registerGlobalListener(globalLoadingListener: GlobalDownloadListener) {
        if (globalListeners.any { it == globalLoadingListener }) {
            return
        }
        globalListeners.add(GlobalListenerWrapper(globalLoadingListener))
    }

    /**
     * Prunes collected wrappers it passes and stops at the first match.
     */
    fun unregisterGlobalListener(globalLoadingListener: GlobalDownloadListener) {
        val iterator = globalListeners.listIterator()
        while (iterator.hasNext()) {
            val listener = iterator.next().listener
            if (listener == null) {
                iterator.remove()
                continue
            }
            if (listener == globalLoadingListener) {
                iterator.remove()
                break
            }
        }
    }

    /**
     * With init false a missing name yields null, so notifiers skip files nobody listens to.
     */
    private fun fetchListener(fileName: String, init: Boolean = false): LinkedList<ListenerWrapper>? {
        var fetchedList = listeners[fileName]
        if (fetchedList == null && init) {
            fetchedList = LinkedList()
            listeners[fileName] = fetchedList
        }
        return fetchedList
    }

    /**
     * Always returns a counter, creating one on first use.
     */
    private fun fetchExtend(fileName: String): SpeedCounter {
        var fetchedList = listenerExtend[fileName]
        if (fetchedList == null) {
            fetchedList = SpeedCounter()
            listenerExtend[fileName] = fetchedList
        }
        return fetchedList
    }

    /**
     * Every callback has an empty default, so implementers override only what they need.
     */
    interface DownloadListener {
        fun onDownloadSuccess(downloadInfo: DownloadInfo) {}

        fun onDownloadFailed(downloadInfo: DownloadInfo, canceled: Boolean) {}

        fun onDownloadProgressUpdate(downloadInfo: DownloadInfo) {}

        fun onDownloadInfoUpdate(downloadInfo: DownloadInfo, updateType: Int) {}
    }

    /**
     * The batch callbacks default to one per-item call each; only the two per-item callbacks must
     * be implemented.
     */
    interface GlobalDownloadListener : DownloadListener {
        fun onNewDownload(downloadInfo: DownloadInfo)

        fun onNewAllDownload(downloadInfo: List<DownloadInfo>) {
            downloadInfo.forEach {
                onNewDownload(it)
            }
        }

        fun onDeleteDownload(downloadInfo: DownloadInfo)

        fun onDeleteAllDownload(downloadInfo: List<DownloadInfo>) {
            downloadInfo.forEach {
                onDeleteDownload(it)
            }
        }
    }

    /**
     * Holds the listener weakly so registration does not keep a screen alive; collected wrappers
     * are removed lazily by the notifiers. The hash is captured at construction so it stays stable
     * after the referent is cleared. Two wrappers are equal only while both refer to the same live
     * listener, and a wrapper also equals the bare listener it holds.
     */
    class ListenerWrapper(loadingListener: DownloadListener) : DownloadListener {
        private val hashcode: Int
        private val loadingListener: WeakReference<DownloadListener>

        init {
            this.loadingListener = WeakReference<DownloadListener>(loadingListener)
            hashcode = loadingListener.hashCode()
        }

        val isListenerCleared: Boolean
            get() = loadingListener.get() == null

        override fun equals(other: Any?): Boolean {
            return if (other is ListenerWrapper) {
                val listener = loadingListener.get()
                listener != null && listener == other.loadingListener.get()
            } else if (other is DownloadListener) {
                other == loadingListener.get()
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return hashcode
        }

        override fun onDownloadSuccess(downloadInfo: DownloadInfo) {
            loadingListener.get()?.onDownloadSuccess(downloadInfo)
        }

        override fun onDownloadFailed(downloadInfo: DownloadInfo, canceled: Boolean) {
            loadingListener.get()?.onDownloadFailed(downloadInfo, canceled)
        }

        override fun onDownloadProgressUpdate(downloadInfo: DownloadInfo) {
            loadingListener.get()?.onDownloadProgressUpdate(downloadInfo)
        }

        override fun onDownloadInfoUpdate(downloadInfo: DownloadInfo, updateType: Int) {
            loadingListener.get()?.onDownloadInfoUpdate(downloadInfo, updateType)
        }
    }

    /**
     * Global counterpart of ListenerWrapper with the same weak holding and equality rules;
     * listener exposes the referent for unregisterGlobalListener.
     */
    class GlobalListenerWrapper(globalLoadingListener: GlobalDownloadListener) : GlobalDownloadListener {
        private val hashcode: Int
        private val listenerRef: WeakReference<GlobalDownloadListener>

        init {
            this.listenerRef = WeakReference<GlobalDownloadListener>(globalLoadingListener)
            hashcode = globalLoadingListener.hashCode()
        }

        val isListenerCleared: Boolean
            get() = listenerRef.get() == null

        val listener: GlobalDownloadListener?
            get() = listenerRef.get()

        override fun equals(other: Any?): Boolean {
            return if (other is GlobalListenerWrapper) {
                val listener = listenerRef.get()
                listener != null && listener == other.listenerRef.get()
            } else if (other is GlobalDownloadListener) {
                other == listenerRef.get()
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return hashcode
        }

        override fun onDownloadSuccess(downloadInfo: DownloadInfo) {
            listenerRef.get()?.onDownloadSuccess(downloadInfo)
        }

        override fun onDownloadFailed(downloadInfo: DownloadInfo, canceled: Boolean) {
            listenerRef.get()?.onDownloadFailed(downloadInfo, canceled)
        }

        override fun onDownloadProgressUpdate(downloadInfo: DownloadInfo) {
            listenerRef.get()?.onDownloadProgressUpdate(downloadInfo)
        }

        override fun onNewDownload(downloadInfo: DownloadInfo) {
            listenerRef.get()?.onNewDownload(downloadInfo)
        }

        override fun onDeleteDownload(downloadInfo: DownloadInfo) {
            listenerRef.get()?.onDeleteDownload(downloadInfo)
        }

        override fun onDownloadInfoUpdate(downloadInfo: DownloadInfo, updateType: Int) {
            listenerRef.get()?.onDownloadInfoUpdate(downloadInfo, updateType)
        }

        /**
         * Forwards the batch as one call so a listener that overrides the batch method receives it
         * once, instead of the default per-item expansion.
         */
        override fun onNewAllDownload(downloadInfo: List<DownloadInfo>) {
            listenerRef.get()?.onNewAllDownload(downloadInfo)
        }

        override fun onDeleteAllDownload(downloadInfo: List<DownloadInfo>) {
            listenerRef.get()?.onDeleteAllDownload(downloadInfo)
        }
    }

    /**
     * Per-file speed state. The first sample after creation or reset only records a baseline, so
     * the speed reported for it is 0.
     */
    private inner class SpeedCounter {
        private var lastTimeMillis = -1L
        private var lastDownloadedSize = 0L
        private var speed = 0L

        fun updateSpeed(downloadInfo: DownloadInfo) {
            val downloadedSize = downloadInfo.currentDownloadedSize
            if (lastTimeMillis == -1L) {
                lastTimeMillis = System.currentTimeMillis()
                lastDownloadedSize = downloadedSize
            } else {
                val currentTimeMillis = System.currentTimeMillis()
                val millis = currentTimeMillis - lastTimeMillis
                if (millis > 0) {
                    speed = (downloadedSize - lastDownloadedSize) / millis * 60
                } else {
                    // Two samples within the same millisecond clear the counter, so that sample
                    // reports speed 0; the baseline is then set from the current sample.
                    reset()
                }
                lastTimeMillis = currentTimeMillis
                lastDownloadedSize = downloadedSize
            }
            downloadInfo.currentSpeed = speed
        }

        /**
         * Called on failure so a resumed download does not measure against its state from before
         * the pause.
         */
        fun reset() {
            lastTimeMillis = -1
            lastDownloadedSize = 0
            speed = 0
        }
    }

    /**
     * A GIF's saved name: "GIF_" and the yyyyMMddHHmmss stamp, as an mp4.
     */
    private fun gifFileName(time: Long): String {
        return "GIF_" + SimpleDateFormat("yyyyMMddHHmmss").format(Date(time)) + ".mp4"
    }

    /**
     * The kind of file as a name prefix: VID, IMG, AUDIO or FILE.
     */
    private fun fileNamePrefix(messageObject: MessageObject): String {
        return when {
            // Round videos count as videos, and videos are tested before isImage, so a message
            // matching several tests gets the first prefix.
            messageObject.isVideo || messageObject.isRoundVideo -> "VID"
            messageObject.isImage() -> "IMG"
            messageObject.isMusic || messageObject.isVoice -> "AUDIO"
            else -> "FILE"
        }
    }

    /**
     * The name the success notice shows: the saved file's name, else the record's.
     */
    private fun downloadTipName(downloadInfo: DownloadInfo): String {
        return File(downloadInfo.filePath).name.ifEmpty { downloadInfo.fileName }
    }

    /**
     * Computed on each access; the public Downloads folder and its subfolder are created when
     * missing, and the mkdir results are not checked.
     */
    val destFileDir: File
        get() {
            val downloadDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (!downloadDir.exists()) {
                downloadDir.mkdir()
            }
            return File(downloadDir, LANMEREX_DOWNLOAD_DIR_NAME).apply {
                if (!exists()) {
                    mkdir()
                }
            }
        }

    /**
     * A copied snapshot, so later map changes do not show in the returned list.
     */
    val allDownloading: List<DownloadInfo>
        get() {
            return downloadingMap.values.toList()
        }

    /**
     * Returns the live copy-on-write list itself, so callers see later additions, and an iteration
     * already in progress works on the contents it started with.
     */
    fun getAllFinishDownload(): List<DownloadInfo> {
        return downloadedList
    }

    fun getAllUnDownload(): List<DownloadInfo> {
        return unDownloadList
    }

    val pauseCount: Int
        get() {
            return pauseDownLoadMap.size
        }

    companion object {

        /**
         * Compared with DownloadInfo.mediaType() to decide whether a duration is read.
         */
        private const val MINE_TYPE_VIDEO = 2

        /**
         * 1000 x 60 x 2 = 120000 ms between single-file success notices.
         */
        private const val TOAST_LIMIT_TIME_MS = 1000L * 60 * 2
        /**
         * Maximum number of entries in downloadingMap that a start request may reach.
         */
        private const val MAX_DOWNLOAD_COUNT = 10

        /**
         * One slot per account index 0 to 9; any other index throws
         * ArrayIndexOutOfBoundsException.
         */
        private val lanmerexDownloadManagerInstances = arrayOfNulls<LanmerexDownloadManager>(10)

        /**
         * Name of the subfolder created under the public Downloads folder.
         */
        private const val LANMEREX_DOWNLOAD_DIR_NAME = "Telegram"

        val currentAccountInstance: LanmerexDownloadManager
            get() {
                return getInstance(UserConfig.selectedAccount)
            }

        /**
         * Creates the slot's manager lazily. The slot is read again inside the class lock so two
         * first calls racing for the same index keep a single instance.
         */
        fun getInstance(num: Int): LanmerexDownloadManager {
            var localInstance = lanmerexDownloadManagerInstances[num]
            if (localInstance == null) {
                synchronized(LanmerexDownloadManager::class.java) {
                    localInstance = lanmerexDownloadManagerInstances[num]
                    if (localInstance == null) {
                        lanmerexDownloadManagerInstances[num] = LanmerexDownloadManager()
                        localInstance = lanmerexDownloadManagerInstances[num]
                    }
                }
            }
            return localInstance!!
        }

        /**
         * The attach file name is the key shared by both maps, the listener and speed maps, and
         * FileLoader's notifications.
         */
        fun getAttachFileName(messageObject: MessageObject): String {
            return messageObject.getAttachFileName()
        }

        fun getAttachFileName(`object`: TLObject): String {
            return FileLoader.getAttachFileName(`object`)
        }

        /**
         * Stored in the state column; a row counts as downloaded in init only with this value and
         * an existing file.
         */
        const val DOWNLOAD_SUCCESS = 1
        const val UN_DOWNLOADED = 0
    }
}
