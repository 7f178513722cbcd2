package player

import com.lanmerex.config.UserConfig
import com.lanmerex.music.MusicListProvider
import com.lanmerex.mydisk.FolderInfo
import holder.FolderHolder
import paging.PagedSource

/**
 * The selected account's music folders, as its user config has them, for lists to show; and the
 * provider of each folder's tracks.
 */
class MusicManager private constructor() {

    private val folders = PagedSource<FolderInfo>()

    fun createAdapter(server: FolderHolder.Server): PagedSource.Adapter<FolderHolder.Server> = folders.createAdapter(server)

    /** Reloads the folders into the lists showing them. */
    fun refresh() {
        folders.setItems(currentFolders())
    }

    /** Null for a folder the account does not have. */
    fun getProvider(fid: String?): MusicListProvider? {
        return currentFolders().find { it.fid == fid }?.let { FolderMusicProvider(it) }
    }

    private fun currentFolders(): List<FolderInfo> =
        UserConfig.getInstance().getMusicState()?.musicList.orEmpty()

    companion object {
        private val instance = MusicManager()

        @JvmStatic
        fun get() = instance
    }
}
