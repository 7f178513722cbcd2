/*
 * Renders a map preview for a geo message, overlaid with either a red location pin or a framed
 * avatar of the message's user or chat. bind builds the map source from the message's coordinates
 * and the account's map provider, prepares a themed placeholder and queues the avatar load.
 * onLayout sizes the map to the whole view, and onDraw paints the map and then one of the two
 * overlays, animated in with the map's fade. Both image receivers follow the view's window
 * attachment, which the attach and detach overrides forward to them.
 */
package com.lanmerex.explore.view.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.lanmerex.bean.MessageObjectV2
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ChatMessageSharedResources
import org.telegram.messenger.DocumentObject
import org.telegram.messenger.ImageLoader
import org.telegram.messenger.ImageLocation
import org.telegram.messenger.ImageReceiver
import org.telegram.messenger.LiteMode
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.SharedConfig
import org.telegram.messenger.SvgHelper
import org.telegram.messenger.UserConfig
import org.telegram.messenger.WebFile
import org.telegram.messenger.web.R
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Cells.BaseCell
import org.telegram.ui.Components.AvatarDrawable
import org.telegram.ui.Components.ClipRoundedDrawable
import org.telegram.ui.Components.CubicBezierInterpolator
import skin.support.widget.SkinCompatView
import kotlin.math.ceil

class MapView : SkinCompatView
{
    companion object
    {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)
    {
        // The constructor body runs after property initializers, so mapReceiver already exists
        // while the other fields are assigned here.
        sharedResources = ChatMessageSharedResources(context)
        avatarReceiver = ImageReceiver()
        avatarDrawable = AvatarDrawable()

        mapReceiver.setAllowLoadingOnAttachedOnly(true)
        mapReceiver.setParentView(this)

        avatarReceiver.setAllowLoadingOnAttachedOnly(true)
        // A 26.1dp radius on the 52dp avatar square set in drawAvatarBadge makes the avatar round.
        avatarReceiver.setRoundRadius(AutoSizeEtx.dp(26.1f))
        avatarReceiver.setParentView(this)

    }

    private var messageObject: MessageObjectV2? = null
    private var geoWebFile: WebFile? = null

    private var mapUrl: String? = null
    private var mapProvider = 0

    private var placeholderDrawable: Drawable? = null
    private val mapReceiver = ImageReceiver()


    private val sharedResources: ChatMessageSharedResources

    private val avatarReceiver: ImageReceiver
    private val avatarDrawable: AvatarDrawable

    fun bind(messageObject: MessageObjectV2)
    {
        this.messageObject = messageObject
        val geoPoint = MessageObject.getMedia(messageObject.messageOwner)?.geo

        val lat = geoPoint!!.lat
        val lon = geoPoint._long

        // Stays -1 unless dialogId truncated to Int is zero, in which case it is taken from the
        // preview setting.
        var mapType = -1
        if (messageObject.dialogId.toInt() == 0)
        {
            val type: Int = SharedConfig.mapPreviewType
            mapType = when (type)
            {
                0 -> -1
                1  -> 4
                2  -> -1
                3 -> 1
                else -> -1
            }
        }

        // The URL requests a 230 by 160 image at zoom 15, the same size and zoom as the WebFile
        // below.
        mapUrl = AndroidUtilities.formapMapUrl(UserConfig.selectedAccount, lat, lon, 230, 160, true, 15, mapType)

        // Scale is ceil(density) capped at 2: a density of 1.5 gives 2, 2.75 gives 3 and then 2,
        // and 1.0 gives 1.
        geoWebFile =
            WebFile.createWithGeoPoint(geoPoint, 230, 160, 15, 2.coerceAtMost(ceil(AndroidUtilities.density.toDouble()).toInt()))

        mapReceiver.setCrossfadeWithOldImage(true)

        mapProvider = MessagesController.getInstance(messageObject.currentAccount).mapProvider


        // The placeholder is built once per view, and later binds only recolor it. The intensity
        // factor is 0.36 on dark themes and 0.72 otherwise.
        if (placeholderDrawable == null)
        {
            val svgThumb = DocumentObject.getSvgThumb(
                R.raw.map_placeholder,
                Theme.key_chat_outLocationIcon,
                0.12f * if (Theme.isCurrentThemeDark()) 3 else 6
            )
            svgThumb.setAspectCenter(true)
            placeholderDrawable = ClipRoundedDrawable(svgThumb)
        }
        if (placeholderDrawable is ClipRoundedDrawable)
        {
            val customDrawable = (placeholderDrawable as ClipRoundedDrawable).drawable
            // Recolored on every bind, using the outgoing or incoming location icon key for the
            // current message.
            if (customDrawable is SvgHelper.SvgDrawable)
            {
                customDrawable.setColorKey(
                    if (messageObject.isOutOwner) Theme.key_chat_outLocationIcon else Theme.key_chat_inLocationIcon,
                    null
                )
            }
        }

        mapReceiver.setCrossfadeDuration(300)
        mapReceiver.setCrossfadeByScale(0.05f)
        // Provider -1 calls setImage with no location. Provider 2 loads the WebFile, using the
        // message's last loaded geo location as a thumbnail and recording the new one. Every other
        // provider loads by URL, after registering the WebFile under that URL for providers 3 and
        // 4.
        if (mapProvider == -1)
        {
            mapReceiver.setImage(null, null, null, null, messageObject, 0)
        }
        else if (mapProvider == 2)
        {
            if (geoWebFile != null)
            {
                val thumbLocation = messageObject.lastGeoWebFileLoaded as? ImageLocation
                messageObject.lastGeoWebFileSet = ImageLocation.getForWebFile(geoWebFile)
                mapReceiver.setImage(ImageLocation.getForWebFile(geoWebFile), null, thumbLocation, null, placeholderDrawable, messageObject, 0)
            }
        }
        else
        {
            if (mapProvider == 3 || mapProvider == 4)
            {
                ImageLoader.getInstance().addTestWebFile(mapUrl, geoWebFile)
            }
            if (mapUrl != null)
            {
                mapReceiver.setImage(mapUrl, null, placeholderDrawable, null, 0)
            }
        }

        val chat = messageObject.currentChat
        val user = messageObject.currentUser
        // The user takes precedence when both are set. Avatar binding is posted, so it runs on a
        // later main-thread pass, after bind returns.
        if (user != null)
        {
            post { bindUserAvatar(this, user) }
        }
        else if (chat != null)
        {
            post { bindChatAvatar(this, chat) }
        }

        setWillNotDraw(false)




    }

