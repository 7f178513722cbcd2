/*
 * Shows the account list as a rounded card whose height is clipped to extendHeight, so it can
 * slide open and shut. AccountListView measures its one AccountContentView up to
 * MAX_CONTENT_HEIGHT, then limits its own height by extendHeight, which setExpanded either sets at
 * once or animates through the "ExtendHeight" property. The content view listens for
 * refreshSettingAccount only while attached and hands list-row and add-row clicks to one
 * OnAccountClickListener.
 */
package com.lanmerex.setting.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cells.AddCell
import com.lanmerex.common.AutoSizeEtx
import org.telegram.ui.Components.LayoutHelper
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.messenger.web.R
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.ActionBar.ThemeDescription
import skin.support.widget.SkinCompatFrameLayout
import skin.support.widget.SkinCompatLinearLayout

class AccountListView(context: Context) : SkinCompatFrameLayout(context) {
    /**
     * Sole child; it is created before the init block runs, so the addView there passes the
     * onViewAdded check.
     */
    private val content = AccountContentView(context)
    private var heightAnimator: ObjectAnimator? = null
    /**
     * Cap on this view's own measured height outside EXACTLY mode; starting at 0 keeps the card
     * collapsed until it is expanded.
     */
    private var extendHeight: Int = 0
    /**
     * Goal of the current or last animation, compared to avoid restarting one with the same goal
     * and to spot content resizes during measure.
     */
    private var animTargetHeight: Int = 0
    private var expanded: Boolean = false

    init {
        setPadding(AutoSizeEtx.dp(16f), 0, AutoSizeEtx.dp(16f), 0)
        content.background = createBackground()
        addView(
            content,
            LayoutHelper.createFrame(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(),
                Gravity.BOTTOM,
                0f,
                0f,
                0f,
                16f
            )
        )
    }

    /**
     * Expanded: the content's last measured height plus its vertical margins, e.g. 200 + 0 + 32 =
     * 232; collapsed: 0.
     */
    private fun getTargetHeight(): Int {
        return if (expanded) {
            content.measuredHeight + (content.layoutParams as FrameLayout.LayoutParams).run {
                topMargin + bottomMargin
            }
        } else {
            0
        }
    }

    private fun createBackground(): GradientDrawable {
        return GradientDrawable().apply {
            // All eight values (x and y for four corners) are equal; the color is read only here,
            // so theme changes need refreshBackground.
            cornerRadii = FloatArray(8) { AutoSizeEtx.dpf2(11f) }
            setColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        }
    }

    fun refresh() {
        content.refresh()
    }

    fun setExpanded(expanded: Boolean, animate: Boolean = false) {
        if (expanded == this.expanded) return
        this.expanded = expanded
        val targetHeight = getTargetHeight()
        if (animate) {
            heightAnimator?.run {
                // Keeps a running animation that already heads to the same height instead of
                // restarting it.
                if (isRunning && animTargetHeight == targetHeight) {
                    return
                }
                cancel()
            }
            animTargetHeight = targetHeight
            // Starts from the current measured height, not extendHeight, so a cancelled animation
            // continues from what is on screen.
            val animator = ObjectAnimator.ofInt(this, "ExtendHeight", measuredHeight, animTargetHeight)
                .apply {
                    // Duration in milliseconds is half the pixel distance, e.g. 0 to 300 px runs
                    // 150 ms.
                    duration = (max(0, abs(animTargetHeight - this@AccountListView.measuredHeight)) / 2f).toLong()
                    addListener(TranslateCoroutine(this@AccountListView))
                }
            heightAnimator = animator
            animator.start()
        } else {
            // The running animation is stopped first so it cannot overwrite the height set next.
            animTargetHeight = targetHeight
            heightAnimator?.cancel()
            setExtendHeight(targetHeight)
        }
    }

    fun addThemeDescriptions(array: ArrayList<ThemeDescription>) {
        array.add(
            ThemeDescription(
                content.realContent,
                0,
                arrayOf(SettingCompatDrawerUserCell::class.java),
                arrayOf("textView"),
                null,
                null,
                null,
                Theme.key_chats_menuItemText
            )
        )
    }

    fun refreshBackground() {
        content.background = createBackground()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        heightAnimator?.cancel()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Only an exact width is kept; AT_MOST or UNSPECIFIED width gives this view zero width.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = 0
        }

        if (content.visibility == View.GONE) {
            setMeasuredDimension(widthSize, 0)
            return
        }

        val contentLp = content.layoutParams as FrameLayout.LayoutParams

