/*
 * Shows one timeline message as a stack of up to four parts: its text, a fold or unfold row, a web
 * page site name and description marked by a thin bar on the left, and a translation bar. bind()
 * picks the text and entities, sets each child's visibility and hides the whole view when nothing
 * is shown. onMeasure measures the text alone first to decide whether the fold row is needed, then
 * measures all children and replaces the FrameLayout height with the stacked sum. onLayout places
 * the children top-down with the same gaps. The overflow state set during measuring is read later
 * by layout, the tips anchor and the fold click.
 */
package com.lanmerex.explore.view.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.lanmerex.TmExApp.ui.cell.pool.WeakPaintPool
import com.lanmerex.bean.MessageObjectV2
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.config.AppConfig
import com.lanmerex.language.TranslateServer
import com.lanmerex.widget.RoundCornerHelper

import java.util.Locale

import org.telegram.messenger.ChatObject
import org.telegram.messenger.Emoji
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.messenger.UserObject
import org.telegram.messenger.browser.Browser
import org.telegram.messenger.regular.databinding.BarTimelineTranslateBinding
import org.telegram.messenger.web.R
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.LinkPath
import org.telegram.ui.Components.LinkSpanDrawable
import org.telegram.ui.Components.LoadingDrawable
import org.telegram.ui.Components.URLSpanNoUnderline
import org.telegram.ui.ProfileActivity

import skin.support.widget.SkinCompatFrameLayout

/**
 * FrameLayout that stacks its children vertically itself; as a FloatShowView.TipsAnchor it also
 * reports where a floating tip can sit beside the text.
 */
class TimelineTextContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyleAttr), FloatShowView.TipsAnchor {

    companion object {
        /**
         * Line limit for the collapsed state; text longer than this makes the fold row appear.
         */
        private val maxCollapsedLines = 5
        /**
         * Fixed height reserved for the fold row in both measure and layout; the fold text is
         * centred inside it.
         */
        private val foldButtonHeight = AutoSizeEtx.dp(38f)
    }

    /**
     * Callbacks from the translation bar; which of the two translate callbacks fires depends on
     * the shown message's translated flag.
     */
    interface TranslateBarClickListener {
        fun onTranslateClick()

        fun onCancelTranslateClick()

        fun onCountClick()
    }

    /**
     * Called at the end of every onMeasure and again when the view becomes GONE, since a GONE view
     * is not measured.
     */
    interface OnMeasureCompleteListener {
        fun onComplete()
    }

    /**
     * Needed for opening usernames and profiles from links; while it is null, every pressed span
     * runs its own onClick.
     */
    var fragment: BaseFragment? = null
    /**
     * Set at the end of bind, so the click listeners always act on the latest bound message.
     */
    private var messageObject: MessageObjectV2? = null
    var onMeasureCompleteListener: OnMeasureCompleteListener? = null

    /**
     * True when the text has more than maxCollapsedLines lines or its last line is ellipsized;
     * computed in the first measure pass.
     */
    private var hasOverflow = false
    /**
     * True when the last text line is cut with an ellipsis, i.e. the text is collapsed and hides
     * content.
     */
    private var ellipsized = false
    /**
     * Created together with translationLoadingDrawable on the first true showLoading and rebuilt
     * in updateTranslationLoading.
     */
    private lateinit var translationLoadingPath: LinkPath
    private val contentView: TextView
    private val foldView: TextView
    private val siteNameView: TextView
    private val linkDescriptionView: TextView
    var translateBarClickListener: TranslateBarClickListener? = null
    private val translateBinding: BarTimelineTranslateBinding

