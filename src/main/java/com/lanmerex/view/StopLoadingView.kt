/*
 * A dialog body with a title, a description, an optional icon and confirm and cancel buttons.
 * Presses on either button go to the DialogListener, if one is set. The init block inflates the
 * layout detached, logs how long inflation took, and adds it as this frame's only child. It then
 * gives the content a white rounded background and styles both buttons. Text setters and
 * setViewIconVisible adjust the content after construction.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.lanmerex.common.dp
import com.lanmerex.common.dpf2
import com.lanmerex.login.DialogListener
import com.lanmerex.widget.CellBackgroundFactory
import com.lanmerex.widget.RoundCornerHelper
import perf.InitTimeLogger
import org.telegram.messenger.R
import org.telegram.messenger.databinding.StopLoadingViewBinding

class StopLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var stopLoadingViewBinding : StopLoadingViewBinding

    /**
     * While this is null, presses on confirm and cancel do nothing.
     */
    var dialogListener: DialogListener? = null

    init {
        // Only inflation is timed, because the log call runs before the background and button
        // setup.
        val beforeTimeMills = System.currentTimeMillis()
        val layoutInflater = LayoutInflater.from(context)
        // The layout is inflated without a parent and added by addView below, so the frame is its
        // only container.
        stopLoadingViewBinding = StopLoadingViewBinding.inflate(layoutInflater, null, false)
        InitTimeLogger.log(System.currentTimeMillis() - beforeTimeMills, moduleName = javaClass.simpleName)
        val drawable = GradientDrawable()
        drawable.setColor(ContextCompat.getColor(context, R.color.windowBackgroundWhite))
        drawable.cornerRadius = dpf2(12f)
        stopLoadingViewBinding.stopLoadingContentRoot.background = drawable
        addView(stopLoadingViewBinding.root)

        RoundCornerHelper.applyRound(stopLoadingViewBinding.confirm)

        // The block passed to bindClick builds an 8dp-radius background in the
        // chat_inFileBackground colour and puts it on the cancel button.
        RoundCornerHelper.bindClick(stopLoadingViewBinding.cancel) {
            val background = CellBackgroundFactory.create(
                ContextCompat.getColor(stopLoadingViewBinding.cancel.context, R.color.chat_inFileBackground),
                dpf2(8f)
            )
            stopLoadingViewBinding.cancel.background = background
        }

        stopLoadingViewBinding.confirm.setOnClickListener {
            dialogListener?.onConfirm()
        }

        stopLoadingViewBinding.cancel.setOnClickListener {
            dialogListener?.onCancel()
        }
    }

    fun setCancelText(text: String) {
        stopLoadingViewBinding.cancel.text = text
    }

    fun setConfirmText(text: String) {
        stopLoadingViewBinding.confirm.text = text
    }

    fun setDescText(text: String) {
        stopLoadingViewBinding.stopLoadingDesc.text = text
    }

    fun setTitleText(text: String) {
        stopLoadingViewBinding.stopLoadingTitle.text = text
    }

    /**
     * Hiding the icon also pulls the title up from 42dp to 24dp, so the content has no empty gap
     * above it.
     */
    fun setViewIconVisible(isVisible: Boolean) {
        var contentTopMargin = dp(42f)
        if (isVisible) {
            stopLoadingViewBinding.viewIcon.visibility = View.VISIBLE
        } else {
            stopLoadingViewBinding.viewIcon.visibility = View.GONE
            contentTopMargin = dp(24f)
        }
        (stopLoadingViewBinding.stopLoadingTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = contentTopMargin
            stopLoadingViewBinding.stopLoadingTitle.layoutParams = this
        }
    }
}
