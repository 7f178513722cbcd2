/*
 * Shows a recently played video as a rounded card with a thumbnail, a duration label, a progress
 * bar and a downloaded tag. The layout is inflated into the view during construction, and the tag
 * gets its gradient background at the same time. Callers pass a MessageObject to bindVideoThumb,
 * which takes the thumbnail from the message's webpage media or its document and otherwise falls
 * back to a default drawable. The remaining setters each update one child view of the binding.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.lanmerex.common.AutoSizeEtx

import perf.InitTimeLogger

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLoader
import org.telegram.messenger.ImageLocation
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutRecentPlayRoundViewBinding
import org.telegram.tgnet.TLRPC

import mathutil.MathUtils

import skin.support.widget.SkinCompatFrameLayout

class RecentPlayRoundView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?,
    defStyleAttr: Int = 0
) :
    SkinCompatFrameLayout(
        context,
        attr,
        defStyleAttr
    ) {
    /**
     * Assigned in init, so every public method can use it without a check.
     */
    private lateinit var binding: LayoutRecentPlayRoundViewBinding

    init {
        // Only the inflation is timed, and the result is logged under the class's simple name.
        val st = System.currentTimeMillis()
        // This two-argument inflate adds the inflated children directly to this frame layout.
        binding = LayoutRecentPlayRoundViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        val et = System.currentTimeMillis()
        InitTimeLogger.log(et - st, javaClass.simpleName)

        /// set tag
        val shape = GradientDrawable()
        shape.gradientType = GradientDrawable.LINEAR_GRADIENT
        val color = ContextCompat.getColor(context, R.color.chats_unreadCounter)
        val radius = AutoSizeEtx.dpf2(6f)
        // The pairs are corners in the order top-left, top-right, bottom-right, bottom-left, so
        // only top-right and bottom-left are rounded by 6dp.
        shape.cornerRadii = floatArrayOf(0f, 0f, radius, radius, 0f, 0f, radius, radius)
        // The second stop is the same color blended 40% toward -1 (opaque white), so the gradient
        // fades from the full color to a lighter tint.
        shape.colors = intArrayOf(color, ColorUtils.blendARGB(color, -1, 0.4f))
        shape.setGradientCenter(0.5f, 0.5f)
        shape.orientation = GradientDrawable.Orientation.BL_TR

        binding.tagDownloaded.background = shape
    }

    /**
     * Every fallback in bindVideoThumb ends here: a null message, a message with no webpage media
     * and no document, or a document with no usable small thumbnail.
     */
    private fun setDefaultDrawable() {
        binding.videoThumb.setImageDrawable(context.resources.getDrawable(R.drawable.ic_video_default))
        binding.videoThumb.clearImage()
    }

    //获取封面
    fun bindVideoThumb(messageObject: MessageObject?) {
        if (messageObject!=null) {
            val document = messageObject.document
            val mediaWebpage = MessageObject.getMedia(messageObject.messageOwner)?.webpage
            val thumbs = messageObject.photoThumbs
            // This lookup is used only by the webpage branch below.
            val file = FileLoader.getClosestPhotoSizeWithSize(
                thumbs,
                AndroidUtilities.getPhotoSize(),
                false,
                null,
                true
            )

            if (mediaWebpage != null) {
                // The same location is given as both the main image and the thumbnail, under two
                // different filter keys.
                binding.videoThumb.setImage(
                    ImageLocation.getForObject(file, messageObject.photoThumbsObject),
                    "124_70",
                    ImageLocation.getForObject(file, messageObject.photoThumbsObject),
                    "124_70_b",
                    null,
                    0,
                    1,
                    messageObject
                )
            } else {
                var file2: TLRPC.PhotoSize? = null
                if (document != null) {
                    // Two sizes are looked up from the document's thumbs: the one closest to 320
                    // for the main image and the one closest to 70 as a placeholder.
                    file2 = FileLoader.getClosestPhotoSizeWithSize(document.thumbs, 320)
                    var thumbFile = FileLoader.getClosestPhotoSizeWithSize(document.thumbs, 70)
                    // When both lookups return the same object, there is no separate larger size.
                    // For example, a document with a single thumb gets file2 set to null, and the
                    // receiver is then told to need and generate a quality thumb from the small
                    // one.
                    if (thumbFile === file2) {
                        file2 = null
                    }
                    // An empty or missing small thumb leaves nothing to show, so the default
                    // drawable is used.
                    if (thumbFile !is TLRPC.TL_photoSizeEmpty && thumbFile != null) {
                        binding.videoThumb.imageReceiver.setNeedsQualityThumb(file2 == null)
                        binding.videoThumb.imageReceiver.setShouldGenerateQualityThumb(file2 == null)
                        binding.videoThumb.visibility = View.VISIBLE
                        // A stripped thumb is passed as the placeholder drawable in place of the
                        // 70-size thumb location.
                        if (messageObject.strippedThumb != null) {
                            binding.videoThumb.setImage(
                                ImageLocation.getForDocument(file2, document),
                                "124_70",
                                null,
                                null,
                                messageObject.strippedThumb,
                                null,
                                null,
                                1,
                                messageObject
                            )
                        } else {
                            binding.videoThumb.setImage(
                                ImageLocation.getForDocument(file2, document),
                                "124_70",
                                ImageLocation.getForDocument(thumbFile, document),
                                "124_70_b",
                                null,
                                0,
                                1,
                                messageObject
                            )
                        }
                    } else {
                        setDefaultDrawable()
                    }
                } else {
                    setDefaultDrawable()
                }
            }
        } else {
            setDefaultDrawable()
        }
    }

    fun setBackgroundRadius(radius: Float) {
        binding.roundContainer.setRadius(radius)
    }

    fun setDownloadedTagVisible(visible: Boolean) {
        if (visible) {
            binding.tagDownloaded.visibility = VISIBLE
        } else {
            binding.tagDownloaded.visibility = GONE
        }
    }

    fun setDuration(durationText: String) {
        binding.videoDuration.text = durationText
    }

    /**
     * The value is multiplied by 100 and passed through MathUtils.round before it is set, so
     * callers pass a fraction. Nothing in this class hides the bar again.
     */
    fun setProgress(progress: Float) {
        binding.videoProgress.visibility = VISIBLE
        binding.videoProgress.progress = MathUtils.round(progress * 100)

        // The background is shown the first time progress arrives and stays visible after that.
        if (binding.videoProgressBg.visibility == GONE) {
            binding.videoProgressBg.visibility = VISIBLE
        }
    }
}
