/*
 * Declares the contract for a music folder source. It exposes its FolderInfo and a DomainBinder
 * holder, lists and searches files, adds, removes, downloads and renames them, runs key detection
 * and keeps a play list current. Long operations report progress and errors through
 * ProcessListener and ErrorListener, deliver results through callbacks rather than return values,
 * and mostly return a coroutine Job the caller can keep or cancel. Files can also be looked up
 * from chat messages.
 */
package com.lanmerex.music

import callback.ResultCallback
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.language.KeyOfDetector
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.ProcessListener
import domain.DomainBinder
import kotlinx.coroutines.Job
import model.AddMusicResult
import model.KeyDetectResult
import org.telegram.messenger.MessageObject

interface MusicListProvider {

    fun getFolder(): FolderInfo

    fun <C : DomainContext> getDomainHolder(context: C): DomainBinder.Holder<C>

    fun contains(path: String): Boolean


    fun loadMusics(
        searchKeyword: String?,
        callback: (List<FileInfo>) -> Unit,
        processListener: ProcessListener,
        errorListener: ErrorListener
    ): Job


    /**
     * Results arrive as a map keyed by KeyOfDetector, and since no Job is returned, this call
     * cannot be cancelled through its result.
     */
    fun detectKeys(
        files: List<FileInfo>,
        callback: (Map<KeyOfDetector, KeyDetectResult>) -> Unit,
        processListener: ProcessListener,
        errorListener: ErrorListener
    )

    /**
     * 添加音乐资源
     * @param files 音乐信息
     */
    fun addMusics(
        files: List<FileInfo>,
        callback: (AddMusicResult) -> Unit,
        processListener: ProcessListener? = null,
        errorListener: ErrorListener? = null
    ): Job

    /**
     * 删除音乐
     * @param paths 音乐资源路径列表
     */
    fun removeMusics(
        paths: List<String>,
        callback: () -> Unit,
        processListener: ProcessListener? = null,
        errorListener: ErrorListener? = null
    ): Job

    fun downloadMusic(
        remotePath: String,
        local: Boolean,
        target: FileInfo,
        processListener: ProcessListener,
        errorListener: ErrorListener
    ): Job

    /**
     * 更新播放列表
     */
    fun updatePlayList(
        force: Boolean = false,
        processListener: ProcessListener? = null,
        errorListener: ErrorListener? = null
    )

    /**
     * 获取音乐数量
     * @return 音乐数量
     */
    fun getMusicCount(): Int

    /**
     * 刷新播放列表
     */
    fun refreshPlayList(
        processListener: ProcessListener,
        errorListener: ErrorListener
    )

    /**
     * addToRoot is a nullable Boolean, and the outcome comes back as a String through
     * ResultCallback.
     */
    fun renameFile(
        path: String,
        target: FileInfo,
        addToRoot: Boolean?,
        callback: ResultCallback<String>
    )

    /**
     * This and getFileByMessage both map a MessageObject to a FileInfo and declare a non-null
     * result.
     */
    fun findFileByMessage(
        message: MessageObject
    ): FileInfo

    fun isPlaying(): Boolean

    fun isEmpty(): Boolean

    fun getFileByMessage(messageObject: MessageObject): FileInfo

    /**
     * Plain Exception subclass that carries only a message.
     */
    class TipsException(msg: String) : Exception(msg)
}
