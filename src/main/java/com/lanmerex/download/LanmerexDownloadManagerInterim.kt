package com.lanmerex.download

import org.telegram.messenger.MessageObject
import org.telegram.messenger.UserConfig

/**
 * Interim: the part of the download manager that DownloadInfo reads (which files are loading), so
 * the download_info entity builds while LanmerexDownloadManager.kt is still out of the build.
 * Delete this file when LanmerexDownloadManager.kt comes in.
 */
class LanmerexDownloadManager private constructor() {

    companion object {
        private val instances = arrayOfNulls<LanmerexDownloadManager>(10)

        val currentAccountInstance: LanmerexDownloadManager
            get() = getInstance(UserConfig.selectedAccount)

        @Synchronized
        fun getInstance(num: Int): LanmerexDownloadManager {
            return instances[num] ?: LanmerexDownloadManager().also { instances[num] = it }
        }
    }

    private val downloadingMap = HashMap<String, MessageObject>()

    fun isDownloading(messageObject: MessageObject): Boolean {
        return downloadingMap.containsKey(messageObject.fileName)
    }
}
