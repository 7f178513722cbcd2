package holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanmerex.TmExApp.adapter.SuperViewHolder
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ViewCreatePlaylistBinding

/**
 * The holder of the folder list's "create playlist" header row (its model is the row's key
 * string). [container] is the sheet's window container the list is shown in.
 */
fun OwnAiHolderFactory(parent: ViewGroup, container: ViewGroup): SuperViewHolder<FolderHolder.Server, String> {
    val binding = ViewCreatePlaylistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    binding.tvCreatePlaylist.setText(R.string.LanmerexCreatePlaylist)
    return SuperViewHolder(binding.root)
}
