/*
 * Lets the user choose groups for the video feed, backed by a local and a remote repository that
 * share one loading listener and one count observer. createView builds a pager with a single tab
 * and a confirm button. Confirming, or pressing Sure in the leave dialog, saves whichever
 * repository changed, reports the selection and posts refreshFeedVideo. onFragmentCreate deploys
 * providerServer on ServerBus under serverName and onFragmentDestroy dismantles it, so the
 * provider is registered only while the fragment lives. The count label adds up selections only
 * from repositories whose loading state is 0.
 */
package com.lanmerex.video

import analytics.AnalyticsReporter
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.TmExApp.maze.IdWorker
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.life.ServerBus
import com.lanmerex.mmkv.LanmerexSp
import com.lanmerex.report.FeedVideoReporter
import com.lanmerex.view.ThemableFixRectAction
import com.lanmerex.widget.RoundCornerHelper
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutSelectGroupBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ActionBar.BaseFragment
import perf.InitTimeLogger
import com.zhengsr.tablib.bean.TabBean
import com.zhengsr.tablib.bean.TabConfig

class GroupSelectFragment(args: Bundle? = null) : BaseFragment(args) {

    companion object {
        /**
         * Argument key for the starting tab index; it is read once in onFragmentCreate.
         */
        const val INIT_INDEX = "init_index"
    }

    /**
     * Set at the end of createView and cleared in clearViews, so it is null between view teardown
     * and the next createView; hence the null-safe accesses.
     */
    var binding: LayoutSelectGroupBinding? = null
    /**
     * Generated once per instance and used as the name for both deploy and dismantle on ServerBus.
     */
    val serverName: String = IdWorker.makeId().toString()
    val groupSelectSettingRepository: GroupSelectSettingRepository = GroupSelectSettingRepository()
    val remoteGroupSelectSettingRepository: RemoteGroupSelectRepository = RemoteGroupSelectRepository()
    private val providerServer = GroupSelectProvider(this)

    private val loadingListener = LoadingStateListener(this)
    /**
     * A count change from either repository re-renders the label through the current binding,
     * which may be null.
     */
    private val countObserver = Observer<Int> {
        refreshSelectCount(binding)
    }

    /**
     * -1 means no pending initial index; it is set from the arguments and reset after createView
     * uses it.
     */
    private var initIndex: Int = -1

    /**
     * Both repositories get the same listener and observer, so a change in either one refreshes
     * the same label.
     */
    init {
        groupSelectSettingRepository.setLoadingListener(loadingListener)
        groupSelectSettingRepository.setCountObserver(countObserver)
        remoteGroupSelectSettingRepository.setLoadingListener(loadingListener)
        remoteGroupSelectSettingRepository.setCountObserver(countObserver)
    }

