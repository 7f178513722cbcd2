/*
 * Runs a privacy check screen: it reads the account's cached privacy rules for several settings,
 * turns each into a scored row, plays a staggered checking animation over the rows, and ends with
 * a score out of 100 and an offer to repair the risky rows. createView calls initData, which fills
 * itemList through detectPrivacyData and addItemIfUnsafe, hands that same list to PrivacyAdapter
 * and calls startDetection; its posted steps mark rows one by one and finally call runDetection.
 * Row animations report back through TranslateCoroutine, which lowers currentScore, while
 * DetectionCallback, RepairCallback and calculateScore rebuild totalScore from the list. A repair
 * walks the ticked rows in a coroutine, sends one settings request at a time through
 * applyCurrentPrivacySettings, rescans each repaired type and counts the score up.
 */
package com.lanmerex.TmExApp.ui.security

import android.graphics.Color
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.lanmerex.TmExApp.ui.view.DrawableTopTextView
import com.lanmerex.common.getViewScope
import com.lanmerex.mmkv.LanmerexSp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

import model.PrivacyItem
import callback.RequestCallback
import logging.LogTags

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ContactsController
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ActivityPrivacyDetectionBinding
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.PrivacySettingsActivity

class PrivacyDetectionActivity(args: Bundle) : BaseFragment(args),
    NotificationCenter.NotificationCenterDelegate {

    /**
     * Set in createView before initData runs. Every method that touches a view goes through it, so
     * none of them may run before createView.
     */
    private lateinit var binding: ActivityPrivacyDetectionBinding
    /**
     * Created only in initData, and only when the first scan yields at least one row.
     * didReceivedNotification checks isInitialized before using it.
     */
    private lateinit var adapter: PrivacyAdapter
    /**
     * The adapter holds this same list object, so rows are replaced or appended in place. The
     * shown code never assigns a new list to this field.
     */
    private var itemList = ArrayList<PrivacyItem>()
    /**
     * Equals 100 minus the score of every unsafe row, rebuilt from scratch by calculateScore. The
     * six rows weigh 20, 20, 10, 20, 10 and 20, so it ranges from 0 to 100. For example, unsafe
     * LastSeen (10) and Forwarding (20) rows give 70.
     */
    private var totalScore = 100
    /**
     * The number shown while rows finish one by one. TranslateCoroutine lowers it for each unsafe
     * row, and DetectionCallback resets it to totalScore when the scan ends.
     */
    private var currentScore = 100

    /**
     * Row index i is finished after the delays of all rows before it, and the closing step runs
     * after every row. getItemDelay gives 2000 ms for every index, so with six rows the rows start
     * at 0, 2000, … 10000 ms and the closing step runs at 12000 ms. The posted blocks run only
     * after this method returns, so the listeners set at its end are in place before the first row
     * is bound.
     */
    @SuppressLint("SetTextI18n")
    private fun startDetection() {

        // 初始化界面
        binding.tvScore.text = "100"
        if (context != null)
            binding.tvScore.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.start_check
                )
            )

        // Plays during the scan; the closing step cancels and clears it.
        binding.loadingLottie.setAnimation("lottie/privacy_detection.json")
        binding.loadingLottie.playAnimation()


        // 错峰执行每个条目的“等待完成动画”
        var cumulativeDelay = 0L
        itemList.forEachIndexed { index, _ ->
            binding.recyclerView.postDelayed({
                // finishItem sets isDetecting and rebinds the row, which starts its dots and icon
                // animations. calculateScore refreshes totalScore here, while the number on screen
                // follows currentScore.
                adapter.finishItem(index)
                calculateScore()
            }, cumulativeDelay)
            // After the loop this sum is the total scan time, which the closing step below waits
            // for.
            cumulativeDelay += adapter.getItemDelay(index)
        }

        binding.recyclerView.postDelayed({
            run {

                val recyclerView = binding.recyclerView

                // Marks every row, sorts unsafe rows first, sets detectionDone and calls
                // DetectionCallback, which writes the final score before the rows are rebound in
                // result form.
                adapter.runDetection(recyclerView, DetectionCallback(this))

                // Row weights are 10 or 20, so any unsafe row makes this true. Binding in result
                // form ticks every unsafe row, so the fix gain starts as the whole loss: a score
                // of 70 shows "+30".
                if (totalScore != 100) {
                    binding.flButton.visibility = View.VISIBLE
                    binding.llFix.visibility = View.VISIBLE
                    binding.llReturn.visibility = View.GONE
                    if (context != null)
                        binding.flButton.setBackgroundColor(
                            context.resources.getColor(
                                if (Theme.isCurrentThemeDark()) R.color.color_1D2733 else R.color.white
                            )
                        )

                    binding.tvFixScore.visibility = View.VISIBLE
                    binding.tvFixScore.text = "+" + (100 - totalScore)

                } else {
                    // Nothing is risky, so the finished state shows at once, counting from 100 to
                    // 100.
                    fixAllRisk(100)
                }

                binding.loadingLottie.cancelAnimation()
                binding.loadingLottie.clearAnimation()
            }
        }, cumulativeDelay)


        // bind reads these listeners, so they must be set before the first posted finishItem
        // rebinds a row. TranslateCoroutine lowers the shown score for each finished row, and
        // RemoteGroupSelectRepository recomputes the fix gain whenever a box changes.
        adapter.setItemDetectedListener(TranslateCoroutine(this))
        adapter.setSelectionListener(RemoteGroupSelectRepository(this))
    }

    /**
     * Shows the finished state: the score counts from i to totalScore over 1.5 s, the repair
     * animation plays, and the return button replaces the fix button. The scan calls it with 100
     * when nothing is risky. RepairCallback passes the score from before the repair, so 70 counts
     * up to 100 once the risky LastSeen and Forwarding rows are fixed.
     */
    fun fixAllRisk(i: Int) {

        if (context != null)
            binding.tvScore.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )

        startScoreAnimation(binding.tvScore, i, totalScore, 1500L)

        binding.loadingLottie.setAnimation("lottie/privacy_detect_click_repair.json")
        // repeatCount 0 plays the repair animation a single time.
        binding.loadingLottie.repeatCount = 0
        binding.loadingLottie.playAnimation()

        binding.flButton.visibility = View.VISIBLE
        binding.llFix.visibility = View.GONE
        binding.llReturn.visibility = View.VISIBLE
        binding.flButton.setBackgroundColor(Color.TRANSPARENT)

    }

    /**
     * ValueAnimator.ofInt steps through whole numbers between start and end, counting down as well
     * as up, and each frame writes the current value. No handle is kept, so a second call starts a
     * second animator that runs alongside the first.
     */
    @SuppressLint("SetTextI18n")
    fun startScoreAnimation(textView: TextView, start: Int, end: Int, duration: Long) {
        val animator = ValueAnimator.ofInt(start, end)
        animator.duration = duration
        animator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            textView.text = animatedValue.toString()
        }
        animator.start()
    }

    /**
     * Settles a row once; isReady stops TranslateCoroutine and DetectionCallback from handling it
     * again. status becomes 1 when the type is not 0, not 2 and the row is not FindMe, and 2
     * otherwise. So Forwarding (5), Invites (1) and PhoneNumber (6) get 1, while LastSeen (0),
     * Calls (2) and FindMe get 2.
     */
    fun syncData(item: PrivacyItem) {
        item.isReady = true
        // The FindMe row shares type 6 with the phone number row, so it is told apart by its
        // localized title.
        val contains =
            LocaleController.getString(R.string.PrivacyDetectionFindMe).equals(item.title)

        // 判断是否有风险等级
        if (item.type != 0
            && 2 != item.type && (6 != item.type || !contains)
        ) {
            item.status = 1
        } else {
            item.status = 2
        }

    }

    /**
     * Builds a transparent bar with no shadow that is not added to the container. The screen's own
     * ivBack button closes the fragment.
     */
    override fun createActionBar(context: Context): ActionBar {
        val actionBar = ActionBar(context, resourceProvider)
        actionBar.setItemsBackgroundColor(getThemedColor(Theme.key_actionBarDefaultSelector), false)
        actionBar.setItemsBackgroundColor(
            getThemedColor(Theme.key_actionBarActionModeDefaultSelector),
            true
        )
        actionBar.setAllowOverlayTitle(true)

        // This reads the fragment's current actionBar property, not the bar built above; the ?.
        // calls skip it when no bar is set yet.
        this.actionBar?.titlesContainer?.alpha = 0f
        actionBar.setCastShadows(false)
        actionBar.setBackgroundColor(Color.TRANSPARENT)
        actionBar.setAddToContainer(false)
        return actionBar
    }

    /**
     * binding must be inflated before initData, because initData and startDetection write to its
     * views. The scan therefore starts while the view is being created.
     */
    override fun createView(context: Context): View {

        binding = ActivityPrivacyDetectionBinding.inflate(
            LayoutInflater.from(context)
        )

        binding.privacyBg.setBackgroundColor(getThemedColor(Theme.key_chat_messagePanelBackground))

        initData()

        binding.ivBack.setOnClickListener {
            finishFragment()
        }

        fragmentView = binding.root

        // Written as false for the current account's store each time the view is created.
        val setting = LanmerexSp.getCurAccountSp().edit()
        setting.putBoolean("detection_show", false)
        setting.apply()

        return fragmentView
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        // Rules that arrive while the scan runs replace the rows read before them; the scan's end
        // scores the list as it is then.
        if (id == NotificationCenter.privacyRulesUpdated && ::adapter.isInitialized && !adapter.detectionDone) {
            // Rows are matched by title and type, so this rescan replaces rows instead of adding
            // duplicates. No adapter notification is made here, so a change shows at the row's
            // next bind.
            detectPrivacyData(-1, false)
        }
    }

    /**
     * Adds or updates a row whatever isSafe is. A row is found by title and type. A changed row is
     * replaced by a new object built from these six values only, so flags written on the old
     * object, such as isReady or isSelected, stay behind with it.
     */
    private fun addItemIfUnsafe(
        isSafe: Boolean,
        titleResId: Int,
        score: Int,
        isDetecting: Boolean,
        type: Int,
        value: Int
    ) {
        val safeTitle = LocaleController.getString(titleResId)
        val index = itemList.indexOfFirst { it.title == safeTitle && it.type == type }
        if (index >= 0) {
            // 已存在：仅当关键信息变化时才更新，避免重复更新
            val existing = itemList[index]
            // An unchanged row keeps its object, so its flags survive a rescan.
            if (existing.isSafe != isSafe || existing.score != score || existing.isDetecting != isDetecting || existing.value != value) {
                itemList[index] =
                    PrivacyItem(safeTitle, isSafe, score, isDetecting, type, value)
            }
        } else {
            // 不存在：新增
            itemList.add(
                PrivacyItem(
                    safeTitle,
                    isSafe,
                    score,
                    isDetecting,
                    type,
                    value
                )
            )
        }
    }


    /**
     * A type of -1 rebuilds every row; 6, 0, 5, 2 or 1 rebuilds only that setting, as
     * applyCurrentPrivacySettings does after a repair. Key 6 yields two rows and each other key
     * yields one. The weights add up to 100: PhoneNumber 20, FindMe 20, LastSeen 10, Forwarding
     * 20, Calls 10, Invites 20.
     */
    private fun detectPrivacyData(type: Int, isDetecting: Boolean) {
        // type 为 -1 时，检测所有隐私设置，
        // 否则只检测特定类型
        if (type == -1 || type == 6) {
            // The helper reduces the rules for this key to an int. The checks below compare that
            // int with 1 and 2, and it is kept as the row's value for bindDescription.
            val rulesType = PrivacySettingsActivity.formatRulesType(
                accountInstance,
                6
            )
            val formatRulesType = findMeType()

            val isPhoneNumberSafe = (rulesType == 1)
            // FindMe counts as safe only when the phone rule is 1 and findMeType found the
            // allow-contacts rule (1). Its value is 2 when safe and 0 otherwise, and
            // bindDescription turns these into the contacts text and the everybody text.
            val isSafe = (rulesType == 1 && formatRulesType == 1)
            addItemIfUnsafe(
                isPhoneNumberSafe,
                R.string.PrivacyDetectionPhoneNumber,
                20,
                isDetecting,
                6,
                rulesType
            )
            addItemIfUnsafe(
                isSafe,
                R.string.PrivacyDetectionFindMe,
                20,
                isDetecting,
                6,
                if (isSafe) 2 else 0
            )
        }
        // Check LastSeenAndOnline setting
        if (type == -1 || type == 0) {
            val rulesType = PrivacySettingsActivity.formatRulesType(
                accountInstance,
                0
            )
            // Value 1 or 2 counts as safe for the last-seen row.
            val isLastSeenSafe = rulesType == 2 || rulesType == 1
            addItemIfUnsafe(
                isLastSeenSafe,
                R.string.PrivacyDetectionLastSeen,
                10,
                isDetecting,
                0,
                rulesType
            )
        }
        // Check Forwarding setting
        if (type == -1 || type == 5) {
            val rulesType = PrivacySettingsActivity.formatRulesType(
                accountInstance,
                5
            )
            // Only value 1 counts as safe for forwarding.
            val isForwardingSafe = rulesType == 1
            addItemIfUnsafe(
                isForwardingSafe,
                R.string.PrivacyDetectionForwardedMessages,
                20,
                isDetecting,
                5,
                rulesType
            )
        }
        // Check Call setting
        if (type == -1 || type == 2) {
            val rulesType = PrivacySettingsActivity.formatRulesType(
                accountInstance,
                2
            )
            // Value 1 or 2 counts as safe for calls.
            val isCallSafe = rulesType == 2 || rulesType == 1
            addItemIfUnsafe(
                isCallSafe,
                R.string.PrivacyDetectionCalls,
                10,
                isDetecting,
                2,
                rulesType
            )
        }

        // Check Group/Channel invite setting
        if (type == -1 || type == 1) {
            val rulesType = PrivacySettingsActivity.formatRulesType(
                accountInstance,
                1
            )

            val isInviteSafe = rulesType == 1
            // This row passes isDetecting false whatever the caller asked. When the stored row
            // holds true, that difference alone makes addItemIfUnsafe replace it.
            addItemIfUnsafe(
                isInviteSafe,
                R.string.PrivacyDetectionInvites,
                20,
                false,
                1,
                rulesType
            )
        }

    }

    /**
     * Reads the cached rules under key 7, the slot that applyCurrentPrivacySettings fills with the
     * reply to its add-by-phone request. The first allow-all, disallow-all or allow-contacts rule
     * decides the result: 0, 2 or 1. Other rule kinds are skipped, and a null, empty or unmatched
     * list gives -1. Example: [some other rule, allow-contacts] gives 1.
     */
    private fun findMeType(): Int {
        // 使用 ContactsController 查询当前发现我的规则
        val rules = ContactsController.getInstance(currentAccount)
            .getPrivacyRules(7)

        // 遍历规则，找出 privacyValueAllowAll 或 privacyValueDisallowAll
        if (rules != null && rules.size > 0) {
            for (rule in rules) {
                if (rule is TLRPC.TL_privacyValueAllowAll) {
                    return 0 // 所有人可见
                } else if (rule is TLRPC.TL_privacyValueDisallowAll) {
                    return 2 // 不允许任何人
                } else if (rule is TLRPC.TL_privacyValueAllowContacts) {
                    return 1 // 联系人可见
                }
            }
        }

        return -1 // 未知或默认值
    }

    /**
     * Rebuilt from the whole list each time, so repeated calls give the same value for the same
     * rows. Example: unsafe Calls (10) and Invites (20) rows give 100 - 10 - 20 = 70.
     */
    fun calculateScore() {
        totalScore = 100
        // 有风险的条目扣除对应分数
        itemList.forEach() { item ->
            if (!item.isSafe) {
                totalScore -= item.score
            }
        }
    }

    /**
     * Shows the activity's own list through the same object. A row passes through three looks:
     * waiting (isDetecting false), checking (isDetecting true before detectionDone) and result
     * (after runDetection). updateItems later switches result rows into selectionMode, where risky
     * rows show an icon instead of a checkbox.
     */
    class PrivacyAdapter(private var itemList: ArrayList<PrivacyItem>) :
        RecyclerView.Adapter<PrivacyAdapter.PrivacyItemHolder>() {

        /**
         * Set to true once by runDetection and never reset. The activity reads it to stop rescans
         * triggered by notifications.
         */
        var detectionDone = false
            private set
        /**
         * Stays false during and right after the scan; RepairCallback sets it to true through
         * updateItems.
         */
        private var selectionMode = false
        private var selectionListener: SelectionListener? = null
        private var itemDetectedListener: ItemDetectedListener? = null

        interface ItemDetectedListener {
            fun onItemDetected(index: Int)
        }

        interface SelectionListener {
            fun onSelectionChanged(selected: Boolean, items: ArrayList<PrivacyItem>)
        }

        // 设置选择监听器
        fun setSelectionListener(listener: SelectionListener) {
            this.selectionListener = listener
        }

        // 设置监听器
        fun setItemDetectedListener(listener: ItemDetectedListener) {
            this.itemDetectedListener = listener
        }

        /**
         * Every row gets the same 2000 ms slot in the staggered scan.
         */
        fun getItemDelay(index: Int): Long {
            return 2000
        }

        /**
         * Sets isDetecting and rebinds the row. This moves it from the waiting look to the
         * checking look and starts its animations.
         */
        fun finishItem(index: Int) {
            val item = itemList[index]
            item.isDetecting = true
            notifyItemChanged(index)
        }

        /**
         * Ends the scan: rows not yet marked are marked, unsafe rows move to the top,
         * detectionDone is set, the callback runs, and then all rows rebind in result form.
         * Boolean ordering puts false first, and earlier rows stay first within each group: safe
         * A, unsafe B, safe C, unsafe D become B, D, A, C.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun runDetection(
            recyclerView: RecyclerView,
            callback: RequestCallback<ArrayList<PrivacyItem>>
        ) {
            // A rescan during the scan brings rows back with isDetecting false. Marking them here
            // lets the repair filter, which needs isDetecting, accept them.
            itemList.forEach { item ->
                if (!item.isDetecting) {
                    item.isDetecting = true
                }
            }

            // 有风险的条目排在前面，其余保持原有顺序
            itemList.sortWith(compareBy<PrivacyItem> { it.isSafe }.thenBy { itemList.indexOf(it) })
            detectionDone = true
            // Runs before the rebind, so syncData has settled every row and the score is final
            // when the result rows appear.
            callback.success(itemList)
            notifyDataSetChanged()
            // The last row is bound once more 200 ms after the full rebind.
            recyclerView.postDelayed({ notifyItemChanged(itemList.size - 1) }, 200)
        }

        /**
         * Sorts the given list by the same rule as runDetection, taking tie positions from the
         * held list. It then holds the given list and rebinds every row with the new
         * selectionMode. RepairCallback passes the held list itself.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun updateItems(selectionMode: Boolean, itemList: ArrayList<PrivacyItem>) {
            itemList.sortWith(compareBy<PrivacyItem> { it.isSafe }.thenBy { this.itemList.indexOf(it) })
            this.selectionMode = selectionMode
            this.itemList = itemList
            notifyItemRangeChanged(0, itemList.size)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivacyItemHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_privacy_detection, parent, false)
            return PrivacyItemHolder(view)
        }

        /**
         * The whole list goes to bind so that a checkbox change can report every row to the
         * selection listener.
         */
        override fun onBindViewHolder(holder: PrivacyItemHolder, position: Int) {
            val item = itemList[position]
            // 绑定数据，同时根据 detectionDone 状态更新 Lottie 动画及动画播放逻辑
            holder.bind(
                this.itemList,
                item,
                detectionDone,
                selectionListener,
                selectionMode,
                itemDetectedListener
            )
        }

        override fun getItemCount(): Int = itemList.size

        class PrivacyItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val titleView: TextView = itemView.findViewById(R.id.itemTitle)
            val subtitleView: DrawableTopTextView = itemView.findViewById(R.id.itemSubtitle)
            val iconView: LottieAnimationView = itemView.findViewById(R.id.itemIcon)
            val checkBox: CheckBox = itemView.findViewById(R.id.risk_select_box)

            /**
             * False while bind sets the checkbox itself, so the listener ignores that programmatic
             * change.
             */
            private var listenersEnabled = true

            /** At the end of the "checking..." dots: the row's description by its value. */
            class ExceptionHandler(
                private val holder: PrivacyItemHolder,
                private val item: PrivacyItem,
                private val contains: Boolean,
                detectionDone: Boolean,
                private val selectionMode: Boolean
            ) : AnimatorListenerAdapter() {
                /**
                 * When the dots end, the subtitle shows the row's description. item.isSafe goes in
                 * as selected, so safe rows get no highlight and no weight icon.
                 */
                override fun onAnimationEnd(animation: Animator) {
                    holder.bindDescription(holder.subtitleView, item.score, item.type, item.value, contains, item.isSafe, true, selectionMode)
                }
            }

            /** At the end of the row's icon animation: the row counts as detected. */
            class TranslateCompletion(
                private val item: PrivacyItem,
                private val holder: PrivacyItemHolder,
                private val listener: ItemDetectedListener?
            ) : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Leaves the icon on its last frame.
                    holder.iconView.progress = 1f
                    // adapterPosition is the row's index in the shared list, or -1 once the holder
                    // is unbound. TranslateCoroutine's getOrNull turns -1 into a no-op.
                    listener?.onItemDetected(holder.adapterPosition)
                }
            }

            /**
             * Picks one of three looks from detectionDone and item.isDetecting. Holders are
             * recycled, so any view property a branch leaves alone keeps what an earlier bind set.
             */
            @SuppressLint("SetTextI18n")
            fun bind(
                itemList: ArrayList<PrivacyItem>,
                item: PrivacyItem,
                detectionDone: Boolean,
                selectionListener: SelectionListener?,
                selectionMode: Boolean,
                itemDetectedListener: ItemDetectedListener?
            ) {
                // 设置标题
                titleView.text = item.title
                // Uses the same title test as syncData, here to pick the FindMe texts and alpha.
                val contains =
                    LocaleController.getString(R.string.PrivacyDetectionFindMe).equals(item.title)
                iconView.visibility = View.VISIBLE
                if (!detectionDone) {
                    if (item.isDetecting) {

                        titleView.alpha = 1f
                        titleView.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                if (Theme.isCurrentThemeDark()) R.color.white else R.color.windowBackgroundWhiteBlackText
                            )
                        )

                        // 检测中动画：字符串后的点逐个增加
                        val baseText = LocaleController.getString(R.string.PrivacyDetecting)
                        // 定义点的状态序列
                        val dotStates = arrayOf(".", "..", "...")
                        // Produces the values 0, 1 and 2 over 1500 ms as indexes into dotStates,
                        // so the text grows from one dot to three, once. ExceptionHandler then
                        // replaces it with the result.
                        val animator = ValueAnimator.ofInt(0, 2)
                        animator.duration = 500 * 3L

                        animator.addUpdateListener { animation ->
                            val index = animation.animatedValue as Int
                            subtitleView.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.windowBackgroundWhiteValueText
                                )
                            )
                            subtitleView.text = baseText + dotStates[index]
                        }
                        // 动画播放完毕后直接更新UI，不进行循环
                        animator.addListener(
                            ExceptionHandler(
                                this,
                                item,
                                contains,
                                detectionDone,
                                selectionMode
                            )
                        )
                        animator.start()

                        itemView.setBackgroundResource(if (Theme.isCurrentThemeDark()) R.drawable.detect_risk_dark_bg else R.drawable.detect_risk_bg)

                        // 检测中时，加载对应的 Lottie 动画
                        if (item.isSafe) {
                            iconView.setAnimation("lottie/privacy_detect_success.json")
                        } else {
                            iconView.setAnimation("lottie/privacy_detect_failed.json")
                        }
                        iconView.playAnimation()
                        // 手动模拟进度
                        val progressAnimator = ValueAnimator.ofFloat(0f, 1f)
                        progressAnimator.duration = 800
                        progressAnimator.addUpdateListener { animation ->
                            val progress = animation.animatedFraction
                            iconView.setProgress(progress)
                        }
                        progressAnimator.addListener(
                            TranslateCompletion(
                                item,
                                this,
                                itemDetectedListener
                            )
                        )
                        progressAnimator.start()
                    } else {
                        // Waiting look: a muted title and no icon until finishItem reaches this
                        // row.
                        titleView.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                if (Theme.isCurrentThemeDark()) R.color.white else R.color.black_60
                            )
                        )


                        // Each setting gets its own title alpha while waiting. A type not listed
                        // here keeps the alpha from the holder's last bind.
                        when (item.type) {
                            0 -> {
                                titleView.alpha = 0.7f
                            }

                            6 -> {
                                if (contains) {
                                    titleView.alpha = 0.8f
                                } else {
                                    titleView.alpha = 1f
                                }
                            }

                            2 -> {
                                titleView.alpha = 0.5f
                            }

                            1 -> {
                                titleView.alpha = 0.3f
                            }

                            5 -> {
                                titleView.alpha = 0.6f
                            }
                        }


                        itemView.setBackgroundResource(R.drawable.detect_no_risk)

                        // 不显示lottie动画
                        iconView.visibility = View.GONE

                        // 不显示选择框
                        checkBox.visibility = View.GONE
                    }

                } else {

                    // Result look, with no animations; the subtitle gets its final text at once.
                    titleView.alpha = 1f

                    // 检测完成后不显示动画，直接根据 item.isSafe 更新UI
                    bindDescription(
                        subtitleView,
                        item.score,
                        item.type,
                        item.value,
                        contains,
                        item.isSafe,
                        true,
                        selectionMode
                    )
                    // selectionMode is true only after a repair. A still-risky row then shows the
                    // risk icon and no checkbox.
                    if (!item.isSafe) {
                        if (selectionMode) {
                            itemView.setBackgroundResource(R.drawable.detect_no_risk)
                            iconView.visibility = View.VISIBLE
                            checkBox.visibility = View.GONE
                            iconView.setImageResource(R.drawable.detect_risk)
                            titleView.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    if (Theme.isCurrentThemeDark()) R.color.white else R.color.windowBackgroundWhiteBlackText
                                )
                            )
                        } else {
                            itemView.setBackgroundResource(
                                if (Theme.isCurrentThemeDark()) R.drawable.detect_risk_dark_bg
                                else
                                    R.drawable.detect_risk_bg
                            )

                            iconView.visibility = View.GONE

                            // 先解绑监听器，避免在设置状态时触发回调
                            checkBox.visibility = View.VISIBLE
                            checkBox.setOnCheckedChangeListener(null)
                            // 设置复选框状态
                            listenersEnabled = false
                            // Each bind in this state ticks the box and sets isSelected true,
                            // whatever was chosen before the rebind.
                            checkBox.isChecked = true
                            item.isSelected = true
                            // 设置新的监听器
                            checkBox.setOnCheckedChangeListener { _, isChecked ->
                                // 只有在listenersEnabled为true时才处理事件
                                if (listenersEnabled) {
                                    // A user toggle updates the row, then
                                    // RemoteGroupSelectRepository sums the whole list again.
                                    item.isSelected = isChecked
                                    selectionListener?.onSelectionChanged(isChecked, itemList)
                                }
                            }
                            listenersEnabled = true
                            titleView.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    if (Theme.isCurrentThemeDark()) R.color.white else R.color.windowBackgroundWhiteBlackText
                                )
                            )
                        }
                    } else {
                        // Safe rows show the safe icon and no checkbox.
                        // repairAndapplyPrivacySettings also requires !isSafe, so they are never
                        // repaired.
                        itemView.setBackgroundResource(R.drawable.detect_no_risk)
                        iconView.visibility = View.VISIBLE
                        checkBox.visibility = View.GONE
                        iconView.setImageResource(R.drawable.detect_safe)
                        if (selectionMode) {
                            titleView.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    if (Theme.isCurrentThemeDark()) R.color.white else R.color.windowBackgroundWhiteBlackText
                                )
                            )
                        } else {
                            titleView.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    if (Theme.isCurrentThemeDark()) R.color.white else R.color.black_60
                                )
                            )
                        }
                    }
                }
            }

            /**
             * 渲染子标题文本
             */
            private fun setStyledText(
                descriptionTextView: DrawableTopTextView,
                linkText: String,
                template: String,
                score: Int,
                selected: Boolean,
                isShowIcon: Boolean,
                selectionMode: Boolean
            ) {
                // A non-empty linkText fills the template's placeholder. The Nobody cases pass an
                // empty one, and the template is shown as it is.
                val fullText = if (!TextUtils.isEmpty(linkText)) {
                    String.format(template, linkText) // 正确使用 %s 格式化字符串
                } else {
                    template
                }

                val spannable = SpannableString(fullText)

                // selected carries item.isSafe, so only unsafe rows outside selectionMode get the
                // coloured link text and the weight icon.
                if (!selected && !selectionMode) {

                    // The first match in the formatted text is coloured. An empty linkText gives
                    // start equal to end, a missing one gives -1, and the check below skips both.
                    val start = fullText.indexOf(linkText, 0, false)
                    val end = start + linkText.length

                    if (start >= 0 && start < end) {
                        spannable.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.color_FABB27
                                )
                            ),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    if (isShowIcon) {
                        // A weight of 10 shows icon_10; any other weight shows icon_20.
                        descriptionTextView.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                descriptionTextView.context,
                                if (score == 10) R.drawable.icon_10 else R.drawable.icon_20
                            ), null, null, null
                        )
                    } else {
                        descriptionTextView.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )

                    }
                } else {
                    // Every other path clears the drawables, since a recycled view may still carry
                    // a weight icon.
                    descriptionTextView.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }
                descriptionTextView.text = spannable
            }

            /**
             * 根据隐私类型和取值更新子标题文本
             */
            private fun bindDescription(
                descriptionTextView: DrawableTopTextView,
                score: Int,
                type: Int,
                value: Int,
                contains: Boolean,
                selected: Boolean,
                isShowIcon: Boolean,
                selectionMode: Boolean
            ) {
                // contacts is used by LastSeen, Calls and FindMe; contacts2 is used by
                // PhoneNumber, Forwarding and Invites.
                val contacts = LocaleController.getString(R.string.PrivacyDetectionContactsOnly)
                val contacts2 = LocaleController.getString(R.string.PrivacyDetectionContacts)
                val everybody = LocaleController.getString(R.string.PrivacyDetectionEverybody)

                // Picks the template from type and value. 0 gives the Everybody text with
                // everybody coloured, 1 gives the Nobody text with nothing coloured, and any other
                // value gives the Contacts text. A type other than 6, 0, 5, 2 or 1 leaves the
                // subtitle unchanged.
                when {
                    6 == type -> {
                        // The FindMe row has only two texts because detectPrivacyData gives it the
                        // value 0 or 2.
                        if (contains) {
                            when (value) {
                                0 -> {
                                    val string =
                                        LocaleController.getString(R.string.PrivacyDetectionFindMeDesEverybody)
                                    setStyledText(
                                        descriptionTextView,
                                        everybody,
                                        string,
                                        score,
                                        selected,
                                        isShowIcon,
                                        selectionMode
                                    )
                                }

                                else -> {
                                    val string =
                                        LocaleController.getString(R.string.PrivacyDetectionFindMeDesContacts)
                                    setStyledText(
                                        descriptionTextView,
                                        contacts,
                                        string,
                                        score,
                                        selected,
                                        isShowIcon,
                                        selectionMode
                                    )
                                }
                            }
                        } else {
                            when (value) {
                                0 -> {
                                    val string =
                                        LocaleController.getString(R.string.PrivacyDetectionPhoneNumberDesEverybody)
                                    setStyledText(
                                        descriptionTextView,
                                        everybody,
                                        string,
                                        score,
                                        selected,
                                        isShowIcon,
                                        selectionMode
                                    )
                                }

                                1 -> {
                                    val string =
                                        LocaleController.getString(R.string.PrivacyDetectionPhoneNumberDesNobody)
                                    setStyledText(
                                        descriptionTextView,
                                        "",
                                        string,
                                        score,
                                        selected,
                                        isShowIcon,
                                        selectionMode
                                    )

                                }

                                else -> {

                                    val string =
                                        LocaleController.getString(R.string.PrivacyDetectionPhoneNumberDesContacts)
                                    setStyledText(
                                        descriptionTextView,
                                        contacts2,
                                        string,
                                        score,
                                        selected,
                                        isShowIcon,
                                        selectionMode
                                    )
                                }
                            }
                        }

                    }

                    type == 0 -> {
                        // 根据不同 privacyValueType 设置对应文本
                        when (value) {
                            0 -> { // EVERYBODY
                                val template =
                                    LocaleController.getString(R.string.PrivacyDetectionLastSeenDesEverybody)
                                setStyledText(
                                    descriptionTextView,
                                    everybody,
                                    template,
                                    score,
                                    selected,
                                    isShowIcon,
                                    selectionMode
                                )
                            }

                            1 -> {
                                val template =
                                    LocaleController.getString(R.string.PrivacyDetectionLastSeenDesNobody)
                                setStyledText(
                                    descriptionTextView,
                                    "",
                                    template,
                                    score,
                                    selected,
                                    isShowIcon,
                                    selectionMode
                                )
                            }

                            else -> { // PrivacyValueType.CONTACTS 或其他默认情况
                                val template =
                                    LocaleController.getString(R.string.PrivacyDetectionLastSeenDesContacts)
                                setStyledText(
                                    descriptionTextView,
                                    contacts,
                                    template,
                                    score,
                                    selected,
                                    isShowIcon,
                                    selectionMode
                                )
                            }
                        }
                    }

                    5 == type -> {
                        when (value) {
                            0 -> {
                                val string =
                                    LocaleController.getString(R.string.PrivacyDetectionForwardedMessagesDesEverybody)
                                setStyledText(
                                    descriptionTextView,
                                    everybody,
                                    string,
                                    score,
                                    selected,
                                    isShowIcon,
                                    selectionMode
                                )
                            }

                            1 -> {
                                val string =
                                    LocaleController.getString(R.string.PrivacyDetectionForwardedMessagesDesNobody)
                                setStyledText(
                                    descriptionTextView,
                                    "",
                                    string,
                                    score,
                                    selected,
                                    isShowIcon,
                                    selectionMode
                                )
                            }

                            else -> {
                                val string =
                                    LocaleController.getString(R.string.PrivacyDetectionForwardedMessagesDesContacts)
                                setStyledText(
                                    descriptionTextView,
                                    contacts2,
                                    string,
                                    score,
                                    selected,
                                    isShowIcon,
                                    selectionMode
                                )
                            }
                        }
                    }

                    2 == type -> {
                        when (value) {
                            0 -> {
                                val string =
                                    LocaleController.getString(R.string.PrivacyDetectionCallsDesEverybody)
                                setStyledText(
                                    descriptionTextView,
                                    everybody,
                                    string,
                                    score,
                                    selected,
                                    isShowIcon,
                                    selectionMode
                                )
                            }

                            1 -> {
                                val string =
                                    LocaleController.getString(R.string.PrivacyDetectionCallsDesNobody)
                                setStyledText(
                                    descriptionTextView,
                                    "",
                                    string,
                                    score,
                                    selected,
                                    isShowIcon,
                                    selectionMode
                                )
                            }

                            else -> {
                                val string =
                                    LocaleController.getString(R.string.PrivacyDetectionCallsDesContacts)
                                setStyledText(
                                    descriptionTextView,
                                    contacts,
                                    string,
                                    score,
                                    selected,
                                    isShowIcon,
                                    selectionMode
                                )
                            }
                        }
                    }

                    1 == type -> {
                        when (value) {
                            0 -> {
                                val string =
                                    LocaleController.getString(R.string.PrivacyDetectionInvitesDesEverybody)
                                setStyledText(
                                    descriptionTextView,
                                    everybody,
                                    string,
                                    score,
                                    selected,
                                    isShowIcon,
                                    selectionMode
                                )
                            }

                            1 -> {
                                val string =
                                    LocaleController.getString(R.string.PrivacyDetectionInvitesDesNobody)
                                setStyledText(
                                    descriptionTextView,
                                    "",
                                    string,
                                    score,
                                    selected,
                                    isShowIcon,
                                    selectionMode
                                )
                            }

                            else -> {
                                val string =
                                    LocaleController.getString(R.string.PrivacyDetectionInvitesDesContacts)
                                setStyledText(
                                    descriptionTextView,
                                    contacts2,
                                    string,
                                    score,
                                    selected,
                                    isShowIcon,
                                    selectionMode
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks for a fresh load of privacy settings and blocked peers, then listens for rule updates.
     * Rows built in createView use the rules cached at that moment, and an update during the scan
     * rebuilds them.
     */
    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        contactsController.loadPrivacySettings()
        messagesController.getBlockedPeers(true)
        // onFragmentDestroy removes both observers. Only privacyRulesUpdated has a branch in
        // didReceivedNotification.
        notificationCenter.addObserver(this, NotificationCenter.privacyRulesUpdated)
        notificationCenter.addObserver(this, NotificationCenter.didSetOrRemoveTwoStepPassword)
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        notificationCenter.removeObserver(this, NotificationCenter.privacyRulesUpdated)
        notificationCenter.removeObserver(this, NotificationCenter.didSetOrRemoveTwoStepPassword)
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {

        // 调用函数检测所有设置
        detectPrivacyData(-1, false)

        // The first full scan of an empty list adds one row per check, so size is six when the two
        // type-6 titles differ. With no rows, the adapter stays unset and no scan starts.
        val size = itemList.size

        if (size > 0) {
            binding.recyclerView.layoutManager = LinearLayoutManager(
                context
            )

            adapter = PrivacyAdapter(itemList)

            binding.recyclerView.adapter = adapter
            startDetection()
        }

        // The buttons are wired even when no scan started.
        binding.llFix.setOnClickListener {
            repairSelectedItems()
        }
        binding.llReturn.setOnClickListener {
            finishFragment()
        }
    }

    /**
     * Maps the row's type to one privacy key and one rule: 6 phone number disallow-all, 5 forwards
     * disallow-all, 2 calls allow-contacts, 1 chat invites disallow-all, 0 status timestamp
     * allow-contacts. callBack hears only about this main request. The extra requests for types 6
     * and 0 report only to the local cache.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun applyCurrentPrivacySettings(model: PrivacyItem, callBack: RequestCallback<Boolean>) {
        try {
            val req = TLRPC.TL_account_setPrivacy()
            if (model.type == 6) {
                req.key = TLRPC.TL_inputPrivacyKeyPhoneNumber()
                // 同时把“通过手机号添加我”限制为联系人
                val addedByPhoneReq = TLRPC.TL_account_setPrivacy()
                addedByPhoneReq.key = TLRPC.TL_inputPrivacyKeyAddedByPhone()
                addedByPhoneReq.rules.add(TLRPC.TL_inputPrivacyValueAllowContacts())
                // Sent before the main request and not awaited. On success its rules are stored
                // under key 7, the slot findMeType reads.
                ConnectionsManager.getInstance(currentAccount).sendRequest(addedByPhoneReq, { response, error ->
                    AndroidUtilities.runOnUIThread {
                        if (error == null) {
                            // Without an error, the reply is taken to be a privacy-rules object.
                            val rules = response as TLRPC.TL_account_privacyRules
                            ContactsController.getInstance(currentAccount).setPrivacyRules(rules.rules, 7)
                        }
                    }
                }, 2)
                req.rules.add(TLRPC.TL_inputPrivacyValueDisallowAll())
            } else if (model.type == 5) {
                req.key = TLRPC.TL_inputPrivacyKeyForwards()
                req.rules.add(TLRPC.TL_inputPrivacyValueDisallowAll())
            } else if (model.type == 2) {
                req.key = TLRPC.TL_inputPrivacyKeyPhoneCall()
                req.rules.add(TLRPC.TL_inputPrivacyValueAllowContacts())
            } else if (model.type == 1) {
                req.key = TLRPC.TL_inputPrivacyKeyChatInvite()
                req.rules.add(TLRPC.TL_inputPrivacyValueDisallowAll())
            } else if (model.type == 0) {
                req.key = TLRPC.TL_inputPrivacyKeyStatusTimestamp()
                req.rules.add(TLRPC.TL_inputPrivacyValueAllowContacts())
            }
            // On success the cached rules for this type are replaced and the type is scanned again
            // with isDetecting true, before callBack.success. An error reply goes to
            // callBack.onError; if building the request throws, callBack is never called.
            ConnectionsManager.getInstance(currentAccount).sendRequest(req, { response, error ->
                AndroidUtilities.runOnUIThread {
                    if (error == null) {
                        val rules = response as TLRPC.TL_account_privacyRules
                        // Users and chats named in the reply are cached along with the rules.
                        MessagesController.getInstance(currentAccount).putUsers(rules.users, false)
                        MessagesController.getInstance(currentAccount).putChats(rules.chats, false)
                        // The rules are cached under model.type, the same number detectPrivacyData
                        // passes to formatRulesType for this row.
                        ContactsController.getInstance(currentAccount).setPrivacyRules(rules.rules, model.type)
                        // The rescan passes isDetecting true, which the repair filter in
                        // repairAndapplyPrivacySettings looks for.
                        detectPrivacyData(model.type, true)
                        callBack.success(true)
                    } else {
                        callBack.onError(error.text)
                    }
                }
            }, 2)
            // For last seen, the global settings are also sent with hide_read_marks set.
            if (model.type == 0) {
                // 同时隐藏已读时间
                val globalReq = TLRPC.TL_account_setGlobalPrivacySettings()
                globalReq.settings = TLRPC.TL_globalPrivacySettings()
                // The other four flags shown are copied from the cached global settings, so those
                // four go back as they were.
                val globalPrivacySettings = contactsController.globalPrivacySettings
                val settings = globalReq.settings
                settings.archive_and_mute_new_noncontact_peers = globalPrivacySettings.archive_and_mute_new_noncontact_peers
                settings.keep_archived_folders = globalPrivacySettings.keep_archived_folders
                settings.keep_archived_unmuted = globalPrivacySettings.keep_archived_unmuted
                settings.new_noncontact_peers_require_premium = globalPrivacySettings.new_noncontact_peers_require_premium
                settings.hide_read_marks = true
                connectionsManager.sendRequest(globalReq) { _, error ->
                    AndroidUtilities.runOnUIThread {
                        // The local flag takes the value that was sent once the server took it.
                        if (error == null) globalPrivacySettings.hide_read_marks = globalReq.settings.hide_read_marks
                    }
                }
            }
        } catch (e: Exception) {
            // Requests sent before an exception still complete, and their handlers still update
            // the cache.
            Log.e(LogTags.tagOf(this), "applyCurrentPrivacySettings:" + e.message)
        }
    }

    /**
     * Collects the positions of rows that were checked, are unsafe and are ticked. With none,
     * callback.onError runs at once and RepairCallback shows the fix button again. Otherwise the
     * loading animation replaces the fix button and OwnAiChangeListener repairs the rows in a
     * coroutine launched in the view's scope.
     */
    private fun repairAndapplyPrivacySettings(callback: RequestCallback<Boolean>) {

        val arrayList = ArrayList<PrivacyItem>()
        val idList = ArrayList<Int>()
        var count = 0
        itemList.forEachIndexed { index, item ->
            if (item.isDetecting && !item.isSafe && item.isSelected) {
                arrayList.add(item)
                idList.add(index)
                count++
            }
        }
        if (count == 0) {
            callback.onError("")
            return
        }

        // 使用lottie显示修复中的动画
        binding.llFix.visibility = View.GONE
        // The transparent background matches what fixAllRisk sets at the end.
        binding.flButton.setBackgroundColor(Color.TRANSPARENT)
        binding.loadingLottie.setAnimation("lottie/privacy_detection.json")
        binding.loadingLottie.playAnimation()

        val view = binding.root

        // The IO dispatcher only hosts the waiting; OwnAiChangeListener starts each request on the
        // UI thread.
        view.getViewScope().launch(Dispatchers.IO, block = OwnAiChangeListener(idList, this, callback))
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun repairSelectedItems() {
        // RepairCallback receives the outcome and updates rows, score and buttons.
        repairAndapplyPrivacySettings(RepairCallback(this))
    }

    /** The scan's result, unsafe rows first: each row's status, and the score of the whole. */
    private class DetectionCallback(private val activity: PrivacyDetectionActivity) : RequestCallback<ArrayList<PrivacyItem>> {
        /**
         * runDetection calls only success on this callback.
         */
        override fun onError(message: String?) {
        }

        /**
         * Settles rows no animation reached, then sets the shown score and currentScore to
         * totalScore. A row animation that ends afterwards is skipped by TranslateCoroutine,
         * because syncData has already marked its row ready.
         */
        override fun success(t: ArrayList<PrivacyItem>?) {
            t?.forEach { if (!it.isReady) activity.syncData(it) }
            activity.calculateScore()
            activity.currentScore = activity.totalScore
            activity.binding.tvScore.text = activity.totalScore.toString()
        }
    }

    /** A row finished its check: an unsafe one takes its score off the shown score, once. */
    private class TranslateCoroutine(private val activity: PrivacyDetectionActivity) : PrivacyAdapter.ItemDetectedListener {
        /**
         * index comes from the holder's adapterPosition. Until runDetection sorts, the list keeps
         * build order, so the index points at the animated row. isReady stops a row from being
         * counted twice. Example: from 100, an unsafe LastSeen row (10) shows 90, then an unsafe
         * Forwarding row (20) shows 70.
         */
        override fun onItemDetected(index: Int) {
            val item = activity.itemList.getOrNull(index) ?: return
            if (item.isReady) return
            activity.syncData(item)
            if (!item.isSafe) activity.currentScore -= item.score
            // A safe row rewrites the same number.
            activity.binding.tvScore.text = activity.currentScore.toString()
        }
    }

    /** The ticked risky rows: the score a fix would add, hidden when none is ticked. */
    private class RemoteGroupSelectRepository(private val activity: PrivacyDetectionActivity) : PrivacyAdapter.SelectionListener {
        /**
         * Sums the weights of unsafe ticked rows. Example: ticked Invites (20) and Calls (10) show
         * "+30"; unticking both hides the label.
         */
        override fun onSelectionChanged(selected: Boolean, items: ArrayList<PrivacyItem>) {
            val fix = items.filter { !it.isSafe && it.isSelected }.sumOf { it.score }
            activity.binding.tvFixScore.visibility = if (fix > 0) View.VISIBLE else View.GONE
            activity.binding.tvFixScore.text = "+$fix"
        }
    }

    /** Repairs the rows at the given positions one after another; success when any was repaired. */
    private class OwnAiChangeListener(
        private val idList: ArrayList<Int>,
        private val activity: PrivacyDetectionActivity,
        private val callback: RequestCallback<Boolean>
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Rows are read by position on Main, where the list is changed, so the positions must
         * still point at the ticked rows. Each row is then repaired in turn, and the next request
         * waits for the previous reply. One success is enough for success. Example: three rows
         * with one error give repaired 2, so callback.success runs.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            val items = withContext(Dispatchers.Main) { idList.map { activity.itemList[it] } }
            var repaired = 0
            for (item in items) {
                // Suspends until applyCurrentPrivacySettings reports through its callback; the
                // request itself is started on the UI thread.
                val ok = suspendCancellableCoroutine<Boolean> { cont ->
                    AndroidUtilities.runOnUIThread {
                        activity.applyCurrentPrivacySettings(item, object : RequestCallback<Boolean> {
                            override fun onError(message: String?) = cont.resume(false)

                            override fun success(t: Boolean?) = cont.resume(true)
                        })
                    }
                }
                if (ok) repaired++
            }
            // The result reaches RepairCallback on Main, which touches views.
            withContext(Dispatchers.Main) {
                if (repaired > 0) callback.success(true) else callback.onError("")
            }
        }
    }

    /** After a repair: rows shown as results, the score counted up to the new one. */
    private class RepairCallback(private val activity: PrivacyDetectionActivity) : RequestCallback<Boolean> {
        /**
         * Nothing was repaired: the fix button returns and the loading animation stops, with rows
         * and score unchanged.
         */
        override fun onError(message: String?) {
            activity.binding.llFix.visibility = View.VISIBLE
            activity.binding.loadingLottie.cancelAnimation()
        }

        /**
         * applyCurrentPrivacySettings already rescanned the repaired rows, so calculateScore
         * reflects them; before keeps the old value for the count-up. Rows whose request failed
         * stay unsafe and still count against the score. Example: 70, with both risky rows fixed,
         * counts up to 100.
         */
        override fun success(t: Boolean?) {
            val before = activity.totalScore
            activity.calculateScore()
            // Switches the rows to selectionMode, so remaining risky rows show the risk icon
            // without a checkbox.
            activity.adapter.updateItems(true, activity.itemList)
            activity.fixAllRisk(before)
        }
    }
}
