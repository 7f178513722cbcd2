package player

import callback.ResultCallback
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.channel.TimelineRoomDbProvider
import com.lanmerex.language.KeyOfDetector
import com.lanmerex.music.MusicListProvider
import com.lanmerex.music.dao.Message
import com.lanmerex.music.dao.MusicInfo
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.ProcessListener
import domain.DomainBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.AddMusicResult
import model.KeyDetectResult
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.MessageObject

/**
 * The tracks of one music folder, kept in the account's music_info table (with each track's
 * message in the message table). Only adding is used in this build; the folder screens that
 * would list, play, rename or download tracks are not in the tree.
 */
class FolderMusicProvider(private val folder: FolderInfo) : MusicListProvider {

    override fun getFolder(): FolderInfo = folder

    override fun <C : DomainContext> getDomainHolder(context: C): DomainBinder.Holder<C> = DomainBinder.Holder(context)

    /**
     * Each file's message is decoded from its data; a track without one fails the whole call. A
     * track with no server fid is keyed by its message. Callbacks run on the UI thread.
     */
    override fun addMusics(
        files: List<FileInfo>,
        callback: (AddMusicResult) -> Unit,
        processListener: ProcessListener?,
        errorListener: ErrorListener?
    ): Job = GlobalScope.launch(Dispatchers.IO) {
        AndroidUtilities.runOnUIThread { processListener?.onStart() }
        try {
            val now = System.currentTimeMillis()
            val messages = ArrayList<Message>()
            val musics = files.mapIndexed { i, file ->
                file.buildMessageObject()
                val message = Message.fromMessageObject(
                    file.messageObject ?: throw MusicListProvider.TipsException("no message for ${file.title}"), file.data)
                messages.add(message)
                MusicInfo(folder.fid!!, file.fid.takeUnless { it.isNullOrEmpty() } ?: message.groupMsgId, file.msgId,
                    file.groupId, file.unitToken, file.title, file.imgUrl?.url, file.author, file.description,
                    file.filename, file.link, file.msgType, file.ct ?: now, file.stat, now + i)
            }
            TimelineRoomDbProvider.getDatabase().musicDao().addMusics(musics, messages)
            AndroidUtilities.runOnUIThread { callback(AddMusicResult()) }
        } catch (e: Exception) {
            AndroidUtilities.runOnUIThread { errorListener?.onError(e) }
        } finally {
            AndroidUtilities.runOnUIThread { processListener?.onFinish() }
        }
    }

    override fun contains(path: String): Boolean = unused()

    override fun loadMusics(searchKeyword: String?, callback: (List<FileInfo>) -> Unit, processListener: ProcessListener, errorListener: ErrorListener): Job = unused()

    override fun detectKeys(files: List<FileInfo>, callback: (Map<KeyOfDetector, KeyDetectResult>) -> Unit, processListener: ProcessListener, errorListener: ErrorListener) = unused()

    override fun removeMusics(paths: List<String>, callback: () -> Unit, processListener: ProcessListener?, errorListener: ErrorListener?): Job = unused()

    override fun downloadMusic(remotePath: String, local: Boolean, target: FileInfo, processListener: ProcessListener, errorListener: ErrorListener): Job = unused()

    override fun updatePlayList(force: Boolean, processListener: ProcessListener?, errorListener: ErrorListener?) = unused()

    override fun getMusicCount(): Int = unused()

    override fun refreshPlayList(processListener: ProcessListener, errorListener: ErrorListener) = unused()

    override fun renameFile(path: String, target: FileInfo, addToRoot: Boolean?, callback: ResultCallback<String>) = unused()

    override fun findFileByMessage(message: MessageObject): FileInfo = unused()

    override fun isPlaying(): Boolean = unused()

    override fun isEmpty(): Boolean = unused()

    override fun getFileByMessage(messageObject: MessageObject): FileInfo = unused()

    /** The contract's members no caller in this build reaches. */
    private fun unused(): Nothing = throw UnsupportedOperationException("no caller in this build")
}
