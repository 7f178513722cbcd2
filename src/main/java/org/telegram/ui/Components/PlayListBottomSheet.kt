/*
 * Shows a bottom sheet of playlist folders so the files in selectFileList can be added to one or
 * several of them. MusicManager supplies the adapter and its data, and a wrapping data source puts
 * one String row at position 0 ahead of the folder rows. FolderHolder reaches the sheet through
 * bottomSheetServer, whose addMusic and autoCheck calls go to CheckHelper; in multi-select mode,
 * folders collect in checkMap until Done sends the files to each one. Check mode lives in the
 * shared LanmerexSp.isCheckMode flag, and the sheet refreshes the list on updatePlayList until it
 * is dismissed.
 */
package org.telegram.ui.Components

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmerex.TmExApp.adapter.HolderFactor
import com.lanmerex.TmExApp.adapter.SuperAdapter
import com.lanmerex.TmExApp.adapter.SuperViewHolder
import com.lanmerex.mmkv.LanmerexSp
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.mydisk.FolderInfo
import paging.PagedSource
import tracking.PageType
import callback.ResultCallback
import org.telegram.messenger.LocaleController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.databinding.DialogPlaylistBinding
import org.telegram.ui.ActionBar.BottomSheet
import player.MusicManager
import player.PlayToast
import holder.FolderHolder
import holder.OwnAiHolderFactory
import analytics.AnalyticsReporter as Analytics

/**
 * layOut is where the result toasts are shown, and resultCallBack receives each folder whose add
 * request succeeded.
 */