    /**
     * With unsaved changes in either repository, the user is asked before leaving: Sure saves and
     * then closes, while Cancel dismisses the dialog and closes without saving. Both buttons
     * therefore leave the screen.
     */
    internal fun checkAndFinish() {
        if (groupSelectSettingRepository.hasChanged() || remoteGroupSelectSettingRepository.hasChanged()) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(
                AndroidUtilities.replaceTags(
                    LocaleController.getString(
                        "SelectChangeDialogContent", R.string.SelectChangeDialogContent
                    )
                )
            )
                .setNegativeButton(
                    LocaleController.getString("Sure", R.string.Sure)
                ) { dialog, which ->
                    save()
                    finishFragment()
                }
                .setPositiveButton(LocaleController.getString("Cancel", R.string.Cancel)) { dialog, which ->
                    dialog.dismiss()
                    finishFragment()
                }
            builder.create().show()
        } else {
            // With no changes, finishFragment is posted to the UI thread rather than called
            // directly.
            AndroidUtilities.runOnUIThread {
                finishFragment()
            }
        }
    }

    /**
     * Example: remote state 0 with 3 selected and local state 1 with 5 selected gives 3; a
     * repository in any state other than 0 adds nothing.
     */
    internal fun refreshSelectCount(binding: LayoutSelectGroupBinding?) {
        var count = 0
        if (remoteGroupSelectSettingRepository.loadingState() == 0) {
            count += remoteGroupSelectSettingRepository.selectedCount()
        }
        if (groupSelectSettingRepository.loadingState() == 0) {
            count += groupSelectSettingRepository.selectedCount()
        }
        binding?.tvSelectCount?.text =
            LocaleController.formatString("CroupSelectCount", R.string.CroupSelectCount, count)
    }

    /**
     * Each repository is saved only if it changed, but the report and the refreshFeedVideo
     * notification go out on every call, even when nothing changed.
     */
    private fun save() {
        if (groupSelectSettingRepository.hasChanged()) {
            groupSelectSettingRepository.saveChanges()
        }
        if (remoteGroupSelectSettingRepository.hasChanged()) {
            remoteGroupSelectSettingRepository.saveChanges()
        }
        FeedVideoReporter.reportGroupSelect(
            groupSelectSettingRepository,
            remoteGroupSelectSettingRepository
        )
        notificationCenter.postNotificationName(NotificationCenter.refreshFeedVideo)
    }

    /**
     * Swipe-back is disabled, so the gesture cannot skip the change check done in onBackPressed.
     */
    override fun canBeginSlide(): Boolean {
        return false
    }

    /**
     * The pager adapter is detached before the binding is dropped.
     */
    override fun clearViews() {
        super.clearViews()
        binding?.selectTabPager?.apply { setAdapter(null) }
        binding = null
    }

    override fun createActionBar(context: Context): ActionBar {
        val actionBar = super.createActionBar(context)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString("VideoSettingSelectTitle", R.string.VideoSettingSelectTitle))
        actionBar.setCastShadows(false)
        actionBar.setActionBarMenuOnItemClick(ActionBarClickListener(this))
        return actionBar
    }

    /**
     * Any previous pager adapter is cleared before a fresh binding is inflated; the elapsed build
     * time is logged at the end.
     */
    override fun createView(context: Context): View {
        binding?.selectTabPager?.setAdapter(null)
        val start = System.currentTimeMillis()

        val selectBinding = LayoutSelectGroupBinding.inflate(LayoutInflater.from(context))
        // There is only one tab, so any initIndex other than 0 is clamped to 0 below.
        val tabList = arrayListOf(
            LocaleController.getString("CroupSelectTabMy", R.string.CroupSelectTabMy),
        )

        fragmentView = selectBinding.root
        selectBinding.tvConfirm.text = LocaleController.getString("Confirm", R.string.Confirm)
        RoundCornerHelper.applyRound(selectBinding.tvConfirm)

        // If parentActivity is not a FragmentActivity, no pager adapter is set; lifeCycle!! relies
        // on both casts giving the same result.
        val fragmentManager = (parentActivity as? FragmentActivity)?.supportFragmentManager
        val lifeCycle = (parentActivity as? FragmentActivity)?.lifecycle

        fragmentManager?.let {
            selectBinding.selectTabPager.setAdapter(
                GroupPagerAdapter(it, tabList, this, lifeCycle!!)
            )
        }

        // The initial tab index from the arguments is applied only once
        val index = if (initIndex != -1) {
            // Example: initIndex 2 with one tab falls back to 0, and initIndex 0 stays 0. Either
            // way initIndex is reset to -1, so a later createView starts at tab 0.
            if (initIndex < 0 || initIndex >= tabList.size) {
                0
            } else {
                initIndex
            }.also {
                initIndex = -1
            }
        } else {
            0
        }

        // The tab layout is fully configured and bound to the pager, even though it is set to GONE
        // right after.
        selectBinding.selectTabLayout.apply {
            val config = TabConfig.Builder()
                .setSelectedTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText))
                .setNormalTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteHintText))
                .setViewPager(selectBinding.selectTabPager)
                .setCurrentIndex(index)
                .setTitleViewId(R.id.explore_title)
            val tabBean = TabBean().apply {
                this.tabColor =
                    ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText)
                this.tabWidth = AutoSizeEtx.dp(28f)
                this.tabHeight = AutoSizeEtx.dp(3f)
                this.roundSize = AutoSizeEtx.dp(1.5f)
                this.textSize = AutoSizeEtx.dp(13f)
                this.tabType = 0
            }
            setTabBean(tabBean)
            setAdapter(config, ExploreTabAdapter(tabList, R.layout.view_explore_name))
            setCusAction(ThemableFixRectAction())
        }
        // The strip is configured but not shown; the pager still holds the tab content.
        selectBinding.selectTabLayout.visibility = View.GONE

        // Confirm calls save without a dialog, and save checks each repository itself before
        // closing.
        selectBinding.tvConfirm.setOnClickListener {
            save()
            finishFragment()
        }

        // The count is rendered into the new binding before it is stored, because the field still
        // holds the old binding or null.
        refreshSelectCount(selectBinding)
        binding = selectBinding

        val end = System.currentTimeMillis() - start
        InitTimeLogger.log(end, GroupSelectFragment::class.java.simpleName)
        return fragmentView
    }

    /**
     * Returning false leaves closing to checkAndFinish.
     */
    override fun onBackPressed(): Boolean {
        checkAndFinish()
        return false
    }

    /**
     * The provider is registered before the base create runs. This method also sets
     * is_start_up_show to true in the global video config and reads the initial tab index.
     */
    override fun onFragmentCreate(): Boolean {
        ServerBus.getInstance().deploy(serverName, providerServer, true)
        LanmerexSp.getGlobalVideoConfig().edit().putBoolean("is_start_up_show", true).apply()
        arguments?.let {
            initIndex = it.getInt(INIT_INDEX, -1)
        }
        AnalyticsReporter.reportEvent("select_video_source_page_exposure")
        return super.onFragmentCreate()
    }

    /**
     * Dismantles the ServerBus entry deployed in onFragmentCreate, and detaches the pager adapter
     * if the views still exist.
     */
    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        ServerBus.getInstance().dismantle(serverName)
        binding?.selectTabPager?.apply { setAdapter(null) }
    }

    /**
     * Adds an 8dp gap above an item whose flag is false when the previous item's flag is true, and
     * paints that gap in the divider colour.
     */
    class SelectDividerDecoration(context: Context, private val selectShowList: List<Boolean>) :
        RecyclerView.ItemDecoration() {

        private val dividerPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.divider)
        }

        override fun getItemOffsets(
            outRect: Rect, position: Int, parent: RecyclerView
        ) {
            // The first item has no predecessor to compare with.
            if (position == 0) {
                outRect.set(0, 0, 0, 0)
                return
            }
            // Example: flags [true, true, false] give a gap only at position 2; positions at or
            // beyond the list size get none.
            if (position < selectShowList.size && selectShowList[position - 1] && !selectShowList[position]) {
                outRect.set(0, AutoSizeEtx.dp(8f), 0, 0)
            } else {
                outRect.set(0, 0, 0, 0)
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val view = parent.getChildAt(i)
                val params = view.layoutParams as RecyclerView.LayoutParams
                // Reads back the top inset set in getItemOffsets; only nonzero insets are painted.
                val top = parent.layoutManager?.getTopDecorationHeight(view) ?: 0
                if (top != 0) {
                    // Fills the shared rectTmp2 with the gap area above the child and paints it.
                    AndroidUtilities.rectTmp2.set(
                        view.left,
                        view.top - top,
                        view.right,
                        view.top
                    )
                    c.drawRect(AndroidUtilities.rectTmp2, dividerPaint)
                }
            }
        }
    }

}
