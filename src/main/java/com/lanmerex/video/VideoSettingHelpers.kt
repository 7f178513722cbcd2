package com.lanmerex.video

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.explore.ChannelSelectServerFactory
import org.telegram.messenger.databinding.LayoutVideoSettingBinding
import org.telegram.ui.ActionBar.ActionBar

/** The settings screen's action bar: back closes it. */
class VideoSettingActionBarClick(private val fragment: VideoSettingFragment) : ActionBar.ActionBarMenuOnItemClick() {
    override fun onItemClick(id: Int) {
        if (id == -1) {
            fragment.finishFragment()
        }
    }
}

/** Recounts the sources shown when the local selection changes. */
open class SelectCountObserver(
    private val binding: LayoutVideoSettingBinding,
    private val fragment: VideoSettingFragment
) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        fragment.refreshSelectCount(binding)
        binding.selectSettingGroup.refreshShow()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
}

/** Recounts the sources shown when the remote selection changes. */
class RemoteSelectCountObserver(binding: LayoutVideoSettingBinding, fragment: VideoSettingFragment) :
    SelectCountObserver(binding, fragment)

/**
 * The selected sources the settings row shows as avatars: the local selection, then the remote
 * one, read live from the stores.
 */
class SelectSettingGroupData(
    context: Context,
    binding: LayoutVideoSettingBinding,
    fragment: VideoSettingFragment
) : AbstractList<Any>() {
    private val local = ChannelSelectServerFactory.getChannelSelectRepository()
    private val remote = ChannelSelectServerFactory.getRemoteChannelSelectRepository()

    private fun selected(): List<Any> =
        local.getModel().filter { it.isSelected } + remote.getModel().filter { it.isSelected }

    override val size: Int
        get() = selected().size

    override fun get(index: Int): Any = selected()[index]
}
