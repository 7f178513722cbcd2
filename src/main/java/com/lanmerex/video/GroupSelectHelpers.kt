package com.lanmerex.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanmerex.life.ServerBus
import com.lanmerex.widget.ProcessListener
import com.zhengsr.tablib.view.adapter.TabFlowAdapter
import org.telegram.messenger.databinding.FragmentTgGroupBinding
import org.telegram.messenger.databinding.ItemChannelSelectBinding
import org.telegram.messenger.databinding.ViewExploreNameBinding
import org.telegram.ui.ActionBar.ActionBar

/** What the selection pages reach through ServerBus: the screen they belong to. */
class GroupSelectProvider(val fragment: GroupSelectFragment)

/** Recounts the selection once a store has loaded. */
class LoadingStateListener(private val fragment: GroupSelectFragment) : ProcessListener {
    override fun onProcess(processing: Boolean) {
        if (!processing) {
            org.telegram.messenger.AndroidUtilities.runOnUIThread { fragment.refreshSelectCount(fragment.binding) }
        }
    }
}

/** The selection screen's action bar: back asks about unsaved changes first. */
class ActionBarClickListener(private val fragment: GroupSelectFragment) : ActionBar.ActionBarMenuOnItemClick() {
    override fun onItemClick(id: Int) {
        if (id == -1) {
            fragment.checkAndFinish()
        }
    }
}

/** One selection page per tab title. */
class GroupPagerAdapter(
    fm: FragmentManager,
    private val tabs: List<String>,
    private val fragment: GroupSelectFragment,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = GroupSelectPage().apply {
        arguments = Bundle().apply { putString(GroupSelectPage.SERVER_NAME, fragment.serverName) }
    }
}

/** The tab titles of the selection screen. */
class ExploreTabAdapter(tabs: List<String>, layoutId: Int) : TabFlowAdapter<String>(layoutId, tabs) {
    override fun bindView(view: View, data: String, position: Int) {
        ViewExploreNameBinding.bind(view).exploreTitle.text = data
    }
}

/** A page of chats with a check box each; a tap toggles the chat in the pending selection. */
class GroupSelectPage : Fragment() {

    companion object {
        const val SERVER_NAME = "server_name"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTgGroupBinding.inflate(inflater, container, false)
        val provider = ServerBus.getInstance().find(requireArguments().getString(SERVER_NAME) ?: "")?.quote() as? GroupSelectProvider
        val repository = provider?.fragment?.groupSelectSettingRepository ?: return binding.root
        binding.selectGroupContent.layoutManager = LinearLayoutManager(inflater.context)
        binding.selectGroupContent.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = repository.items().size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(ItemChannelSelectBinding.inflate(inflater, parent, false).root) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = repository.items()[position]
                val row = ItemChannelSelectBinding.bind(holder.itemView)
                row.tvTitle.text = item.chat?.title
                row.selectBox.isChecked = item.isSelected
                holder.itemView.setOnClickListener {
                    repository.toggle(item)
                    notifyItemChanged(holder.adapterPosition)
                }
            }
        }
        return binding.root
    }
}