class PlayListBottomSheet(
    val layOut: FrameLayout? = null,
    context: Context?,
    var selectFileList: MutableList<FileInfo>,
    var resultCallBack: ResultCallback<FolderInfo>? = null
) : BottomSheet(context, false), NotificationCenter.NotificationCenterDelegate {
    /**
     * Created in createView; until then the server's queries return false and its actions do
     * nothing.
     */
    private var checkHelper: CheckHelper? = null
    private lateinit var binding: DialogPlaylistBinding
    private var pagerAdapter: SuperAdapter<*>? = null
    /**
     * requestCount counts finished add requests, successes and failures alike, and errorCount
     * counts only the failures; only the Done handler resets them.
     */
    var requestCount = 0
    var errorCount = 0

    // Must be initialized before the custom view is created, since initView() uses it
    private val bottomSheetServer = object : IHolderServer {

        override fun isCheck(value: FolderInfo): Boolean {
            return checkHelper?.isCheck(value) ?: false
        }

        // Opening a folder and its action menu do nothing here, since folders in this sheet serve
        // only as targets to add to.
        override fun open(value: FolderInfo) {
        }

        override fun showActionModel(value: FolderInfo, position: Int) {
        }

        override fun addMusic(value: FolderInfo) {
            checkHelper?.addMusic(value)
        }

        override fun autoCheck(value: FolderInfo, position: Int) {
            checkHelper?.autoCheck(value, position)
        }

        override fun isCheckModel(): Boolean {
            return checkHelper?.isCheckModel() ?: false
        }

    }

    init {
        // createView runs only when context is non-null.
        setCustomView(context?.let { createView(it) })
    }

    private fun createView(context: Context): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DialogPlaylistBinding.inflate(inflater, null, false)
        checkHelper = CheckHelper()
        // The observer added here is removed again in dismiss().
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.updatePlayList)
        initView()
        return binding.root
    }

    private fun initAdapter(adapter: SuperAdapter<*>) {
        adapter
            .registerHolderFactory(object : HolderFactor<FolderInfo>(FolderInfo::class.java) {
                override fun createHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): SuperViewHolder<*, FolderInfo> {
                    return FolderHolder(parent, false)
                }
            })
            .registerHolderFactory(object : HolderFactor<String>(String::class.java) {
                override fun createHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): SuperViewHolder<*, String> {
                    // Renders the String row that the data source puts at position 0.
                    return OwnAiHolderFactory(parent, container)
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        // Reset so the sheet always opens outside check mode, because holders read this shared
        // flag through isCheckModel.
        LanmerexSp.isCheckMode = false
        val manager: MusicManager = MusicManager.get()
        val str = LocaleController.getString("LanmerexAddNumDesc", R.string.LanmerexAddNumDesc)
        // The count of selected files fills the format slot, so 3 files put 3 into the localized
        // title text.
        val desc = String.format(str, selectFileList.size)
        binding.tvTitleDesc.text = desc
        binding.tvMultiSelect.setOnClickListener {
            binding.tvMultiSelect.visibility = View.GONE
            binding.tvCancel.visibility = View.VISIBLE
            binding.tvDone.visibility = View.VISIBLE
            LanmerexSp.isCheckMode = true
            // Rebinds every row so holders redraw with check boxes.
            pagerAdapter?.notifyDataSetChanged()
        }
        binding.tvCancel.setOnClickListener {
            binding.tvCancel.visibility = View.GONE
            binding.tvDone.visibility = View.GONE
            binding.tvMultiSelect.visibility = View.VISIBLE
            LanmerexSp.isCheckMode = false
            // Drops the selection so the next multi-select starts empty.
            checkHelper?.checkMap?.clear()
            pagerAdapter?.notifyDataSetChanged()
        }
        binding.tvDone.setOnClickListener {
            binding.tvCancel.visibility = View.GONE
            binding.tvDone.visibility = View.GONE
            binding.tvMultiSelect.visibility = View.VISIBLE
            requestCount = 0
            errorCount = 0
            LanmerexSp.isCheckMode = false
            // Each checked folder gets one add request. The counters were zeroed above so the
            // callbacks can tell when the last request has finished. The sheet is dismissed right
            // after, without waiting for the requests.
            checkHelper?.checkMap?.forEach {
                checkHelper?.addMusic(it.value)
            }
            pagerAdapter?.notifyDataSetChanged()
            dismiss()
        }
        val builder = manager.createAdapter(bottomSheetServer).apply {
            // Position 0 is the "create playlist" entry; the rest are shifted from the parent source
            setDataSource(object : PagedSource.Adapter.DataSource {
                // Row 0 is the extra String row, and later rows shift down by one: adapter
                // position 3 reads the parent's item 2.
                override fun getData(position: Int): Any {
                    return if (position == 0) {
                        str
                    } else {
                        this@apply.parent.getData(position - 1)
                    }
                }

                // Returns the parent's list unshifted, without the extra row.
                override fun getData(): MutableList<*> {
                    return this@apply.parent.data
                }

                override fun getItemCount(): Int {
                    return this@apply.parent.itemCount + 1
                }

                // Maps an adapter position back to a parent index, so 1 becomes 0.
                override fun positionMoveTo(itemPosition: Int): Int {
                    return itemPosition - 1
                }

                var str = "create_playlist"
            })
        }
        pagerAdapter = builder
        initAdapter(builder)
        binding.rlPlayList.run {
            clipToPadding = false
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@PlayListBottomSheet.context, LinearLayoutManager.VERTICAL, false)
            adapter = pagerAdapter
        }
        // Starts loading the folders into the adapter built above.
        manager.refresh()
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.updatePlayList) {
            // Reloads the folders whenever a playlist change is announced.
            MusicManager.get().refresh()
        }
    }

    override fun dismiss() {
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.updatePlayList)
        super.dismiss()
    }

    inner class CheckHelper {
        /**
         * Keyed by fid, so each folder appears at most once and re-adding the same fid overwrites
         * its entry.
         */
        val checkMap: HashMap<String?, FolderInfo> = HashMap()

        fun addMusic(folderInfo: FolderInfo) {
            // If there is no provider for fid, nothing is sent and neither counter changes.
            MusicManager.get().getProvider(folderInfo.fid)?.addMusics(
                selectFileList,
                {
                    requestCount += 1
                    resultCallBack?.result(folderInfo)
                    if (folderInfo.stat == 1) {
                        Analytics.report(PageType.ADD_PLAYLIST_PAGE)
                    }
                    if (checkMap.size > 1) {
                        // requestCount counts every finished request, including failures, and the
                        // counters are reset in the Done handler, so this fires once, in whichever
                        // callback brings the count up to the number of checked
                        // folders. The toast shows successes only: for 3 checked folders with 1
                        // failure, it shows 2.
                        if (requestCount == checkMap.size) {
                            PlayToast.show(layOut, "", "", requestCount - errorCount)
                            update(folderInfo)
                        }
                    } else if (checkMap.size == 1 || !selectFileList.isNullOrEmpty()) {
                        if (!TextUtils.isEmpty(folderInfo.name)) {
                            PlayToast.show(layOut, folderInfo.name, folderInfo.fid, 0)
                            update(folderInfo)
                        }
                    }
                    // The sheet is dismissed after every successful request, so with several
                    // folders it closes on the first success.
                    dismiss()
                },
                null
            ) { error ->
                errorCount += 1
                requestCount += 1
                if (checkMap.size > 1 && requestCount == checkMap.size) {
                    PlayToast.show(layOut, "", "", requestCount - errorCount)
                    update(folderInfo)
                }
            }
        }

        fun update(info: FolderInfo) {
            // Sends the folder's fid so listeners can refresh just that folder.
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.musicListProviderLightUpdate, info.fid)
        }

        fun autoCheck(folderInfo: FolderInfo, position: Int) {
            // Toggles the folder: remove returns null only when it was not checked, and in that
            // case it is added. The row is notified with the UPDATE_CHECK payload either way.
            if (checkMap.remove(folderInfo.fid) == null) {
                checkMap[folderInfo.fid] = folderInfo
                pagerAdapter?.notifyItemChanged(position, UPDATE_CHECK)
            }
            pagerAdapter?.notifyItemChanged(position, UPDATE_CHECK)
        }

        fun check(fileInfo: FolderInfo, position: Int) {
            // Only adds a folder, and never unchecks one that is already in the map.
            if (!checkMap.contains(fileInfo.fid)) {
                checkMap[fileInfo.fid] = fileInfo
                pagerAdapter?.notifyItemChanged(position, UPDATE_CHECK)
            }
        }

        fun isCheck(fileInfo: FolderInfo): Boolean {
            return checkMap.contains(fileInfo.fid)
        }

        fun isCheckModel(): Boolean {
            return LanmerexSp.isCheckMode
        }

    }

    /**
     * Restates FolderHolder.Server's methods, which bottomSheetServer implements for this sheet.
     */
    interface IHolderServer : FolderHolder.Server {
        override fun addMusic(value: FolderInfo)

        override fun autoCheck(value: FolderInfo, position: Int)

        override fun isCheck(value: FolderInfo): Boolean

        override fun isCheckModel(): Boolean

        override fun open(value: FolderInfo)

        override fun showActionModel(value: FolderInfo, position: Int)
    }

    companion object {
        /**
         * Payload passed to notifyItemChanged so holders can redraw just the check state.
         */
        const val UPDATE_CHECK = 0
    }
}
