/*
 * Draws a music file's avatar through RadialProgress2, which does all the painting; the view only
 * forwards attach, detach, layout size and draw calls to it. setFileInfo picks the image overlay:
 * a message thumbnail or artwork URL when checkThumbInMessage is on, otherwise the file's imgUrl,
 * or no overlay when neither exists.
 */
package com.lanmerex.music.view

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import com.lanmerex.mydisk.FileInfo
import org.telegram.messenger.FileLoader
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.RadialProgress2
import skin.support.widget.SkinCompatView

class MusicAvatarView(context: Context, attributeSet: AttributeSet?) :
    SkinCompatView(context, attributeSet) {

    private val radialProgress: RadialProgress2 = RadialProgress2(this,null)


    /**
     * Read only inside setFileInfo, so it must be set before that call to have any effect.
     */
    var checkThumbInMessage = false

    init {
        radialProgress.setColorKeys(
            Theme.key_chat_inLoader,
            Theme.key_chat_inLoaderSelected,
            Theme.key_chat_inMediaIcon,
            Theme.key_chat_inMediaIconSelected
        )
        // Without this, a view with no background may skip onDraw, and the progress drawing would
        // never appear.
        setWillNotDraw(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        radialProgress.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        radialProgress.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        radialProgress.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The progress rect covers the whole measured view, so the overlay scales with the view.
        radialProgress.setProgressRect(0, 0, measuredWidth, measuredHeight)
    }

    fun setFileInfo(fileInfo: FileInfo?) {
        var overlaySet = false
        if (checkThumbInMessage) {
            val messageObject = fileInfo?.messageObject
            if (messageObject != null) {
                val document = messageObject.document
                // Takes the thumb closest to 360 pixels. A null document gives null here, which
                // leads to the artwork branch.
                val photoSize = document?.let { FileLoader.getClosestPhotoSizeWithSize(it.thumbs, 360) }
                if (photoSize is TLRPC.TL_photoSize || photoSize is TLRPC.TL_photoSizeProgressive) {
                    radialProgress.setImageOverlay(photoSize, document, messageObject)
                    overlaySet = true
                }else{
                    val artworkUrl = messageObject.getArtworkUrl(true)
                    if (!TextUtils.isEmpty(artworkUrl)) {
                        radialProgress.setImageOverlay(artworkUrl)
                        overlaySet = true;
                    }
                }
            }
        }
        // Fall back to the file's own image when no thumbnail came from the message
        if (!overlaySet) {
            val imgSt = fileInfo?.imgUrl
            val url = imgSt?.url
            if (url == null) {
                // Passing nulls clears the overlay, so an image from an earlier file does not
                // remain.
                radialProgress.setImageOverlay(null, null, null)
            } else {
                radialProgress.setImageOverlay(url)
            }
        }
    }

}
