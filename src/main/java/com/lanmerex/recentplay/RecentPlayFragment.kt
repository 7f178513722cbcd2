/*
 * Shows the play history as a paged list, with a selection mode for deleting entries or opening
 * one entry's message. The presenter is built lazily and loads pages of 50. Its callbacks,
 * showPlayHistory and showNoPlayHistoryView, fill the adapter, and the isRefresh and dataOffset
 * values set by loadData decide whether a page replaces or extends the list. Taps and long presses
 * toggle rows in the adapter, and updateActionModelBar shows or hides the action mode to match.
 * The presenter's isNoHistoryHidden flag drives the menu entry, the filter button and the
 * empty-state text. From initListener until onFragmentDestroy, closePhoto notifications refresh
 * the row of the item just played.
 */
package com.lanmerex.recentplay

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.common.getViewScope
import com.lanmerex.login.DialogListener
import com.lanmerex.util.safeGetColor
import com.lanmerex.util.safeGetString
import com.lanmerex.view.CommonExitDialog
import com.lanmerex.view.LayoutMargin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.firstOrNull
import org.telegram.messenger.MessageObject
import perf.InitTimeLogger
import playhistory.PlayHistoryPresenter
import playhistory.PlayHistoryView
import org.telegram.messenger.LocaleController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutRecentPlayFragmentBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.ActionBarMenu
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.LayoutHelper
import org.telegram.ui.Components.NumberTextView

