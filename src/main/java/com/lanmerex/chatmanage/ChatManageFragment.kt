/*
 * Builds a settings screen for recent-chat recording, full-chat display, shielding and blocked
 * users, using a presenter and a shield-plan repository. onFragmentCreate registers observers
 * before any view exists, and createView then inflates the binding, fills labels and toggles from
 * the presenter and repository, and wires the click handlers. The recent-chat toggle and the
 * period dialog write to the presenter straight away, but the full-chat toggle is only written
 * back in onFragmentDestroy. Shield state comes back through the repository's LiveData and plan
 * observers, and a userConfigUpdate notification refreshes the blocked-user count.
 */
package com.lanmerex.chatmanage

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.lanmerex.config.UserConfig
import com.lanmerex.recent.RecentDialogRepository
import com.lanmerex.util.safeGetString
import com.lanmerex.view.DialogTypeSelectView
import com.lanmerex.widget.WeakPlanObserver
import com.lanmerex.widget.WeakValueObserver
import chatmanager.ChatManagePresenter
import chatmanager.DialogPeriodSelectDialog
import org.telegram.messenger.LocaleController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutChatManage2Binding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.Components.BulletinFactory
import com.lanmerex.shield.ShieldPlanFragment
import shielduser.ShieldUserFragment
import perf.InitTimeLogger
import tracker.TaskTracker
import skin.support.app.SkinCompatDelegate

/**
 * Acts as a NotificationCenter delegate only between onFragmentCreate and onFragmentDestroy, and
 * handles only userConfigUpdate.
 */
class ChatManageFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate {
    /**
     * Created on first use; onFragmentCreate calls initialize on it before anything else reads it.
     */
    private val chatManagePresenter: ChatManagePresenter by lazy { ChatManagePresenter() }
    /**
     * Assigned only in createView, so code that can run earlier (observers, bindPlan) checks
     * isInitialized first.
     */
    private lateinit var binding2: LayoutChatManage2Binding
    /**
     * The four type views, in order type1 to type4, appended by createView and used only to count
     * how many are selected.
     */
    private val dialogTypeViewList = mutableListOf<DialogTypeSelectView>()

    /**
     * Internal, so code outside this class in the same module can reach the repository; bindPlan
     * and the shield click handler read it.
     */
    internal val shieldPlanRepository = UserConfig.getInstance().getShieldPlanRepository()

    /**
     * 屏蔽开关的监听
     */
    private val shieldToggleObserver = Observer<Boolean> {
        // observeForever can deliver the current value as soon as it is registered in
        // onFragmentCreate, which is before createView has set binding2.
        if (!this::binding2.isInitialized) return@Observer
        binding2.allShieldToggle.setChecked(it)
    }

    /**
     * This exact wrapper instance is registered and later removed, because removeObserver matches
     * the object that was registered.
     */
    private val shieldToggleObserverWeak = WeakValueObserver(shieldToggleObserver)

    /**
     * 预设的监听
     */
    private val shieldPlanObserver = ShieldPlanObserver(this)
    /**
     * As with the toggle wrapper, the same WeakPlanObserver instance must be passed to both
     * addPlanObserver and removePlanObserver.
     */
    private val shieldPlanObserverWeak = WeakPlanObserver(shieldPlanObserver)

    private val planClickListener = PlanClickListener(this)


    /**
     * Kept so that a second tap while the dialog is showing does not open another one.
     */
    private var dialogPeriodSelectDialog: DialogPeriodSelectDialog? = null

    companion object{
        const val IS_OPEN_FULL_CHAT = "isOpenFullChat"
    }

    //绑定预设
    internal fun bindPlan() {
        // Plan observers may call this before createView has run.
        if (!this::binding2.isInitialized) return
        // Slots fill in order: slot 1 shows only when plan 0 exists, and slot 2 only when plans 0
        // and 1 both exist. If plan 0 is null, both slots are hidden even when plan 1 exists. The
        // second argument to bindPlan is the 1-based slot number.
        val plan1 = shieldPlanRepository.getPlan(0)
        if (plan1 != null){
            binding2.shieldPlan1.visibility = View.VISIBLE
            binding2.shieldPlan1.bindPlan(plan1,1)
            binding2.shieldPlan1.setPlanClickListener(planClickListener)
            val plan2 = shieldPlanRepository.getPlan(1)
            if (plan2 != null){
                binding2.shieldPlan2.visibility = View.VISIBLE
                binding2.shieldPlan2.bindPlan(plan2,2)
                binding2.shieldPlan2.setPlanClickListener(planClickListener)
            }else{
                binding2.shieldPlan2.visibility = View.GONE
            }
        }else{
            binding2.shieldPlan1.visibility = View.GONE
            binding2.shieldPlan2.visibility = View.GONE
        }

    }

