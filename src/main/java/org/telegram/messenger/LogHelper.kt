/*
 * Bundles log files from the app's logs directory into a zip and uploads it for the selected
 * account, and separately deletes old log files. uploadLog reads the account's stored
 * log-collection state and starts work on the IO coroutine scope. That work calls
 * zipUploadLogFiles, which picks a time window, filters files by name and modification time, and
 * zips the matches; the resulting file then goes to the uploader. A non-empty object key clears
 * the stored state. cleanLogs shares only the logs directory and runs on its own.
 */
package org.telegram.messenger

import com.lanmerex.TmExtApp.api.upload.HttpUploader
import com.lanmerex.config.UserConfig as LanmerexUserConfig
import com.lanmerex.tlog.TLog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LogHelper {

    private const val TAG = "LogUploadHelper"
    /**
     * Only cleanLogs uses this. The seven-day upload window in getRecentSevenDaysRange is
     * hard-coded separately, so changing one does not change the other.
     */
    private const val DAYS_TO_KEEP = 7
    private const val LANMEREX_LOG = "lanmerex-log"
    private const val TG_LOG = "tg-log"
    const val COLLECT_LOGS = "#collect-logs"
    const val LANMEREX_OFFICAL = 6525143347L
    /**
     * Nothing here cancels this scope, so launched uploads keep running regardless of who called
     * uploadLog.
     */
    val appScope = CoroutineScope(Dispatchers.IO)

    private val httpUploader by lazy {
        HttpUploader()
    }

    /**
     * The window ends now and starts seven calendar days earlier in the default time zone. For
     * example, a call at noon on the 10th covers noon on the 3rd up to now.
     */
    private fun getRecentSevenDaysRange(): Pair<Date, Date> {
        val calendar = Calendar.getInstance()
        val endDate = calendar.time
        calendar.add(Calendar.DATE, -7)
        val startDate = calendar.time
        return Pair(startDate, endDate)
    }

    private fun zipUploadLogFiles(
        useRecentSevenDays: Boolean,
        startTime: Long,
        endTime: Long,
        includeTgLog: Boolean
    ): File? {
        try {
            val logsDir = AndroidUtilities.getLogsDir() ?: return null
            val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val currentTimestamp = System.currentTimeMillis()

            val dateRange = if (!useRecentSevenDays) {
                // Stored bounds are in seconds and are scaled to milliseconds, so 1700000000
                // becomes 1700000000000. A zero bound becomes null, which makes the function
                // return null just below.
                val startDate = if (startTime != 0L) Date(startTime * 1000) else null
                val endDate = if (endTime != 0L) Date(endTime * 1000) else null
                Pair(startDate, endDate)
            } else {
                getRecentSevenDaysRange()
            }

            val startDate = dateRange.first
            val endDate = dateRange.second
            if (startDate == null || endDate == null) {
                return null
            }
            // The current millisecond timestamp keeps names distinct when the same range is zipped
            // again. The name lacks both filter substrings, so old zips are never picked up by a
            // later run.
            val zipFileName =
                "logs-${dateFormat.format(startDate)}_${dateFormat.format(endDate)}_${currentTimestamp}.zip"
            val zipFile = File(logsDir, zipFileName)
            TLog.d(TAG, "zipUploadLogFiles: zipFile--${zipFile}")
            if (zipFile.exists()) {
                zipFile.delete()
            }
            val filesToZip = mutableListOf<File>()
            val logFiles = logsDir.listFiles()
            if (logFiles.isNullOrEmpty()) {
                return null
            }
            logFiles.forEach { file ->
                if (file == null || file.name.isEmpty()) return@forEach
                val fileDate = Date(file.lastModified())
                // Only lanmerex-log files are taken, plus tg-log files when includeTgLog is set.
                // Other files in the directory are skipped.
                if (!file.name.contains(LANMEREX_LOG) && !(includeTgLog && file.name.contains(TG_LOG))) {
                    return@forEach
                }
                // Both comparisons are strict and use the file's last-modified time. A file
                // modified exactly at either bound is left out.
                if (fileDate.after(startDate) && fileDate.before(endDate)) {
                    filesToZip.add(file)
                }
            }
            TLog.d(TAG, "zipUploadLogFiles: files--${filesToZip.size}")
            if (filesToZip.isNotEmpty()) {
                ZipUtility.zip(zipFile, *filesToZip.toTypedArray())
                return zipFile
            }

            return null
        } catch (e: Exception) {
            TLog.d(TAG, "zipUploadLogFiles: ${e.localizedMessage}")
            return null
        }

    }

    fun cleanLogs() {
        val logsDir = AndroidUtilities.getLogsDir()
        if (logsDir.exists() && logsDir.isDirectory) {
            // The cutoff is 7 × 86,400,000 = 604,800,000 ms before now.
            val cutoffTime = Date().time - (DAYS_TO_KEEP * 24 * 60 * 60 * 1000L)
            val files = logsDir.listFiles()
            files?.forEach { file ->
                if (file.isFile && file.lastModified() < cutoffTime) {
                    file.delete()
                }
            }
        }
    }

    fun uploadLog(isNeedForceUploadLog: Boolean) {
        TLog.flush()
        TLog.d(TAG, "uploadLogNotify")
        val conf =
            LanmerexUserConfig.getInstance(UserConfig.selectedAccount).getLogState()
        // With no stored log state, nothing is uploaded, even when forced.
        conf?.let {
            val includeTgLog = conf.withTgLog
            val startTime = conf.collectLogSt
            val endTime = conf.collectLogEt
            TLog.d(
                TAG,
                "withTgLog:${includeTgLog}--collectLogSt--${startTime}--collectLogEt--${endTime}"
            )
            // Unforced uploads need both bounds non-zero. A null bound passes this test but
            // becomes 0 below, so zipUploadLogFiles returns null. A forced upload passes true as
            // useRecentSevenDays and ignores the stored bounds.
            if (isNeedForceUploadLog || (startTime == null || startTime != 0L) && (endTime == null || endTime != 0L)) {
                appScope.launch {
                    try {
                        val zipFile = zipUploadLogFiles(
                            isNeedForceUploadLog,
                            startTime ?: 0L,
                            endTime ?: 0L,
                            includeTgLog ?: false
                        )

                        zipFile?.let {

                            TLog.d(
                                TAG,
                                "uploadFile:userId--${AccountInstance.getInstance(
                                    UserConfig.selectedAccount
                                ).userConfig.clientUserId}--zipName--${it.name}"
                            )
                            val objectKey = httpUploader.uploadFile(
                                AccountInstance.getInstance(UserConfig.selectedAccount).userConfig.clientUserId.toString(),
                                it.name,
                                "log",
                                it.absolutePath,
                                "log",
                                isNeedForceUploadLog
                            )
                            // State is cleared only for a non-empty key. After a failed upload the
                            // stored window stays, so the next call tries the same range again.
                            // The zip is left in the logs directory either way, where cleanLogs
                            // deletes it once it is past the cutoff.
                            if (objectKey?.isNotEmpty() == true) {
                                TLog.d(TAG, "File uploaded successfully. Object Key: $objectKey")
                                LanmerexUserConfig.getInstance(UserConfig.selectedAccount)
                                    .clearLog()
                            } else {
                                TLog.d(TAG, "File upload failed.")

                            }
                        }

                    } catch (e: Exception) {
                        // Errors from zipping or uploading are printed and not rethrown to the
                        // caller.
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
