package pp

import com.lanmerex.channel.TimelineRoomDbProvider
import com.lanmerex.config.UserConfig
import com.lanmerex.mydisk.DiskType
import com.lanmerex.mydisk.FolderInfo
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.Utilities

/**
 * The own music playlists of the account in use: the music folders of its user config, and the
 * music rows its database keeps for them (music_info, and message for the messages they came
 * from).
 */
class MusicProvider private constructor() {

    companion object {
        private val provider by lazy { MusicProvider() }

        @JvmStatic
        fun getInstance(): MusicProvider = provider
    }

    /** Deletes the stored messages of the music. */
    fun clearMessage() {
        Utilities.globalQueue.postRunnable {
            TimelineRoomDbProvider.getDatabase().openHelper.writableDatabase.execSQL("DELETE FROM message")
        }
    }

    /** Removes every playlist of the account and the music and messages stored for them. */
    fun clear() {
        UserConfig.getInstance().setMusic(null)
        Utilities.globalQueue.postRunnable {
            val db = TimelineRoomDbProvider.getDatabase().openHelper.writableDatabase
            db.execSQL("DELETE FROM music_info")
            db.execSQL("DELETE FROM message")
        }
    }

    /**
     * Creates an own playlist under the id fid. Answers on the UI thread: onSuccess once it is
     * made; onFail when a playlist of that id exists, or when it is not made within timeoutMs.
     */
    fun create(fid: String, timeoutMs: Long, onSuccess: () -> Unit, onFail: () -> Unit) {
        val start = System.currentTimeMillis()
        Utilities.globalQueue.postRunnable {
            val config = UserConfig.getInstance()
            val exists = config.getMusicState()?.musicList?.any { it.fid == fid } == true
            val late = System.currentTimeMillis() - start > timeoutMs
            if (!exists && !late) {
                config.addFolder(FolderInfo(fid = fid, uid = org.telegram.messenger.UserConfig.getInstance(config.getAccountId()).clientUserId, name = fid, msgType = DiskType.MUSIC.value))
            }
            AndroidUtilities.runOnUIThread {
                if (exists || late) onFail() else onSuccess()
            }
        }
    }
}