        // Offered content height: display height minus margins when unbounded, else available
        // height minus padding and margins, never negative; capped at MAX_CONTENT_HEIGHT and
        // passed as AT_MOST.
        val contentHeightSpec = if (heightMode == MeasureSpec.UNSPECIFIED) {
            AndroidUtilities.displaySize.y - contentLp.topMargin - contentLp.bottomMargin
        } else {
            max(0, heightSize - paddingTop - paddingBottom - contentLp.topMargin - contentLp.bottomMargin)
        }.run {
            min(MAX_CONTENT_HEIGHT, this)
        }

        content.measure(
            getChildMeasureSpec(
                widthMeasureSpec,
                paddingLeft + paddingRight + contentLp.leftMargin + contentLp.rightMargin,
                content.layoutParams.width
            ),
            MeasureSpec.makeMeasureSpec(contentHeightSpec, MeasureSpec.AT_MOST)
        )

        val targetHeight = getTargetHeight()
        val currentAnimator = heightAnimator
        // A content resize during a running animation cancels it and jumps extendHeight to the new
        // goal; assigning the field directly avoids another requestLayout from inside measure.
        if (currentAnimator != null && currentAnimator.isRunning) {
            if (animTargetHeight != targetHeight) {
                currentAnimator.cancel()
                animTargetHeight = targetHeight
                extendHeight = targetHeight
            }
        } else if (expanded && animTargetHeight != targetHeight) {
            animTargetHeight = targetHeight
            extendHeight = targetHeight
        }
        if (currentAnimator != null && currentAnimator.isRunning && animTargetHeight != 0 && animTargetHeight != content.measuredHeight) {
            setExpanded(true, true)
        }

        // AT_MOST takes the smallest of content plus padding and margins, available height and
        // extendHeight, e.g. 300, 500, 120 give 120; bottom gravity then cuts off the content's
        // top first.
        val contentHeight = when (heightMode) {
            MeasureSpec.AT_MOST -> min(min(content.measuredHeight + paddingTop + paddingBottom + contentLp.topMargin + contentLp.bottomMargin, heightSize), extendHeight)
            MeasureSpec.EXACTLY -> heightSize
            else -> min(content.measuredHeight + paddingTop + paddingBottom + contentLp.topMargin + contentLp.bottomMargin, extendHeight)
        }

        setMeasuredDimension(widthSize, contentHeight)
    }

    /**
     * Enforces the single-child rule: adding any view other than content throws.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (child != content) {
            throw RuntimeException("only enable content view")
        }
    }

    @Keep
    fun setExtendHeight(k: Int) {
        if (extendHeight == k) return
        extendHeight = k
        requestLayout()
    }

    fun setOnAccountClickListener(listener: OnAccountClickListener?) {
        content.onAccountClickListener = listener
    }

    class AccountContentView(context: Context) : SkinCompatLinearLayout(context), NotificationCenter.NotificationCenterDelegate {
        var onAccountClickListener: OnAccountClickListener? = null
        /**
         * Captured once, so notifications are observed on this account's center even if the
         * selected account changes later.
         */
        val account = UserConfig.selectedAccount
        private val adapter = AccountAdapter(this)
        val realContent: RecyclerView
        var addCell: AddCell? = null

        init {
            orientation = VERTICAL
            realContent = LayoutInflater.from(context)
                .inflate(R.layout.view_account_content_list, this, false) as RecyclerView
            realContent.overScrollMode = View.OVER_SCROLL_NEVER
            addView(realContent, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 0).apply { weight = 1f })
            realContent.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            adapter.setListener { view, position ->
                onAccountClickListener?.onAccountSelected(view, position)
            }

            addCell = AddCell(context).also {
                addView(it, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }

            addCell?.setOnClickListener {
                onAccountClickListener?.onAccountClick(it)
            }
        }

        /**
         * The adapter is not attached in init, so the list stays empty until the first refresh
         * attaches it; later calls redraw every row.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun refresh() {
            if (realContent.adapter != adapter) {
                realContent.adapter = adapter
            } else {
                adapter.notifyDataSetChanged()
            }
        }

        override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
            if (id == NotificationCenter.refreshSettingAccount) {
                adapter.refresh()
            }
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Added here and removed on detach so registrations stay paired; refreshing on attach
            // catches changes made while detached.
            NotificationCenter.getInstance(account).addObserver(this, NotificationCenter.refreshSettingAccount)
            adapter.refresh()
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            NotificationCenter.getInstance(account).removeObserver(this, NotificationCenter.refreshSettingAccount)
        }
    }

    interface OnAccountClickListener {

        fun onAccountClick(view: View)

        fun onAccountSelected(view: View, position: Int)
    }

    companion object {
        /**
         * Content cap: dp(48) three times plus dp(28) plus dp(48), 220 px when one dp is one
         * pixel.
         */
        private val MAX_CONTENT_HEIGHT = AutoSizeEtx.dp(48f) * 3 + AutoSizeEtx.dp(28f) + AutoSizeEtx.dp(48f)
    }
}
