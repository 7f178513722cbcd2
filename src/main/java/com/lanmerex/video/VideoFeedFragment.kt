package com.lanmerex.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.TmExApp.adapter.HolderFactor
import com.lanmerex.TmExApp.adapter.ListModel
import com.lanmerex.TmExApp.adapter.SuperAdapter
import com.lanmerex.TmExApp.adapter.SuperViewHolder
import com.lanmerex.explore.VideoMsgManager
import com.lanmerex.explore.VideoOptionSheetView
import com.lanmerex.explore.feed.FeedVideoViewHolder
import com.lanmerex.explore.feed.HorizontalVideoMenu
import com.lanmerex.video.player.FeedVideoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.telegram.messenger.MessageObject
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ItemFeedVideoBinding
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.BottomSheet

/**
 * The video feed page: the feed's videos in a vertical pager whose visible page plays, the tips
 * overlay over it, the option sheet on a long press; the chosen speed is applied to the player.
 */
class VideoFeedFragment : BaseFragment(), HolderServer, VideoOptionSheetView.OnOptionClickListener,
    NotificationCenter.NotificationCenterDelegate {

    private val scope = MainScope()
    private val videoMsgManager = VideoMsgManager(scope)
    private val model = ListModel<MessageObject>()
    private var loading = false
    private var selectAnalyze: PagerSelectAnalyze? = null
    private var sheet: BottomSheet? = null

    /** Does each option of the sheet as the landscape menu does it for the same row. */
    private var menu: HorizontalVideoMenu? = null

    override val baseFragment: BaseFragment get() = this

    override val dataList: List<MessageObject> get() = model.mData

    override val horizontalBtMarginTop = 0

    override var recentSelectIndex = RecyclerView.NO_POSITION
        private set

    /** The overlay shows the mobile-data tip. */
    override fun enableNetWorkTip() = false

    override fun isVideoGuideViewShow() = false

    override fun onFragmentCreate(): Boolean {
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.videoSpeedChange)
        return super.onFragmentCreate()
    }

    override fun createView(context: Context): View {
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        val adapter = SuperAdapter(this)
        adapter.registerHolderFactory(FeedVideoHolderFactory())
        recyclerView.adapter = adapter
        model.setAdapter(adapter)
        selectAnalyze = PagerSelectAnalyze(recyclerView).also { analyze ->
            analyze.selectChangeListener = {
                if (analyze.selectItemIndex != RecyclerView.NO_POSITION) {
                    recentSelectIndex = analyze.selectItemIndex
                    applySpeed()
                }
            }
        }
        val floatView = VideoFloatView(context)
        floatView.checkNetWorkTip()
        floatView.checkMuteTips()
        fragmentView = FrameLayout(context).apply {
            addView(recyclerView)
            addView(floatView)
        }
        loadMoreData()
        return fragmentView
    }

    override fun onResume() {
        super.onResume()
        selectAnalyze?.enableSelect = true
    }

    override fun onPause() {
        super.onPause()
        selectAnalyze?.enableSelect = false
    }

    override fun onFragmentDestroy() {
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.videoSpeedChange)
        scope.cancel()
        super.onFragmentDestroy()
    }

    /** The first call fetches the sources' latest videos; each adds the feed's videos not shown yet. */
    override fun loadMoreData() {
        if (loading) return
        loading = true
        val first = dataList.isEmpty()
        scope.launch {
            val videos = withContext(Dispatchers.IO) {
                if (first) videoMsgManager.preloadMediaMessage()
                videoMsgManager.queryVideoMessage()
            }.filter { video -> dataList.none { it.dialogId == video.dialogId && it.id == video.id } }
            model.mData.addAll(videos)
            model.dispatchUpdateAll()
            loading = false
        }
    }

    override fun showBottomSheet(messageObject: MessageObject) {
        val activity = parentActivity ?: return
        val options = VideoOptionSheetView(activity)
        options.onOptionClickListener = this
        options.showCollect(true)
        val sheet = BottomSheet(activity, false)
        menu = HorizontalVideoMenu(activity).also {
            it.setMessageData(this, messageObject)
            it.callback = object : HorizontalVideoMenu.MenuCallback {
                override fun onDismiss() = sheet.dismiss()

                override fun onActionDone() {}

                override fun getContainer() = fragmentView as FrameLayout
            }
        }
        sheet.setCustomView(options)
        sheet.show()
        this.sheet = sheet
    }

    private fun menuRow(id: Int) {
        menu?.findViewById<View>(id)?.performClick()
    }

    override fun onClickOpenForOther(view: View) = menuRow(R.id.videoOpOtherApp)

    override fun onClickCollect(view: View) = menuRow(R.id.videoOpCollect)

    override fun onClickOpenInGroup(view: View) = menuRow(R.id.videoOpJumpToGroup)

    override fun onClickShareFile(view: View) = menuRow(R.id.videoOpShareFile)

    override fun onClickSave(view: View) = menuRow(R.id.videoOpSave)

    override fun onClickLoadSpeed(view: View) = menuRow(R.id.videoOpLoadSpeed)

    override fun onDismissSelf(view: View) {
        sheet?.dismiss()
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        applySpeed()
    }

    /** The speed index of VideoSpeedSettingView: 0.75, 1, 1.5, 2 and 3 times. */
    private fun applySpeed() {
        FeedVideoManager.currentAccountInstance.setSpeed(floatArrayOf(0.75f, 1f, 1.5f, 2f, 3f)[VideoSpeedSettingView.speedIndex])
    }

    /** Each video fills the pager's page. */
    private class FeedVideoHolderFactory : HolderFactor<MessageObject>(null) {

        override fun getFactorySelection() = TypesSelection { it is MessageObject }

        override fun createHolder(parent: ViewGroup, viewType: Int): SuperViewHolder<*, MessageObject> {
            val binding = ItemFeedVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return FeedVideoViewHolder(binding.root)
        }
    }
}
