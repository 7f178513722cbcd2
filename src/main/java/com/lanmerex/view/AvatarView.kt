/*
 * Shows a circular avatar for a user, chat, sponsored photo or message sender, using an
 * ImageReceiver for the image and then drawing a thin ring over it. The setters apply the avatar
 * info inside post, so it is set on the next pass of the view's message queue, and they turn
 * drawing on with setWillNotDraw(false). If an ordinary ImageView drawable is set, the view draws
 * that drawable instead of the receiver. Layout assumes a square view: the image bounds and the
 * ring both come from measuredWidth alone.
 */
package com.lanmerex.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.lanmerex.bean.MessageObjectV2
import com.lanmerex.common.AutoSizeEtx

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLoader
import org.telegram.messenger.ImageLocation
import org.telegram.messenger.ImageReceiver
import org.telegram.messenger.LiteMode
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.tgnet.TLRPC
import org.telegram.ui.Components.AvatarDrawable

import skin.support.widget.SkinCompatImageView

@SuppressLint("ViewConstructor")
class AvatarView : SkinCompatImageView {

    /**
     * Loads only while attached, so the attach and detach events below are forwarded to it.
     */
    private val imageReceiver = ImageReceiver()

    private val avatarDrawable = AvatarDrawable()

    private val strokePaint: Paint

    private val colorId = R.color.chats_unreadCounterText

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = AutoSizeEtx.dpf2(0.5f)
            color = ContextCompat.getColor(context, colorId)
        }
        imageReceiver.setAllowLoadingOnAttachedOnly(true)
        imageReceiver.setParentView(this)
    }

    /**
     * Reads the ring colour again after a skin change, because the Paint keeps the colour it was
     * given.
     */
    override fun applySkin() {
        super.applySkin()
        strokePaint.color = ContextCompat.getColor(context, colorId)
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        imageReceiver.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        imageReceiver.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        if (drawable != null) {
            super.onDraw(canvas)
            return
        }

        imageReceiver.draw(canvas)

        // The ring radius is reduced by half the stroke width so the whole stroke stays inside the
        // view. For example, a 100px width with a 2px stroke gives a centre at (50, 50) and a
        // radius of 49.
        val realStroke = strokePaint.strokeWidth / 2
        val x = measuredWidth / 2f
        canvas.drawCircle(x, x, x - realStroke, strokePaint)
    }

    /**
     * The receiver's bounds and round radius are updated on each layout, so a resize gives a
     * correctly sized circle.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        imageReceiver.setImageCoords(0f, 0f, measuredWidth.toFloat(), measuredWidth.toFloat())
        imageReceiver.setRoundRadius(measuredWidth / 2)
    }

    fun setChat(chat: TLRPC.Chat?) {
        post {
            avatarDrawable.setInfo(chat)
            imageReceiver.setForUserOrChat(chat, avatarDrawable)
        }
        setWillNotDraw(false)
    }

    /**
     * A null message only stops drawing; the receiver keeps the image it already had. Otherwise
     * the source is chosen in this order: user, then chat, then sponsored photo, then a
     * placeholder from the sender chat id.
     */
    fun setShowMessage(messageObject2: MessageObjectV2?) {
        if (messageObject2 == null) {
            setWillNotDraw(true)
            return
        }

        val chat = messageObject2.currentChat
        val user = messageObject2.currentUser

        when {
            user != null -> {
                post {
                    avatarDrawable.setInfo(user)
                    imageReceiver.setForUserOrChat(user, avatarDrawable, null, LiteMode.isEnabled(98784), 1, false)
                }
                setWillNotDraw(false)
            }

            chat != null -> {
                post {
                    avatarDrawable.setInfo(chat)
                    imageReceiver.setForUserOrChat(chat, avatarDrawable)
                }
                setWillNotDraw(false)
            }

            messageObject2.isSponsored() -> {
                post {
                // Picks the stored photo size closest to 50dp. When sponsoredPhoto is null, no
                // image is set, but drawing is still enabled.
                messageObject2.sponsoredPhoto?.let { photoSize ->
                    imageReceiver.setImage(
                        ImageLocation.getForPhoto(
                            FileLoader.getClosestPhotoSizeWithSize(
                                photoSize.sizes,
                                AndroidUtilities.dp(50f),
                                false,
                                null,
                                true
                            ), messageObject2.sponsoredPhoto
                        ), "50_50", avatarDrawable, null, null, 0
                    )
                }
                }
                setWillNotDraw(false)
            }

            else -> {
                val fromChatId = MessageObject.getFromChatId(messageObject2.messageOwner)
                post {
                    avatarDrawable.setInfo(fromChatId, null, null)
                    imageReceiver.setImage(null, null, avatarDrawable, null, null, 0)
                }
                setWillNotDraw(false)
            }
        }
    }

    fun setStrokeWidth(width: Float) {
        strokePaint.strokeWidth = width
        invalidate()
    }

    /**
     * A null user leaves the current avatar and draw flag unchanged.
     */
    fun setUser(user: TLRPC.User?) {
        if (user != null) {
            post {
                avatarDrawable.setInfo(user)
                imageReceiver.setForUserOrChat(user, avatarDrawable, null, LiteMode.isEnabled(98784), 1, false)
            }
            setWillNotDraw(false)
        }
    }

}
