package music

import com.lanmerex.config.UserConfig
import com.lanmerex.mydisk.FolderInfo
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.NotificationCenter

/**
 * The music folders of each account (0-9), as the account's user config last gave them; each
 * change is posted as updatePlayList on the UI thread.
 */
object MusicFolderStore {

    private val folders = arrayOfNulls<List<FolderInfo>>(10)

    fun update(account: Int, musicSt: UserConfig.MusicSt?) {
        folders[account] = musicSt?.musicList
        AndroidUtilities.runOnUIThread {
            NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.updatePlayList)
        }
    }
}
