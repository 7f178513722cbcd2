package holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.TmExApp.adapter.SuperViewHolder
import com.lanmerex.mydisk.FolderInfo
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ViewPlaylistCellBinding

/**
 * A music folder row: name, track count and, in check mode, its check box. A tap adds to the
 * folder, or in check mode ticks it; a [manage] row opens the folder instead and starts the
 * action mode on a long press.
 */
class FolderHolder(parent: ViewGroup, private val manage: Boolean) : SuperViewHolder<FolderHolder.Server, FolderInfo>(
    ViewPlaylistCellBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {

    private val binding = ViewPlaylistCellBinding.bind(itemView)

    init {
        binding.selectBox.isClickable = false
        itemView.setOnClickListener {
            val folder = data ?: return@setOnClickListener
            when {
                manage -> mDomainContext.open(folder)
                mDomainContext.isCheckModel() -> mDomainContext.autoCheck(folder, adapterPosition)
                else -> mDomainContext.addMusic(folder)
            }
        }
        if (manage) {
            itemView.setOnLongClickListener {
                data?.let { mDomainContext.showActionModel(it, adapterPosition) }
                true
            }
        }
    }

    override fun onBindData(data: FolderInfo) {
        super.onBindData(data)
        binding.tvTitle.text = data.name
        binding.tvMusicNum.text = LocaleController.formatString("LanmerexSongCount", R.string.LanmerexSongCount, data.fileCount)
        updateCheck(data)
    }

    override fun onUpdate(data: FolderInfo, update: Int) {
        super.onUpdate(data, update)
        updateCheck(data)
    }

    private fun updateCheck(data: FolderInfo) {
        binding.selectBox.visibility = if (mDomainContext.isCheckModel()) View.VISIBLE else View.GONE
        binding.selectBox.isChecked = mDomainContext.isCheck(data)
    }

    /** What the screen showing the folders does for a row. */
    interface Server : DomainContext {
        fun addMusic(value: FolderInfo)

        fun autoCheck(value: FolderInfo, position: Int)

        fun isCheck(value: FolderInfo): Boolean

        fun isCheckModel(): Boolean

        fun open(value: FolderInfo)

        fun showActionModel(value: FolderInfo, position: Int)
    }
}
