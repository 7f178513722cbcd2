package shielduser

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.lanmerex.config.UserConfig
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ItemShieldUserBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.BaseFragment

/**
 * The users the account blocked (ban type 1 of its user config), one row each: avatar and name.
 */
class ShieldUserFragment : BaseFragment() {

    override fun createActionBar(context: Context): ActionBar {
        val actionBar = super.createActionBar(context)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString(R.string.shield_user_title))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) finishFragment()
            }
        })
        return actionBar
    }

    override fun createView(context: Context): View {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        UserConfig.getInstance(currentAccount).findBannedByType(1)?.bannedUnitList?.forEach { unit ->
            val row = ItemShieldUserBinding.inflate(LayoutInflater.from(context), list, true)
            row.userName.text = unit.name
            row.userAvatar.setUser(MessagesController.getInstance(currentAccount).getUser(unit.id))
        }
        fragmentView = ScrollView(context).apply { addView(list) }
        return fragmentView
    }
}