    private fun changeSelected(view: DialogTypeSelectView) {
        // While recording is off, taps on the type views change nothing.
        if(!chatManagePresenter.isRecentChatEnabled())
            return
        // Keeps at least one type selected. For example, with only type3 selected, tapping type3
        // shows the error bulletin, while tapping type1 selects it as well.
        if(isCurrentSelectedAndOnlyOneSelect(view)){
            BulletinFactory.global()?.createSimpleBulletin(R.raw.error,safeGetString(context,R.string.dialog_type_select_tips))?.show()
        }else{
            view.isSelected = !view.isSelected
        }
    }


    override fun createActionBar(context: Context): ActionBar {
        val actionBar = super.createActionBar(context)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setTitle(LocaleController.getString(R.string.chat_manager))
        // Menu item clicks go to ActionBarMenuListener, which is given this fragment.
        actionBar.setActionBarMenuOnItemClick(ActionBarMenuListener(this))
        return actionBar
    }

    override fun createView(context: Context): View {
        // Only the binding inflation is timed, and the time is logged under the class's simple
        // name.
        val t1 = System.currentTimeMillis()
        binding2 = LayoutChatManage2Binding.inflate(LayoutInflater.from(context))

        val t2 = System.currentTimeMillis()
        val costTime = t2 - t1
        InitTimeLogger.log(costTime,javaClass.simpleName)
        // Tinted with MULTIPLY by chat_inFileBackground and registered with the skin delegate
        // under the same color; the block below does the same for the more-plans background.
        ContextCompat.getDrawable(context,R.drawable.bg_recnet_chat)?.let {
            it.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context,R.color.chat_inFileBackground),PorterDuff.Mode.MULTIPLY)
            binding2.recentChatRoot.background = it
            SkinCompatDelegate.injectSkinCompatDrawableFilter(LayoutInflater.from(context),it,R.color.chat_inFileBackground)
        }

        ContextCompat.getDrawable(context,R.drawable.bg_recnet_chat)?.let {
            it.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context,R.color.chat_inFileBackground),PorterDuff.Mode.MULTIPLY)
            binding2.shieldPlanMore.background = it
            SkinCompatDelegate.injectSkinCompatDrawableFilter(LayoutInflater.from(context),it,R.color.chat_inFileBackground)
        }


        // Set before the rest of the setup, which includes checkGroupBannedCount, so the
        // fragment's view is already in place.
        fragmentView = binding2.root

        binding2.recentChatTitle.setText(LocaleController.getString("ChatManageTitleRecent",R.string.ChatManageTitleRecent))
        binding2.recentChatToggle.fakeBoldTitle(true)
        binding2.recentChatToggle.setValue(LocaleController.getString("open_recent_chat_title",R.string.open_recent_chat_title),
            LocaleController.getString("open_recent_chat_desc",R.string.open_recent_chat_desc))
        binding2.recentChatToggle.setChecked(chatManagePresenter.isRecentChatEnabled())
        // When recording is off the section is drawn at half alpha and disabled; the toggle's
        // click handler repeats these two lines, so both places must stay in step.
        binding2.recentChatRoot.alpha = if (chatManagePresenter.isRecentChatEnabled()) 1f else 0.5f

        binding2.recentChatRoot.isEnabled = chatManagePresenter.isRecentChatEnabled()


        binding2.recentChatTimeCheck.setValue(LocaleController.getString("chat_period_title",R.string.chat_period_title),
            LocaleController.getString("chat_period_desc",R.string.chat_period_desc))
        //屏蔽用户
        binding2.shieldUser.setFakeBoldTitle(true)
        binding2.shieldUser.setValue(LocaleController.getString(R.string.shield_user_title),
            LocaleController.getString(R.string.shield_user_desc))
        // Needs binding2, so it runs after inflation; didReceivedNotification calls it again
        // later.
        checkGroupBannedCount()
        binding2.recentChatTimeCheck.setCheckContent(getRecordPeriodDesc())


        binding2.recentChatTypeTitle.setText(LocaleController.getString("record_full_chat_type",R.string.record_full_chat_type))
        binding2.recentChatType1.setValue(LocaleController.getString("FilterContacts", R.string.FilterContacts),null)
        binding2.recentChatType2.setValue(LocaleController.getString("FilterNonContact", R.string.FilterNonContact),null)
        binding2.recentChatType3.setValue(LocaleController.getString("group_title", R.string.group_title),null)
        binding2.recentChatType4.setValue(LocaleController.getString("bot", R.string.bot),null)
        // Each bit in the stored type value selects one of the four views.
        val contentLimitType: Int = RecentDialogRepository.getContentLimitType()
        // The bits as the recent filter reads them: type1 (contacts) is bit 1, type2 (non-contacts)
        // bit 2, type3 (groups) bit 4, type4 (bots) bit 8.
        // For example, contentLimitType 5 selects type1 and type3.
        binding2.recentChatType1.isSelected = (contentLimitType and 1) != 0
        binding2.recentChatType2.isSelected = (contentLimitType and 2) != 0
        binding2.recentChatType3.isSelected = (contentLimitType and 4) != 0
        binding2.recentChatType4.isSelected = (contentLimitType and 8) != 0
        dialogTypeViewList.add(binding2.recentChatType1)
        dialogTypeViewList.add(binding2.recentChatType2)
        dialogTypeViewList.add(binding2.recentChatType3)
        dialogTypeViewList.add(binding2.recentChatType4)

        binding2.allGroupTitle.setText(LocaleController.getString("ChatManageTitleAll",R.string.ChatManageTitleAll))
        binding2.allGroupToggle.setValue(LocaleController.getString("open_full_chat_title",R.string.open_full_chat_title),
            LocaleController.getString("open_full_chat_desc",R.string.open_full_chat_desc))


        // The toggle shows the inverse of the hidden flag; onFragmentDestroy writes it back.
        binding2.allGroupToggle.setChecked(!chatManagePresenter.isFullChatHidden())

        binding2.allShieldTitle.setText(LocaleController.getString("ChatManageTitleShield",R.string.ChatManageTitleShield))
        binding2.allShieldToggle.setValue(LocaleController.getString("ShieldSettingTitle",R.string.ShieldSettingTitle),
            LocaleController.getString("ShieldSettingDes",R.string.ShieldSettingDes))

        val checkEnabled = shieldPlanRepository.isShieldEnabled()
        binding2.allShieldToggle.setChecked(checkEnabled)

        bindPlan()
        binding2.shieldPlanMoreName.setText(LocaleController.getString("ShieldSettingMorePlan",R.string.ShieldSettingMorePlan))
        binding2.recentChatToggle.setOnClickListener{
            // Flips the toggle's own checked state, saves it, then reads the presenter again to
            // set alpha and enabled.
            val enabled = !binding2.recentChatToggle.isChecked()
            binding2.recentChatToggle.setChecked(enabled)
            chatManagePresenter.setRecentChatEnabled(enabled)
            binding2.recentChatRoot.alpha = if (chatManagePresenter.isRecentChatEnabled()) 1f else 0.5f
            binding2.recentChatRoot.isEnabled = chatManagePresenter.isRecentChatEnabled()
        }
        binding2.recentChatTimeCheck.setOnClickListener{
            if(!chatManagePresenter.isRecentChatEnabled())
                return@setOnClickListener
            // A new dialog opens only when none exists or the last one is no longer showing. On
            // dismiss, the period text is read again from the presenter.
            if (dialogPeriodSelectDialog == null || dialogPeriodSelectDialog?.isShowing == false) {
                dialogPeriodSelectDialog = DialogPeriodSelectDialog(it.context, chatManagePresenter).apply {
                    setOnDismissListener {
                        binding2.recentChatTimeCheck.setCheckContent(getRecordPeriodDesc())
                    }
                }
                dialogPeriodSelectDialog?.show()
            }
        }
        binding2.recentChatType1.setOnClickListener {
            changeSelected(binding2.recentChatType1)
        }
        binding2.recentChatType2.setOnClickListener {
            changeSelected(binding2.recentChatType2)
        }
        binding2.recentChatType3.setOnClickListener {
            changeSelected(binding2.recentChatType3)
        }
        binding2.recentChatType4.setOnClickListener {
            changeSelected(binding2.recentChatType4)
        }
        binding2.allGroupToggle.setOnClickListener {
            // Changes only the view; the value reaches the presenter in onFragmentDestroy.
            binding2.allGroupToggle.setChecked(!binding2.allGroupToggle.isChecked())
        }
        binding2.allShieldToggle.setOnClickListener {
            // The repository handles the setting; the toggle's checked state changes only when its
            // LiveData emits to shieldToggleObserver.
            shieldPlanRepository.showPlanSetting(ShieldSettingClickAction(it),ShieldPlanCallback(this))
        }

        binding2.shieldPlanMore.setOnClickListener {
            presentFragment(ShieldPlanFragment())
        }
        binding2.shieldUser.setOnClickListener {
            presentFragment(ShieldUserFragment())
        }
        return binding2.root
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        when(id) {
            NotificationCenter.userConfigUpdate -> {
                // A null first argument counts as 0. Only bit 2 triggers a refresh: flag 3
                // refreshes and flag 1 does not.
                val flag = args[0] as Int? ?: 0
                if((flag and 2) == 2) {
                    checkGroupBannedCount()
                }
            }
        }
    }

    private fun getRecordPeriodDesc(): String{
        // Three labels: 7 days or fewer (including 0 or negative) maps to seven days, 8 to 14 maps
        // to fourteen, and anything above 14 maps to thirty. For example, 10 gives fourteen.
        val days = chatManagePresenter.getRecordPeriodDays()
        return when {
            days <= 7 -> safeGetString(context, R.string.in_seven_days)
            days in 8..14 -> safeGetString(context, R.string.in_fourteen_days)
            else -> safeGetString(context, R.string.in_thirty_days)
        }
    }

    private fun isCurrentSelectedAndOnlyOneSelect(view: DialogTypeSelectView): Boolean{
        // True only when exactly one view is selected and it is the given view.
        return dialogTypeViewList.filter { it.isSelected }.size == 1 && view.isSelected
    }

    private fun checkGroupBannedCount(){
        // Looks up banned entries of type 1 for this account; a missing entry or list counts as 0,
        // which shows the empty text instead of a count.
        val bannedInfo = UserConfig.getInstance(currentAccount).findBannedByType(1)
        val count = bannedInfo?.bannedUnitList?.size ?: 0

        binding2.shieldUser.setCheckContent(if (count > 0) LocaleController.formatString("UserCount",R.string.UserCount,count) else LocaleController.getString("BlockedEmpty",R.string.BlockedEmpty))
    }

    override fun onFragmentCreate(): Boolean {
        // observeForever is not tied to a lifecycle, so both observers stay active until
        // onFragmentDestroy removes them.
        chatManagePresenter.initialize()
        shieldPlanRepository.getShieldEnabledData().observeForever(shieldToggleObserverWeak)
        shieldPlanRepository.addPlanObserver(shieldPlanObserverWeak)
        NotificationCenter.getInstance(currentAccount).addObserver(this,NotificationCenter.userConfigUpdate)
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        shieldPlanRepository.getShieldEnabledData().removeObserver(shieldToggleObserverWeak)
        shieldPlanRepository.removePlanObserver(shieldPlanObserverWeak)
        // The presenter is unbound from the binding, then the full-chat flag is saved as the
        // inverse of the toggle, and only then released, so the setter runs while the presenter is
        // still live.
        chatManagePresenter.unbind(binding2)
        chatManagePresenter.setFullChatHidden(!binding2.allGroupToggle.isChecked())
        chatManagePresenter.release()
        // Clears the shared TaskTracker instance as a whole when this screen closes.
        TaskTracker.getInstance().clear()
        NotificationCenter.getInstance(currentAccount).removeObserver(this,NotificationCenter.userConfigUpdate)
    }
}
