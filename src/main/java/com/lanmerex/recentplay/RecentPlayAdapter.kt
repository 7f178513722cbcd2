package com.lanmerex.recentplay

import android.annotation.SuppressLint
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ItemRecentPlayBinding

/**
 * The play-history rows. getData() is the current selection (in the order picked); the rows show
 * a select mark while anything is selected.
 */
class RecentPlayAdapter : RecyclerView.Adapter<RecentPlayAdapter.Holder>() {

    private val items = mutableListOf<RecentPlayInfo>()
    private val selected = LinkedHashSet<RecentPlayInfo>()
    private var onItemClickListener: ((RecentPlayInfo, Int) -> Unit)? = null
    private var onItemLongClickListener: ((RecentPlayInfo, Int) -> Unit)? = null

    class Holder(val binding: ItemRecentPlayBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<RecentPlayInfo>) {
        items.clear()
        items.addAll(list)
        selected.clear()
        notifyDataSetChanged()
    }

    fun addData(list: List<RecentPlayInfo>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun getData(): List<RecentPlayInfo> = selected.toList()

    fun getDataFirst(): RecentPlayInfo? = selected.firstOrNull()

    /** Flips one row's selection. */
    @SuppressLint("NotifyDataSetChanged")
    fun toggle(info: RecentPlayInfo) {
        if (!selected.remove(info)) {
            selected.add(info)
        }
        notifyDataSetChanged()
    }

    /** Drops the selected rows from the list. */
    @SuppressLint("NotifyDataSetChanged")
    fun removeItems() {
        items.removeAll(selected)
        selected.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        items.clear()
        selected.clear()
        notifyDataSetChanged()
    }

    /** Puts a re-read row in place of the one with its document. */
    fun updateItem(info: RecentPlayInfo) {
        val index = items.indexOf(info)
        if (index >= 0) {
            items[index] = info
            notifyItemChanged(index)
        }
    }

    fun setOnItemClickListener(listener: (RecentPlayInfo, Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: (RecentPlayInfo, Int) -> Unit) {
        onItemLongClickListener = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(ItemRecentPlayBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = items[position]
        val binding = holder.binding
        val context = binding.root.context
        binding.videoName.text = info.fileName
        binding.videoDesc.text = AndroidUtilities.formatFileSize(info.fileSize)
        binding.videoProgressDesc.text = if (info.isPlayFinished) {
            context.getString(R.string.recent_play_finished)
        } else {
            context.getString(R.string.recent_play_progress, Math.round(info.progress * 100))
        }
        binding.videoWatchTime.text = DateFormat.getDateFormat(context).format(info.lastWatchTimeMs)
        binding.recentPlayRoundView.bindVideoThumb(info.messageObject)
        binding.recentPlayRoundView.setProgress(info.progress)
        binding.recentPlayRoundView.setDuration(AndroidUtilities.formatShortDuration((info.durationMs / 1000).toInt()))
        binding.recentPlayRoundView.setDownloadedTagVisible(info.isDownloaded)
        binding.fileSelect.visibility = if (selected.isEmpty()) View.GONE else View.VISIBLE
        binding.fileSelect.isSelected = info in selected
        binding.root.setOnClickListener { onItemClickListener?.invoke(info, holder.adapterPosition) }
        binding.root.setOnLongClickListener {
            onItemLongClickListener?.invoke(info, holder.adapterPosition)
            true
        }
    }
}