    /**
     * Turning this on draws a shimmer over the text's shape; turning it off only starts the
     * drawable's disappear step.
     */
    var showLoading: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            if (value) {
                // The drawable and its path are created once, the first time loading is shown, and
                // reused afterwards.
                if (!::translationLoadingDrawable.isInitialized) {
                    translationLoadingDrawable = LoadingDrawable().apply {
                        setCallback(this@TimelineTextContentView)
                        setAppearByGradient(true)
                        val color = Theme.getColor(Theme.key_chat_messageLinkOut)
                        setColors(
                            Theme.multAlpha(color, 0.05f),
                            Theme.multAlpha(color, 0.15f),
                            Theme.multAlpha(color, 0.10f),
                            Theme.multAlpha(color, 0.30f),
                        )
                        // The drawable draws along this path, so the shimmer follows the text
                        // lines once the path is filled.
                        translationLoadingPath = LinkPath().also(::usePath)
                        setRadiiDp(5f)
                    }
                }
                // While a layout is pending, onLayout calls updateTranslationLoading itself;
                // otherwise the current text layout is used right away.
                if (!isLayoutRequested) {
                    updateTranslationLoading()
                    invalidate()
                }
            } else {
                // If loading was never shown, the drawable does not exist and there is nothing to
                // hide.
                if (::translationLoadingDrawable.isInitialized) {
                    translationLoadingDrawable.disappear()
                }
            }
        }
    /**
     * Only initialised once showLoading has been true; onDraw draws it only while showLoading is
     * on, which guarantees it exists.
     */
    private lateinit var translationLoadingDrawable: LoadingDrawable

    /**
     * Bounds of the 2dp bar beside the site name and description, set in onLayout and drawn in
     * onDraw.
     */
    private val contentRect = RectF()
    private val cornerRadius = AutoSizeEtx.dp(1f)

    private val linePaint = WeakPaintPool.getTimelineContentLinePaint()

    init {
        // FrameLayout skips onDraw by default; without this, neither the link bar nor the loading
        // shimmer would be drawn.
        setWillNotDraw(false)
        contentView = LinkSpanDrawable.LinksTextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setLinkTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteValueText))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(14f))
            setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText))
            setEllipsize(TextUtils.TruncateAt.END)
            setEnableDrawOffset(false)
            // For grouped messages the first message of the group is used to resolve username
            // links.
            setOnLinkPressListener { span ->
                val message = messageObject?.let {
                    if (it.groupList.isNotEmpty()) {
                        it.groupList.first()
                    } else {
                        it
                    }
                }
                val baseFragment = fragment
                // Only underline-free URL spans get special handling, and only when a message and
                // a fragment are available.
                if (span is URLSpanNoUnderline && message != null && baseFragment != null) {
                    val url = span.url
                    var linkProcedNoUnderline = false

                    /* -------------------------------------------------
                     *  Handle username links
                     * ------------------------------------------------- */
                    Browser.extractUsername(url)?.lowercase(Locale.getDefault())?.let { username ->
                        if (
                            !ChatObject.hasPublicLink(message.currentChat, username)
                            && !UserObject.hasPublicUsername(message.currentUser, username)
                        ) {
                            // A username that is neither the message's chat link nor its user's
                            // username is opened by name, but only when the URL starts with "@";
                            // other URLs fall through to the span's own click.
                            if (
                                url.startsWith("@")
                            ) {
                                MessagesController.getInstance(UserConfig.selectedAccount)
                                    .openByUserName(username, baseFragment, 0, null)
                                linkProcedNoUnderline = true
                            }
                        } else {
                            // The username belongs to the message's own user or chat, so its
                            // profile opens instead; a user is preferred over a chat, and if both
                            // are null the span's own click runs.
                            Bundle().apply {
                                val user = message.currentUser
                                val chat = message.currentChat
                                var ready = false
                                if (user != null) {
                                    putLong("user_id", user.id)
                                    ready = true
                                } else if (chat != null) {
                                    putLong("chat_id", chat.id)
                                    ready = true
                                }
                                if (ready) {
                                    baseFragment.presentFragment(ProfileActivity(this))
                                    linkProcedNoUnderline = true
                                }
                            }
                        }
                    }

                    // Runs when none of the username branches took the click.
                    if (!linkProcedNoUnderline)
                        span.onClick(this)
                } else {
                    span.onClick(this)
                }
            }

            // Redraws the text when the emojiLoaded notification arrives, so emoji that were still
            // loading get drawn.
            val delegate = NotificationCenter.NotificationCenterDelegate { id, _, _ ->
                if (id == NotificationCenter.emojiLoaded) {
                    this.invalidate()
                }
            }

            addOnAttachStateChangeListener(NotificationDelegateAttachListener(delegate))
        }.also(::addView)

        // Toggle row below the text; its click handler switches maxLines and the next measure pass
        // updates its label.
        foldView = TextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            visibility = View.GONE
            setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(12f))
            setTextColor(ContextCompat.getColor(context, R.color.chat_outFileInfoText))
            RoundCornerHelper.bind(this) {
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_timeline_fold)?.apply {
                    colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.chat_outFileInfoText
                        ), PorterDuff.Mode.SRC_IN
                    )
                    // The icon's bounds are 1dp shorter at both top and bottom, so its height is
                    // the intrinsic height minus 2dp.
                    setBounds(
                        0,
                        AutoSizeEtx.dp(1f),
                        intrinsicWidth,
                        intrinsicHeight - AutoSizeEtx.dp(1f)
                    )
                }
                setCompoundDrawables(null, null, drawable, null)
            }
            setPadding(0, AutoSizeEtx.dp(4f), 0, AutoSizeEtx.dp(4f))
        }.also(::addView)

        // Both link views are indented 8dp so they sit to the right of the 2dp bar drawn from x 0.
        siteNameView = TextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = AutoSizeEtx.dp(8f)
            }
            visibility = View.GONE
            maxLines = 1
            setEllipsize(TextUtils.TruncateAt.END)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(12f))
            setTextColor(ContextCompat.getColor(context, R.color.chat_outFileInfoText))
        }.also(::addView)

        linkDescriptionView = TextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = AutoSizeEtx.dp(8f)
            }
            visibility = View.GONE
            setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(12f))
            setTextColor(ContextCompat.getColor(context, R.color.chat_outFileInfoText))
            setLinkTextColor(ContextCompat.getColor(context, org.telegram.messenger.R.color.chat_messageLinkIn))
        }.also(::addView)

        // Inflated with attachToRoot true, so the translation bar becomes the last child of this
        // layout.
        translateBinding = BarTimelineTranslateBinding
            .inflate(LayoutInflater.from(context), this, true)
            .apply {
                barIconAiResult.setImageResource(R.drawable.ai_calibration)
                barIconAiResult.setColorFilter(
                    PorterDuffColorFilter(
                        barTipsAiResult.currentTextColor,
                        PorterDuff.Mode.SRC_IN
                    )
                )

                barTipsAiResult.text = LocaleController.getString(
                    "AiCalibrationTips",
                    R.string.AiCalibrationTips
                )
            }
        // Decides from the message returned by getShowContent, not from the stored message;
        // nothing happens if there is none.
        translateBinding.barBtnTranslate.setOnClickListener {
            messageObject?.getShowContent()?.second?.let { messageObject ->
                if (messageObject.translated) {
                    translateBarClickListener?.onCancelTranslateClick()
                } else {
                    translateBarClickListener?.onTranslateClick()
                }
            }
        }
        // Ignored until a message has been bound.
        translateBinding.barTipsAiCount.setOnClickListener {
            messageObject?.let {
                translateBarClickListener?.onCountClick()
            }
        }

        // Only changes the line limit; the layout request that follows re-measures, which
        // recomputes ellipsized and the Fold or Unfold label.
        foldView.setOnClickListener {
            if (ellipsized) {
                contentView.setMaxLines(Int.MAX_VALUE)
            } else {
                contentView.setMaxLines(maxCollapsedLines)
            }
        }
    }

    /**
     * Reapplies theme colors to every text child after a skin change; the fold row gets a
     * different color here than in init.
     */
    override fun applySkin() {
        super.applySkin()
        contentView.setLinkTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteValueText))
        contentView.setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText))
        foldView.setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText))
        siteNameView.setTextColor(ContextCompat.getColor(context, R.color.chat_outFileInfoText))
        linkDescriptionView.setTextColor(ContextCompat.getColor(context, R.color.chat_outFileInfoText))
        linkDescriptionView.setLinkTextColor(ContextCompat.getColor(context, org.telegram.messenger.R.color.chat_messageLinkIn))
    }

    /**
     * With a fold row, the tip is right-aligned and centred inside that row. Example: text height
     * 200px, row 114px, tip 60px gives y = 200 + 27 = 227. Otherwise the tip sits at the right end
     * of the last line, but only when that line is left-to-right and the free width beats the tip
     * width (1000 - 600 = 400 > 300 fits). It returns false when neither case holds.
     */
    override fun fitTipsAt(view: View, index: Int, point: Point): Boolean {
        if (hasOverflow) {
            point.y = contentView.measuredHeight + (foldButtonHeight - view.measuredHeight) / 2
            point.x = measuredWidth - view.measuredWidth
            return true
        }
        val layout = contentView.layout
        if (contentView.visibility != View.GONE
            && layout != null
            && layout.lineCount > 0
            && layout.getParagraphDirection(layout.lineCount - 1) == Layout.DIR_LEFT_TO_RIGHT
            && measuredWidth - layout.getLineWidth(layout.lineCount - 1) > view.measuredWidth
        ) {
            point.x = measuredWidth - view.measuredWidth
            point.y = contentView.measuredHeight - view.measuredHeight
            return true
        }
        return false
    }

    fun getLinkDescriptionView(): TextView {
        return linkDescriptionView
    }

    fun getContentView(): TextView {
        return contentView
    }

    /**
     * False while the bar is visible; when it is hidden, the result is simply hasOverflow.
     */
    fun isTranslateBarHidden(): Boolean {
        return if (translateBinding.root.visibility == View.VISIBLE) return false else {
            hasOverflow
        }
    }

    fun getSiteNameView(): TextView {
        return siteNameView
    }

    /**
     * If there is no content pair or no message in it, no child is touched and only the whole view
     * is hidden. The stored message is still replaced, even with null.
     */
    fun bind(messageObject: MessageObjectV2?, showTranslateBar: Boolean, expanded: Boolean) {
        var display = false
        messageObject?.getShowContent()?.let { newShowContent ->
            newShowContent.second?.let { newMessageObject ->
                val text = newShowContent.first
                // Empty text hides only the text view; the link part can still make the view
                // visible.
                if (TextUtils.isEmpty(text)) {
                    contentView.visibility = View.GONE
                } else {
                    val tempTextPaint = contentView.paint
                    // Plain emoji are replaced first, then animated emoji using the entities that
                    // match the shown text: translated entities when a translation exists, else
                    // the original ones.
                    val contentText = Emoji.replaceEmoji(text, tempTextPaint.fontMetricsInt, 0, false)
                    val entities: ArrayList<TLRPC.MessageEntity> =
                        if (newMessageObject.translated && newMessageObject.messageOwner.translatedText != null) {
                            newMessageObject.messageOwner.translatedText.entities
                        } else {
                            newMessageObject.messageOwner.entities
                        }
                    val spanText = MessageObject.replaceAnimatedEmoji(
                        contentText,
                        entities,
                        tempTextPaint.fontMetricsInt,
                        false
                    )
                    // The collapsed state sets a line limit here; the expanded state removes it.
                    if (!expanded) {
                        contentView.setMaxLines(maxCollapsedLines)
                    } else {
                        contentView.setMaxLines(Int.MAX_VALUE)
                    }
                    contentView.visibility = View.VISIBLE
                    contentView.text = spanText
                    display = true
                }

                // Restricted messages never show the site name or link description.
                if (!newMessageObject.isRestrictedMessage) {
                    val media = MessageObject.getMedia(newMessageObject.messageOwner)
                    val webpage = media?.webpage
                    // Only web-page media whose page is a TL_webPage shows the link part; each
                    // field is shown only when it is non-empty.
                    if (media is TLRPC.TL_messageMediaWebPage && webpage is TLRPC.TL_webPage) {
                        if (!TextUtils.isEmpty(webpage.site_name)) {
                            siteNameView.visibility = VISIBLE
                            siteNameView.text = webpage.site_name
                            display = true
                        } else {
                            siteNameView.visibility = GONE
                        }
                        if (!TextUtils.isEmpty(newMessageObject.linkDescription)) {
                            linkDescriptionView.visibility = VISIBLE
                            linkDescriptionView.text = newMessageObject.linkDescription
                            display = true
                        } else {
                            linkDescriptionView.visibility = GONE
                        }
                    } else {
                        siteNameView.visibility = GONE
                        linkDescriptionView.visibility = GONE
                    }
                } else {
                    siteNameView.visibility = GONE
                    linkDescriptionView.visibility = GONE
                }

                // The bar shows only when the caller asks for it and the translate controller
                // allows it for this message.
                if (!showTranslateBar || !TranslateServer.getInstance().mTimelineTranslateController.isEnableTranslate(newMessageObject)) {
                    translateBinding.root.visibility = View.GONE
                } else {
                    translateBinding.root.visibility = View.VISIBLE
                    if (newMessageObject.translated) {
                        translateBinding.barBtnTranslate.text = LocaleController.getString(
                            "CancelTranslation",
                            R.string.CancelTranslation
                        )
                        // A flag of 1 swaps the remaining-count label for the AI result icon and
                        // tips.
                        if (newMessageObject.messageOwner?.translatedTextFlag == 1) {
                            translateBinding.barTipsAiCount.visibility = View.GONE
                            translateBinding.barIconAiResult.visibility = View.VISIBLE
                            translateBinding.barTipsAiResult.visibility = View.VISIBLE
                        } else {
                            // The label gets "(remain/limit)" appended for an AI translator.
                            // Example: remain 3 and limit 10 give "(3/10)"; with no limit it is
                            // "(3)"; with no remain only the label is shown.
                            val text = StringBuilder(LocaleController.getString("AiTranslationTimelineCount", R.string.AiTranslationTimelineCount))

                            translateBinding.barIconAiResult.visibility = View.GONE
                            translateBinding.barTipsAiResult.visibility = View.GONE

                            val translatorId = TranslateServer.getInstance().getAiTranslatorId()
                            val translator = translatorId?.let {
                                AppConfig.instance.getSupportTranslator(it, 2)
                            }
                            translateBinding.barTipsAiCount.alpha = 1f
                            if (translator?.isAi == true) {
                                // translator is non-null only when translatorId was non-null, so
                                // the assertion holds here.
                                val count = com.lanmerex.config.UserConfig.getInstance().getCorrectRemain(translatorId!!, 1)
                                val max = com.lanmerex.config.UserConfig.getInstance().getCorrectLimit(translatorId, 1)
                                // A remain of zero or less dims the label to half alpha.
                                if (count != null && count <= 0) {
                                    translateBinding.barTipsAiCount.alpha = 0.5f
                                } else {
                                    translateBinding.barTipsAiCount.alpha = 1f
                                }
                                if (count != null) {
                                    text.append("(")
                                    text.append(count)
                                    if (max != null) {
                                        text.append("/")
                                        text.append(max)
                                    }
                                    text.append(")")
                                }
                            }

                            translateBinding.barTipsAiCount.visibility = View.VISIBLE
                            translateBinding.barTipsAiCount.text = text
                        }
                    } else {
                        translateBinding.barBtnTranslate.text = LocaleController.getString(
                            "SeeTranslation",
                            R.string.SeeTranslation
                        )
                        translateBinding.barTipsAiCount.visibility = View.GONE
                        translateBinding.barIconAiResult.visibility = View.GONE
                        translateBinding.barTipsAiResult.visibility = View.GONE
                    }
                }
            }
        }
        // The whole view hides when no text, site name or description was shown, even if the
        // translation bar was made visible.
        if (display) {
            setVisibility(View.VISIBLE)
        } else {
            setVisibility(View.GONE)
        }
        this.messageObject = messageObject
    }

    /**
     * The bar is drawn when either link view is shown; contentRect holds the bounds from the last
     * layout.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (siteNameView.visibility != View.GONE || linkDescriptionView.visibility != View.GONE) {
            canvas.drawRoundRect(contentRect, cornerRadius.toFloat(), cornerRadius.toFloat(), linePaint)
        }
        if (showLoading && contentView.visibility == View.VISIBLE) {
            translationLoadingDrawable.draw(canvas)
        }
    }

    /**
     * Places children top-down with the same gaps that onMeasure adds: the fold row's fixed
     * height, 12dp before the link part, 4dp between site name and description, and 5dp before the
     * bar when there is no fold row.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var currentHeight = 0
        if (contentView.visibility != View.GONE) {
            val layoutParams = contentView.layoutParams as LayoutParams
            contentView.layout(
                layoutParams.marginStart,
                0,
                layoutParams.marginStart + contentView.measuredWidth,
                contentView.measuredHeight,
            )
            currentHeight += contentView.measuredHeight
        }
        if (foldView.visibility != View.GONE) {
            val viewHeight = foldButtonHeight
            // Centres the fold text inside the fixed-height row.
            val viewOffset = (viewHeight - foldView.measuredHeight) / 2
            val lTop = currentHeight + viewOffset

            foldView.layout(0, lTop, foldView.measuredWidth, lTop + foldView.measuredHeight)

            currentHeight += viewHeight
        }
        if (siteNameView.visibility != View.GONE || linkDescriptionView.visibility != View.GONE) {
            currentHeight += AutoSizeEtx.dp(12f)
            // The bar spans from the top of the site name to the bottom of the description, 2dp
            // wide at the left edge.
            contentRect.left = 0f
            contentRect.right = AutoSizeEtx.dpf2(2f)
            contentRect.top = currentHeight.toFloat()
            if (siteNameView.visibility != View.GONE) {
                val layoutParams = siteNameView.layoutParams as LayoutParams
                val currentLeft = layoutParams.marginStart
                siteNameView.layout(
                    currentLeft,
                    currentHeight,
                    currentLeft + siteNameView.measuredWidth,
                    currentHeight + siteNameView.measuredHeight
                )
                currentHeight += siteNameView.measuredHeight
            }
            if (linkDescriptionView.visibility != View.GONE) {
                if (siteNameView.visibility != View.GONE) {
                    currentHeight += AutoSizeEtx.dp(4f)
                }
                // The description's left offset comes from siteNameView's margin, which is also
                // 8dp.
                val layoutParams = siteNameView.layoutParams as LayoutParams
                linkDescriptionView.layout(
                    layoutParams.marginStart,
                    currentHeight,
                    layoutParams.marginStart + linkDescriptionView.measuredWidth,
                    currentHeight + linkDescriptionView.measuredHeight
                )
                currentHeight += linkDescriptionView.measuredHeight
            }
            contentRect.bottom = currentHeight.toFloat()
        }
        if (translateBinding.root.visibility != View.GONE) {
            // With a fold row the 5dp gap is skipped, matching onMeasure.
            if (!hasOverflow) {
                currentHeight += AutoSizeEtx.dp(5f)
            }
            translateBinding.root.layout(
                (translateBinding.root.layoutParams as LayoutParams).marginStart,
                currentHeight,
                (translateBinding.root.layoutParams as LayoutParams).marginStart + translateBinding.root.measuredWidth,
                currentHeight + translateBinding.root.measuredHeight
            )
        }
        // The text layout may have changed, so the loading path is rebuilt after every layout.
        updateTranslationLoading()
    }

    /**
     * FrameLayout would overlap its children, so two passes are used. The first hides every child
     * but the text to read its line count and ellipsis. The second restores the saved
     * visibilities, measures everything, and sets the height to the stacked sum while keeping the
     * measured width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val siteNameVisibility = siteNameView.visibility
        val linkDescriptionVisibility = linkDescriptionView.visibility
        val translateBarVisibility = translateBinding.root.visibility

        // First pass measures only the text, to decide whether the fold button is needed
        children.forEach {
            if (it != contentView) {
                it.visibility = View.GONE
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val layout = contentView.layout

        ellipsized = layout?.let { txtLayout ->
            txtLayout.lineCount > 0 && txtLayout.getEllipsisCount(txtLayout.lineCount - 1) > 0
        } ?: false
        // Example: collapsed with an ellipsis gives Unfold; expanded with 8 lines gives 8 > 5, so
        // Fold; 3 lines without an ellipsis hides the row.
        hasOverflow =
            !(layout == null || layout.lineCount <= maxCollapsedLines && !ellipsized)
        if (hasOverflow) {
            foldView.isSelected = ellipsized
            foldView.visibility = View.VISIBLE
            foldView.text = if (ellipsized) LocaleController.getString(
                "Unfold",
                org.telegram.messenger.R.string.Unfold
            ) else LocaleController.getString("Fold", org.telegram.messenger.R.string.Fold)
        } else {
            foldView.visibility = View.GONE
        }

        // Restores the visibilities that bind chose; the fold row keeps the one just decided.
        siteNameView.visibility = siteNameVisibility
        linkDescriptionView.visibility = linkDescriptionVisibility
        translateBinding.root.visibility = translateBarVisibility

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var currentHeight = contentView.measuredHeight
        if (foldView.visibility != View.GONE) {
            currentHeight += foldButtonHeight
        }
        if (siteNameVisibility != View.GONE || linkDescriptionVisibility != View.GONE) {
            currentHeight += AutoSizeEtx.dp(12f)
            if (siteNameVisibility != View.GONE) {
                currentHeight += siteNameView.measuredHeight
            }
            if (linkDescriptionVisibility != View.GONE) {
                if (siteNameVisibility != View.GONE) {
                    currentHeight += AutoSizeEtx.dp(4f)
                }
                currentHeight += linkDescriptionView.measuredHeight
            }
        }
        if (translateBarVisibility != View.GONE) {
            if (!hasOverflow) {
                currentHeight += AutoSizeEtx.dp(5f)
            }
            currentHeight += translateBinding.root.measuredHeight
        }
        // Height matches the positions onLayout computes, so no child is laid out past the bottom.
        setMeasuredDimension(measuredWidth, currentHeight)

        onMeasureCompleteListener?.onComplete()
    }

    /**
     * A GONE view is not measured, so listeners are told here that its size changed.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.GONE) {
            onMeasureCompleteListener?.onComplete()
        }
    }

    /**
     * Size is taken in pixels.
     */
    fun setTextSize(v: Float) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, v)
    }

    /**
     * The drawable invalidates through this view as its callback, which only redraws if the view
     * accepts it here.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return (::translationLoadingDrawable.isInitialized && who == translationLoadingDrawable) || super.verifyDrawable(who)
    }

    /**
     * Restarts the shimmer, revives it if it was disappearing, and refills the path with the
     * selection shape of the whole text. With no layout or a GONE text view, the path stays empty.
     */
    private fun updateTranslationLoading() {
        if (!showLoading) return
        val drawable = translationLoadingDrawable

        drawable.reset()
        if (drawable.isDisappeared || drawable.isDisappearing) {
            drawable.resetDisappear()
        }

        val path = translationLoadingPath
        path.reset()

        val layout = contentView.layout
        if (layout == null || contentView.visibility == GONE) return

        // The text view is laid out at 0,0 in this view, so the path needs no offset.
        path.setCurrentLayout(layout, 0, 0F, 0F)
        layout.getSelectionPath(0, layout.text.length, path)

        // Bounds are recomputed from the path just filled.
        drawable.updateBounds()
    }
}
