package com.lanmerex.setting.view

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.telegram.messenger.UserConfig

/**
 * One row per signed-in account; a tap reports the row and its position.
 */
class AccountAdapter(private val contentView: AccountListView.AccountContentView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var accounts: List<Int> = emptyList()
    private var listener: ((View, Int) -> Unit)? = null

    fun setListener(listener: (View, Int) -> Unit) {
        this.listener = listener
    }

    /** Reads the signed-in accounts again. */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        accounts = (0 until UserConfig.MAX_ACCOUNT_COUNT).filter { UserConfig.getInstance(it).isClientActivated }
        notifyDataSetChanged()
    }

    override fun getItemCount() = accounts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cell = SettingCompatDrawerUserCell(parent.context)
        cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(cell) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as SettingCompatDrawerUserCell).setAccount(accounts[position])
        holder.itemView.setOnClickListener { listener?.invoke(it, position) }
    }
}