class RecentPlayFragment : BaseLoadingFragment(), PlayHistoryView<RecentPlayResult>,
    NotificationCenter.NotificationCenterDelegate, DialogListener {
    companion object {
        /**
         * 最近播放单次请求数量
         */
        private const val RECENT_PLAY_COUNT = 50

        /**
         * 操作项，删除
         */
        private const val ITEM_DELETE = 1
        /**
         * 操作项，清除历史记录
         */
        private const val  CLEAR_HISTORY_INDEX = 0

        /**
         * 操作项，跳转消息
         */
        private const val ITEM_TO_MESSAGE = 2

        /**
         * ActionBar 样式大小
         */
        private const val ACTIONBAR_ICON_SIZE = 24f
        /**
         * Tag used both to check for and to create the selection action mode, so it is built only
         * once per action bar.
         */
        private const val ACTION_MODEL_LONG_CLICK = "long"

        /**
         * 隐藏无有效记录入口
         */
        private const val ITEM_TO_NO_HISTORY = 3

    }

    /**
     * Built on first use, so the first call to playHistoryPresenter in createView creates it.
     */
    private val playHistoryPresenter: PlayHistoryPresenter by lazy(PlayHistoryPresenterInit(this))
    private lateinit var binding: LayoutRecentPlayFragmentBinding
    private val recentPlayAdapter = RecentPlayAdapter()
    private var selectCountView: NumberTextView? = null
    private var commonExitDialog: CommonExitDialog? = null
    private var clearHistoryItem: ActionBarMenuItem? = null
    private var hideHistoryItem: ActionBarMenuItem? = null
    private var deleteItem: ActionBarMenuItem? = null
    private var linkItem: ActionBarMenuItem? = null
    /**
     * Mirrors the negation of the last page's isEnd and decides whether load-more stays enabled.
     */
    private var canLoadMore = false
    /**
     * Offset for the next page, taken from the last result's nextOffset and reset to 0 on a
     * refresh.
     */
    private var dataOffset = 0
    /**
     * Starts true so that the first page, requested by initData, replaces the adapter's contents
     * instead of being appended.
     */
    private var isRefresh = true

    override fun createView(context: Context): View {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The timing covers only the inflation, not the setup calls that follow.
        val start = System.currentTimeMillis()
        binding = LayoutRecentPlayFragmentBinding.inflate(layoutInflater, null, false)
        val end = System.currentTimeMillis()
        InitTimeLogger.log(end - start, RecentPlayFragment::class.java.simpleName)
        // binding must be set before the init calls, since each of them reads it.
        fragmentView = binding.root
        initView()
        initListener()
        initData()
        return binding.root
    }


    private fun initView() {
        // initActionbar must run before refreshNofilterBtn, which sets the visibility of
        // clearHistoryItem, the item it creates.
        initActionbar()
        loadingView()?.setSubtitle(LocaleController.getString("text_no_history", R.string.text_no_history))
        // The size is given in pixels, so dp(16) is converted first.
        loadingView()?.subtitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dp(16f).toFloat())
        loadingView()?.subtitle?.isVisible = true
        initRecyclerView()
        initRefreshLayout()
        refreshNofilterBtn()
        binding.root.setBackgroundColor(context.resources.getColor(R.color.windowBackgroundWhite))
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun checkActionModel() {
        // Returns when actionBar is null (null != false) or when the mode already exists, so the
        // views below are added only once.
        if (actionBar?.actionModeIsExist(ACTION_MODEL_LONG_CLICK) != false) {
            return
        }
        val actionMode = actionBar!!.createActionMode(false, ACTION_MODEL_LONG_CLICK)
        actionMode.setBackgroundColor(Color.TRANSPARENT)
        actionMode.drawBlur = false
        selectCountView = NumberTextView(actionMode.context)
        selectCountView!!.setTextSize(19)
        selectCountView!!.setTextColor(Theme.getColor(Theme.key_actionBarActionModeDefaultIcon))
        // Weight 1 lets the counter take the width left over by the icons, after a 72 dp start
        // margin.
        actionMode.addView(selectCountView, LayoutHelper.createLinear(0, LayoutHelper.MATCH_PARENT, 1.0f, 72, 0, 0, 0))
        // Consumes every touch so taps on the counter do nothing.
        selectCountView!!.setOnTouchListener { v: View?, event: MotionEvent? -> true }
        val layoutMargin = LayoutMargin(0, 0, AutoSizeEtx.dp(16f), 0)
        // linkItem is shown only when exactly one row is selected, as set in updateActionModelBar.
        linkItem = actionMode.addItemWithWidthAndMargin(ITEM_TO_MESSAGE, ContextCompat.getDrawable(context, R.drawable.recent_play_link), AutoSizeEtx.dp(ACTIONBAR_ICON_SIZE), layoutMargin)
        deleteItem = actionMode.addItemWithWidthAndMargin(ITEM_DELETE, ContextCompat.getDrawable(context, R.drawable.msg_delete), AutoSizeEtx.dp(ACTIONBAR_ICON_SIZE), layoutMargin)
    }

    private fun createOrRefreshNoHistoryItem(menu: ActionBarMenu? = null) {
        // Text and colour follow the hidden flag, so a call after the flag flips relabels the same
        // item.
        val text = if (playHistoryPresenter.isNoHistoryHidden) {
            LocaleController.getString(R.string.close_no_history)
        } else {
            LocaleController.getString(R.string.open_no_history)
        }
        // Only the call from initActionbar passes a menu. Later calls, such as the one from
        // onConfirm, update the existing item's text and colour.
        if (hideHistoryItem == null) {
            hideHistoryItem = menu?.addItemWithMargin(ITEM_TO_NO_HISTORY, text, LayoutMargin(0, 0, AutoSizeEtx.dp(12f), 0))
        }
        val textColor = if (playHistoryPresenter.isNoHistoryHidden) {
            R.color.windowBackgroundWhiteValueText
        } else {
            R.color.windowBackgroundWhiteBlackText
        }
        hideHistoryItem?.textView?.setTextColor(safeGetColor(context, textColor))
        hideHistoryItem?.textView?.text = text
    }

    private fun updateActionModelBar() {
        // The result of getData() is used here as the selected rows: its size is the count shown,
        // and an empty result ends the selection mode.
        val data = recentPlayAdapter.getData()
        var animation = true
        if (actionBar != null) {
            if (data.isEmpty()) {
                if (actionBar!!.isActionModeShowed) {
                    actionBar!!.hideActionMode()
                    updateFilterViewState(true)
                }
                animation = true
            } else if (!actionBar!!.isActionModeShowed) {
                showActionModel()
                updateFilterViewState(false)
                animation = false
            }
        }
        selectCountView?.setNumber(data.size, animation)
        // Opening a message needs a single entry, so the link icon appears only for a selection of
        // one.
        linkItem?.isVisible = data.size == 1
    }

    private fun deleteAllData() {
        // The store is cleared in the background while the list and the empty view update at once,
        // without waiting for it.
        getViewScope().launch(block = DeleteAllDataCoroutine())
        recentPlayAdapter.clearData()
        recentPlayAdapter.notifyDataSetChanged()
        showNoPlayHistoryView()
    }

    private fun updateFilterViewState(show: Boolean) {
        // INVISIBLE keeps the button's space while the selection mode is on. GONE removes it
        // whenever no-history entries are hidden.
        binding.btnFilterNoFinished.visibility = if (playHistoryPresenter.isNoHistoryHidden) View.GONE else if (show) View.VISIBLE else View.INVISIBLE
    }

    private fun showActionModel() {
        val model = actionBar ?: return
        if (model.isActionModeShowed) {
            return
        }
        // Creates the action mode's views, including selectCountView, before the mode is shown and
        // the count is set.
        checkActionModel()
        model.showActionMode()
        updateActionModelBar()
    }

    private fun initListener() {
        recentPlayAdapter.setOnItemClickListener(RecentPlayItemClickListener(this))
        recentPlayAdapter.setOnItemLongClickListener(RecentPlayItemLongClickListener(this))
        // Paired with removeObserver in onFragmentDestroy.
        NotificationCenter.getInstance(currentAccount)
            .addObserver(this, NotificationCenter.closePhoto)
    }

    private fun initData() {
        changeLoadingState(true)
        // Uses the presenter's default filter and offset. isRefresh is still true, so the result
        // replaces the list.
        playHistoryPresenter.loadPage(RECENT_PLAY_COUNT)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initActionbar() {
        actionBar.setAllowOverlayTitle(true)

        val menu = actionBar.createMenu()
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setBackDrawableColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText), false)
        actionBar.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        val layoutMargin = LayoutMargin(0, 0, AutoSizeEtx.dp(16f), 0)
        createOrRefreshNoHistoryItem(menu)
        clearHistoryItem =
            menu.addItemWithWidthAndMargin(CLEAR_HISTORY_INDEX, ContextCompat.getDrawable(context, R.drawable.ic_clear_play_history)!!.mutate(), AutoSizeEtx.dp(26f), layoutMargin)
        clearHistoryItem?.iconView?.setColorFilter(ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText))
        actionBar.setTitle(LocaleController.getString("play_history", R.string.play_history))
        actionBar.setTitleColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText))
        actionBar.setCastShadows(false)
        actionBar.setActionBarMenuOnItemClick(ActionBarMenuClickListener(this))
    }

    private fun initRecyclerView() {
        binding.rvData.layoutManager = LinearLayoutManager(binding.rvData.context, LinearLayoutManager.VERTICAL, false)
        binding.rvData.adapter = recentPlayAdapter
        binding.rvData.addItemDecoration(SpaceItemDecoration(AutoSizeEtx.dp(8f)))
    }

    private fun initRefreshLayout() {
        // Pull-to-refresh stays off. Load-more is switched on by showPlayHistory only when more
        // pages exist.
        binding.recentPlayRefresh.setEnableLoadMore(false)
        binding.recentPlayRefresh.setEnableRefresh(false)
        binding.recentPlayRefresh.setOnLoadMoreListener {
            loadData(false)
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // Stored so that showPlayHistory, which runs when the page arrives, knows whether to
        // replace or append.
        this.isRefresh = isRefresh
        if (isRefresh) {
            dataOffset = 0
        }
        // The filter button's selected state is passed as the filter. For example, after a refresh
        // the offset is 0, and after a first page whose nextOffset is 50 a load-more asks from 50.
        playHistoryPresenter.loadPage(RECENT_PLAY_COUNT, binding.btnFilterNoFinished.isSelected, dataOffset)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.closePhoto) {
            refreshVideoItem(args)
        }
    }

    private fun refreshVideoItem(args: Array<out Any?>) {
        // Only an empty argument list is skipped here. The second argument is read as the played
        // message.
        if (args.isEmpty()) {
            return
        }
        val mvStamp = args[0]
        val videoMr = args[1]
        getViewScope().launch(block = RefreshVideoItemCoroutine(mvStamp, videoMr, this))
    }

    /**
     * A background whose luminance is above 0.7, such as white at 1.0, counts as light.
     */
    override fun isLightStatusBar()= ColorUtils.calculateLuminance(actionBar.backgroundColor) > 0.7f

    override fun showPlayHistory(recentPlayResult: RecentPlayResult) {
        changeLoadingState(false, false)
        val items = recentPlayResult.items
        // A refresh scrolls back to the top. An appended page instead ends the load-more
        // indicator.
        if (isRefresh) {
            recentPlayAdapter.setData(items)
            binding.rvData.layoutManager?.scrollToPosition(0)
        } else {
            recentPlayAdapter.addData(items)
            binding.recentPlayRefresh.finishLoadMore()
        }
        // For example, a page with isEnd false and nextOffset 50 keeps load-more enabled, and the
        // next loadData(false) requests offset 50.
        canLoadMore = !recentPlayResult.isEnd
        dataOffset = recentPlayResult.nextOffset
        binding.recentPlayRefresh.setEnableLoadMore(canLoadMore)
        binding.recentPlayRefresh.setNoMoreData(!canLoadMore)
    }

    override fun getBaseFragment(): BaseFragment = this

    override fun showNoPlayHistoryView() {
        //刷新提示信息
        val text = if (playHistoryPresenter.isNoHistoryHidden) {
            R.string.no_history_empty_desc
        } else {
            R.string.text_no_history
        }
        // The subtitle depends on whether no-history entries are hidden, so the empty state
        // explains which case applies.
        loadingView()?.setSubtitle(safeGetString(context, text))
        changeLoadingState(isLoading = false, isError = true)
        // Stops any running load-more indicator, passing false.
        binding.recentPlayRefresh.finishLoadMore(false)
    }

    override fun getViewScope(): CoroutineScope {
        return binding.root.getViewScope()
    }

    override val loadingContainer: ViewGroup get() {
        return binding.loadingContainer
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        // Stops closePhoto refreshes once the fragment is destroyed.
        NotificationCenter.getInstance(currentAccount)
            .removeObserver(this, NotificationCenter.closePhoto)
    }
    /** 清除全部历史记录*/
    private fun showClearHistoryDialog() {
        val builder = AlertDialog.Builder(parentActivity)
        builder.setTitle(LocaleController.getString("clear_play_history", R.string.clear_play_history))
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
        // Confirming clears both the stored history and the list through deleteAllData.
        builder.setPositiveButton(LocaleController.getString("Clear", R.string.Clear)) { _, _ ->
            deleteAllData()
        }
        val dialog = builder.create()
        showDialog(dialog)
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE) as TextView
        // The positive button's colour is set after showDialog, on the dialog that was created.
        button.setTextColor(Theme.getColor(Theme.key_text_RedBold))
    }

    /** 隐藏无有效播放记录入口*/
    private fun showCloseHistoryDialog() {
        // Prevents a second dialog while one is already showing.
        if (commonExitDialog?.isShowing == true) {
            return
        }
        val exitDialog = CommonExitDialog.Builder(context)
            .setTitle(safeGetString(context, R.string.no_history_title))
            .setDescription(safeGetString(context, R.string.no_history_desc))
            .setCancelText(safeGetString(context, R.string.Cancel))
            .setConfirmText(safeGetString(context, R.string.no_history_confirm))
            .create()
        commonExitDialog = exitDialog
        // Routes the buttons to this fragment's onCancel and onConfirm.
        exitDialog?.setExitListener(this)
        exitDialog?.hideViewIcon = true
        exitDialog?.show()
    }

    override fun onCancel() {
        commonExitDialog?.dismiss()
    }

    override fun onConfirm() {
        // Flips the hidden flag, then updates the menu entry, clears all history and resets the
        // filter button to match the new state.
        playHistoryPresenter.isNoHistoryHidden = !playHistoryPresenter.isNoHistoryHidden
        createOrRefreshNoHistoryItem()
        deleteAllData()
        refreshNofilterBtn()
        commonExitDialog?.dismiss()
    }

     fun refreshNofilterBtn() {
        // Resets the filter to unselected with the unselected background. The click handler below
        // toggles it and reloads from offset 0.
        binding.btnFilterNoFinished.isSelected = false
        binding.btnFilterNoFinished.setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteGrayText3))
        val background = ContextCompat.getDrawable(context, R.drawable.explore_filter_tag_bg_unselected)
        binding.btnFilterNoFinished.setBackgroundDrawable(background)
        binding.btnFilterNoFinished.setOnClickListener {
            val isSelected = binding.btnFilterNoFinished.isSelected
            binding.btnFilterNoFinished.isSelected = !isSelected
            // isSelected holds the state before this tap, so !isSelected means the filter has just
            // been turned on.
            val color = if (!isSelected) R.color.windowBackgroundWhiteValueText else R.color.windowBackgroundWhiteGrayText3
            binding.btnFilterNoFinished.setTextColor(ContextCompat.getColor(context, color))
            val btBackground = ContextCompat.getDrawable(context, R.drawable.explore_filter_tag_bg_selected)
            btBackground?.colorFilter =
                PorterDuffColorFilter(ContextCompat.getColor(context, R.color.windowBackgroundWhiteValueText), PorterDuff.Mode.SRC_IN)
            // When the filter is turned off, the unselected drawable loaded by the outer method is
            // reused.
            binding.btnFilterNoFinished.setBackgroundDrawable(if (!isSelected) btBackground else background)
            // Clear-all is hidden while the filter is on.
            refreshClearHistoryBtn()
            loadData(true)
        }
        // When no-history entries are hidden, both the filter and clear-all are removed. Otherwise
        // both are shown.
        if (playHistoryPresenter.isNoHistoryHidden) {
            binding.btnFilterNoFinished.visibility = View.GONE
            clearHistoryItem?.isVisible = false
        } else {
            binding.btnFilterNoFinished.visibility = View.VISIBLE
            clearHistoryItem?.isVisible = true
        }
    }

    private fun refreshClearHistoryBtn() {
        clearHistoryItem?.isVisible = !binding.btnFilterNoFinished.isSelected
    }
    inner class ActionBarMenuClickListener(
        private val recentPlayFragment:RecentPlayFragment,
    ) : ActionBar.ActionBarMenuOnItemClick() {
        override fun onItemClick(id: Int) {
            // Action-mode icons and main-menu items share this handler, which works because the
            // item ids 0 to 3 are all different.
            when (id) {
                -1 -> {
                    // The id -1 closes the fragment.
                    finishFragment()

                }
                ITEM_TO_NO_HISTORY -> {
                    recentPlayFragment.showCloseHistoryDialog()
                }
                CLEAR_HISTORY_INDEX -> {
                    recentPlayFragment.showClearHistoryDialog()
                }
                ITEM_DELETE -> {
                    recentPlayFragment.run {
                        // Deletes the selected rows from the store, removes them from the list,
                        // and then lets updateActionModelBar close the mode once the selection is
                        // empty.
                        playHistoryPresenter.deleteHistoryByItems(recentPlayAdapter.getData())
                        recentPlayAdapter.removeItems()
                        updateActionModelBar()
                        // Whether rows remain decides between the list and the empty-state view.
                        if (recentPlayAdapter.itemCount > 0) {
                            showRecyclerView()
                        } else {
                            showNoPlayHistoryView()
                        }
                    }
                }
                ITEM_TO_MESSAGE -> {
                    // Reachable only through linkItem, which is visible only with one selected
                    // row, so getDataFirst is that row.
                    recentPlayFragment.presentFragment(FinishMessageActivity.newInstance(recentPlayAdapter.getDataFirst()))

                }
            }
        }
    }

    /** The list shows again once rows remain, the empty state hidden. */
    private fun showRecyclerView() {
        // Clears the loading state so the list can be seen.
        changeLoadingState(false)
        binding.rvData.visibility = View.VISIBLE
    }

    /** A tap while selecting flips the row; otherwise it opens the entry's message. */
    inner class RecentPlayItemClickListener(private val fragment: RecentPlayFragment) : (RecentPlayInfo, Int) -> Unit {
        override fun invoke(info: RecentPlayInfo, position: Int) {
            // An empty selection means no selection mode, so the tap opens the message. Otherwise
            // the tap only changes the selection.
            if (recentPlayAdapter.getData().isEmpty()) {
                fragment.presentFragment(FinishMessageActivity.newInstance(info))
            } else {
                recentPlayAdapter.toggle(info)
                updateActionModelBar()
            }
        }
    }

    /** A long press selects the row (or unselects it), starting the selection mode. */
    inner class RecentPlayItemLongClickListener(private val fragment: RecentPlayFragment) : (RecentPlayInfo, Int) -> Unit {
        override fun invoke(info: RecentPlayInfo, position: Int) {
            // Any long press toggles the row. The first selected row makes updateActionModelBar
            // show the action mode, and the last one removed hides it.
            recentPlayAdapter.toggle(info)
            fragment.updateActionModelBar()
        }
    }

    /** Clears the whole history store. */
    class DeleteAllDataCoroutine : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Runs in the view's scope, after the list has already been cleared on screen.
            RecentPlayManager.deleteAllData()
        }
    }

    /**
     * After the player closes, re-reads the played message's entry and puts it in its row. The
     * player posts the message it played as the second argument.
     */
    inner class RefreshVideoItemCoroutine(
        private val mvStamp: Any?,
        private val videoMr: Any?,
        private val fragment: RecentPlayFragment
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Any argument that is not a MessageObject leaves the list unchanged.
            val messageObject = videoMr as? MessageObject ?: return
            // The entry is looked up by message id and dialog id, and only its first emitted value
            // is used. If nothing is found, the list is left unchanged.
            val info = RecentPlayManager.queryInfoByMsgId(messageObject.id, messageObject.dialogId).firstOrNull() ?: return
            fragment.recentPlayAdapter.updateItem(info)
        }
    }
}