    override fun onAttachedToWindow()
    {
        super.onAttachedToWindow()
        // Forwarded because both receivers were set to allow loading only while attached.
        mapReceiver.onAttachedToWindow()
        avatarReceiver.onAttachedToWindow()
    }

    override fun onDetachedFromWindow()
    {
        super.onDetachedFromWindow()
        mapReceiver.onDetachedFromWindow()
        avatarReceiver.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas)
    {
        mapReceiver.draw(canvas)
        val messageObject = this@MapView.messageObject
        // The pin is drawn only for non-live geo media on provider 2 while
        // mapReceiver.hasNotThumb() is true; every other case falls through to the avatar badge.
        if (messageObject != null && messageObject.type == MessageObject.TYPE_GEO
            && MessageObject.getMedia(messageObject.messageOwner) !is TLRPC.TL_messageMediaGeoLive && mapProvider == 2
            && mapReceiver.hasNotThumb()
        )
        {
            val drawable = sharedResources.redLocationIcon
            // The pin is 80% of its intrinsic size, centered horizontally with its bottom on the
            // map's vertical center. It starts 16dp higher and eases down as currentAlpha goes
            // from 0 to 1.
            val w = (drawable.intrinsicWidth * 0.8f).toInt()
            val h = (drawable.intrinsicHeight * 0.8f).toInt()
            val imageX = (mapReceiver.imageX + (mapReceiver.imageWidth - w) / 2.0f).toInt()
            val imageY = (mapReceiver.imageY + (mapReceiver.imageHeight / 2.0f - h) - AutoSizeEtx.dp(16f) *
                    (1.0f - CubicBezierInterpolator.EASE_OUT_BACK.getInterpolation(mapReceiver.currentAlpha))).toInt()
            // Opacity reaches full at a fifth of the fade: a currentAlpha of 0.1 gives 0.5, which
            // is alpha 127.
            drawable.alpha = (1.0f.coerceAtMost(mapReceiver.currentAlpha * 5) * 255).toInt()
            drawable.setBounds(imageX, imageY, imageX + w, imageY + h)
            drawable.draw(canvas)
            // Keeps requesting frames until the map fade completes, so the pin animation keeps
            // advancing.
            if (mapReceiver.currentAlpha < 1.0f)
            {
                invalidate()
            }
        }
        else
        {
            drawAvatarBadge(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)
    {
        super.onLayout(changed, left, top, right, bottom)
        // The map fills the whole measured view with 6dp rounded corners, reapplied on each
        // layout.
        mapReceiver.setImageCoords(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        mapReceiver.setRoundRadius(AutoSizeEtx.dp(6f))
    }

    private fun drawAvatarBadge(canvas: Canvas)
    {
        // During a crossfade with the old image the badge stays fully visible. Otherwise it
        // follows the map's fade and is skipped while that fade is zero.
        val alpha = if (mapReceiver.isCrossfadingWithOldImage) 1f else mapReceiver.currentAlpha
        if (alpha <= 0f)
        {
            return
        }
        if (mapReceiver.hasNotThumb() || mapReceiver.isCrossfadingWithOldImage)
        {
            // The frame's left edge is 31dp left of the map center and its top is 50dp above
            // center. It drops in by up to 16dp, using the same easing as the pin.
            val x = (mapReceiver.imageX + mapReceiver.imageWidth / 2f - AutoSizeEtx.dp(31f)).toInt()
            val y = (mapReceiver.imageY + mapReceiver.imageHeight / 2f - AutoSizeEtx.dp(50f) -
                    AutoSizeEtx.dp(16f) * (1f - CubicBezierInterpolator.EASE_OUT_BACK.getInterpolation(alpha))).toInt()

            val drawable = sharedResources.avatarLiveLocation
            BaseCell.setDrawableBounds(drawable, x, y)
            drawable.alpha = (1f.coerceAtMost(alpha * 5) * 255).toInt()
            drawable.draw(canvas)

            // The avatar sits 5dp inside the frame's corner as a 52dp square.
            avatarReceiver.setImageCoords(
                (x + AutoSizeEtx.dp(5f)).toFloat(),
                (y + AutoSizeEtx.dp(5f)).toFloat(),
                AutoSizeEtx.dp(52f).toFloat(),
                AutoSizeEtx.dp(52f).toFloat()
            )

            avatarReceiver.setAlpha(1f.coerceAtMost(alpha * 5))
            avatarReceiver.draw(canvas)
        }
    }

    private fun bindUserAvatar(view: MapView, user: TLRPC.User)
    {
        view.avatarDrawable.setInfo(user)
        view.avatarReceiver.setForUserOrChat(
            user,
            view.avatarDrawable,
            null,
            LiteMode.isEnabled(98784),
            1,
            false
        )
    }

    private fun bindChatAvatar(view: MapView, chat: TLRPC.Chat)
    {
        view.avatarDrawable.setInfo(chat)
        view.avatarReceiver.setForUserOrChat(chat, view.avatarDrawable)
    }

}
