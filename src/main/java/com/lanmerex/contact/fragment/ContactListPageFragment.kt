package com.lanmerex.contact.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.config.UserConfig as LanmerexUserConfig
import com.lanmerex.contact.LanmerexContactsActivityV2
import com.lanmerex.life.ServerBus
import org.telegram.messenger.ContactsController
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import org.telegram.messenger.UserObject
import org.telegram.tgnet.TLRPC
import org.telegram.ui.Cells.UserCell
import page.ResumablePage

/**
 * A page of the contacts tab: the account's contacts (type 0), or those the user gave a remark
 * (type 1, "Mark", the remark shown under the name). A tap opens the chat through the tab's bus
 * listener, deployed under the session id.
 */
class ContactListPageFragment : CompatListContentFragment(), ResumablePage {

    private val users = ArrayList<TLRPC.User>()

    private val type: Int
        get() = arguments?.getInt(KEY_TYPE) ?: 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.layoutManager = LinearLayoutManager(view.context)
        recyclerView?.adapter = Adapter()
        emptyView?.title?.text = LocaleController.getString("NoResult", org.telegram.messenger.web.R.string.NoResult)
        emptyView?.title?.visibility = View.VISIBLE
        load()
    }

    override fun onParentResume(force: Boolean) {
        if (view != null) load()
    }

    private fun load() {
        onLoadingStart()
        val account = UserConfig.selectedAccount
        users.clear()
        for (contact in ContactsController.getInstance(account).contacts) {
            val user = MessagesController.getInstance(account).getUser(contact.user_id) ?: continue
            if (type == 1 && remark(user).isEmpty()) continue
            users.add(user)
        }
        users.sortBy { UserObject.getUserName(it).lowercase() }
        recyclerView?.adapter?.notifyDataSetChanged()
        onLoadingEnd()
    }

    private fun remark(user: TLRPC.User): String =
        LanmerexUserConfig.getInstance(UserConfig.selectedAccount).getRemarkName(user.id)

    private fun openChat(userId: Long) {
        val session = arguments?.getString(KEY_SESSION) ?: return
        val listener = ServerBus.getInstance().find(session)?.quote() as? LanmerexContactsActivityV2.ContactsBusListener
        listener?.openChat(userId)
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = users.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = UserCell(parent.context, 0, 0, false)
            cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(cell) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val user = users[position]
            val status = if (type == 1) remark(user) else user.username?.let { "@$it" }
            (holder.itemView as UserCell).setData(user, null, status, 0)
            holder.itemView.setOnClickListener { openChat(user.id) }
        }
    }

    companion object {
        private const val KEY_SESSION = "session"
        private const val KEY_TYPE = "type"

        fun newInstance(type: Int, sessionId: String): ContactListPageFragment {
            return ContactListPageFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TYPE, type)
                    putString(KEY_SESSION, sessionId)
                }
            }
        }
    }
}
