package music

import com.lanmerex.config.UserConfig
import com.lanmerex.mydisk.FolderInfo

/** The music folders of each account (0-9), as the account's user config last gave them. */
object MusicFolderStore {

    private val folders = arrayOfNulls<List<FolderInfo>>(10)

    fun update(account: Int, musicSt: UserConfig.MusicSt?) {
        folders[account] = musicSt?.musicList
    }
}
