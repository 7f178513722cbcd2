/*
 * Shows a video filter dialog whose choices live in one Int bit mask, `config`, read from
 * videoFilterConfig when the dialog is built and written back only by the confirm button. Each
 * option button calls select with its own flag and its group's mask. select edits `config`, and
 * syncConfig then sets every button's selected state from `config`. On dismiss,
 * dismissAndNoChangeCallback runs unless the confirm that closed the dialog reported a change.
 * show() measures the content and animates its height open from zero.
 */
package com.lanmerex.explore

import android.app.Dialog
import android.content.Context
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.report.FeedVideoReporter
import com.lanmerex.video.config.FilterConfigUtils
import com.lanmerex.video.config.IVideoFilterConfig
import com.lanmerex.widget.CellBackgroundFactory
import com.lanmerex.widget.RoundCornerHelper

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.DialogVideoFilterBinding

/**
 * A topMargin above zero puts the window at the top, with that many pixels of top padding on the
 * content; zero or less centers the window with no padding.
 */
class VideoFilterDialog(
    context: Context,
    val topMargin: Int = 0,
    val videoFilterConfig: IVideoFilterConfig
) : Dialog(context) {

    /**
     * Inflated with no parent at construction, so init can style and wire the views before
     * onCreate makes binding.root the content view.
     */
    private val binding = DialogVideoFilterBinding.inflate(LayoutInflater.from(context))
    /**
     * This is a working copy of the saved mask. Taps and reset change only this value; the confirm
     * button is what passes it to setFilterConfig.
     */
    private var config: Int = videoFilterConfig.getFilterConfig()

    /**
     * The animator is kept so that a later show() can cancel it if it is still running.
     */
    private var showAnim: ObjectAnimator? = null

    /**
     * Holds what setFilterConfig returned on confirm. The dismiss listener reads it and then
     * resets it to false.
     */
    private var haveChange = false

    /**
     * Called with binding.root on any dismiss where haveChange is false, for example after a tap
     * outside the content or a confirm that reported no change.
     */
    var dismissAndNoChangeCallback:View.OnClickListener? = null

    init {
        binding.root.background = GradientDrawable().also { bg ->
            bg.setColor(Color.parseColor("#161616"))
            val dpf2 = AutoSizeEtx.dpf2(11f)
            // The radii run in x/y pairs: top-left, top-right, bottom-right, bottom-left. So the
            // top corners stay square and the bottom corners round by 11.
            bg.cornerRadii =
                floatArrayOf(0f, 0f, 0f, 0f, dpf2, dpf2, dpf2, dpf2)
        }
        // Only these six buttons get the selected/unselected pill background. The 1GB line keeps
        // its own look.
        initBtnDrawable(binding.filterDuration1)
        initBtnDrawable(binding.filterDuration2)
        initBtnDrawable(binding.filterDuration3)
        initBtnDrawable(binding.filterDuration4)
        initBtnDrawable(binding.filterSize1)
        initBtnDrawable(binding.filterSize2)

        ContextCompat.getDrawable(context, R.drawable.ic_download_reset)?.let { drawable ->
            drawable.setBounds(0, 0, AutoSizeEtx.dp(18f), AutoSizeEtx.dp(18f))
            // SRC_IN tints the icon with the text's current color, so the icon matches the label.
            drawable.colorFilter = PorterDuffColorFilter(
                binding.filterResetText.currentTextColor,
                PorterDuff.Mode.SRC_IN
            )
            binding.filterResetText.setCompoundDrawables(drawable, null, null, null)
        }

        binding.filterDurationTitle.text =
            LocaleController.getString("VideoFilterDialogDurationTitle", R.string.VideoFilterDialogDurationTitle)
        binding.filterDuration1.text =
            LocaleController.getString("VideoFilterDuration1M", R.string.VideoFilterDuration1M)
        binding.filterDuration2.text =
            LocaleController.getString("VideoFilterDuration15M", R.string.VideoFilterDuration15M)
        binding.filterDuration3.text =
            LocaleController.getString("VideoFilterDuration530M", R.string.VideoFilterDuration530M)
        binding.filterDuration4.text =
            LocaleController.getString("VideoFilterDuration30M", R.string.VideoFilterDuration30M)
        binding.filterSizeTitle.text =
            LocaleController.getString("VideoFilterDialogSizeTitle", R.string.VideoFilterDialogSizeTitle)
        binding.filterSize1.text =
            LocaleController.getString("VideoFilterSizeH", R.string.VideoFilterSizeH)
        binding.filterSize2.text =
            LocaleController.getString("VideoFilterSizeV", R.string.VideoFilterSizeV)
        binding.filterSizeCheckContent.text =
            LocaleController.getString("VideoFilterSize1GB", R.string.VideoFilterSize1GB)
        binding.filterResetText.text =
            LocaleController.getString("ResetTg", R.string.ResetTg)
        binding.filterSure.text =
            LocaleController.getString("Confirm", R.string.Confirm)
        RoundCornerHelper.setRoundCorner(
            binding.filterSure,
            7f
        )
        // 时长选项：组掩码 63，组内单选
        binding.filterDuration1.setOnClickListener { select(it, 1, 63) }
        // The flag values do not follow button order: the second duration button uses 8 and the
        // third uses 2. syncConfig reads back the same pairs.
        binding.filterDuration2.setOnClickListener { select(it, 8, 63) }
        binding.filterDuration3.setOnClickListener { select(it, 2, 63) }
        binding.filterDuration4.setOnClickListener { select(it, 4, 63) }
        // 尺寸选项：组掩码 192，组内单选
        binding.filterSize1.setOnClickListener { select(it, 64, 192) }
        binding.filterSize2.setOnClickListener { select(it, 128, 192) }

        // 1GB 选项：独立开关
        binding.filterOpLine4.setOnClickListener { select(it, 256, 256) }

        binding.filterReset.background = CellBackgroundFactory.create(
            Color.parseColor("#2D3542"),
            AutoSizeEtx.dpf2(7f)
        )

        // Reset only clears the working mask and repaints the buttons; nothing is saved unless
        // confirm is pressed afterwards.
        binding.filterReset.setOnClickListener {
            config = 0
            syncConfig()
        }
        binding.filterSure.setOnClickListener {
            // haveChange is set before dismiss() runs, so the dismiss listener sees this confirm's
            // result.
            haveChange = videoFilterConfig.setFilterConfig( config)
            FeedVideoReporter.reportFilter(config)
            dismiss()
        }

        // A tap on the area around the content closes the dialog.
        binding.root.setOnClickListener { dismiss() }
        // The empty listener makes the content clickable, so taps inside it are taken here instead
        // of falling through to root's dismiss listener.
        binding.filterContentRoot.setOnClickListener { }

        setOnDismissListener {
            if(!haveChange){
                dismissAndNoChangeCallback?.onClick(binding.root)
            }
            // Reset here so the next dismiss starts with no change recorded.
            haveChange = false
        }
    }

    private fun initBtnDrawable(view: View) {
        val stateList = StateListDrawable()
        stateList.addState(
            intArrayOf(android.R.attr.state_selected), GradientDrawable().also { bg ->
                bg.setColor(Color.parseColor("#1F2833"))
                bg.setStroke(
                    AutoSizeEtx.dp(1f),
                    ContextCompat.getColor(context, R.color.windowBackgroundWhiteValueText)
                )
                bg.cornerRadius = AutoSizeEtx.dpf2(18f)
            }
        )
        // StateListDrawable uses the first state set that matches. The empty set matches
        // everything, so it must come after the selected state or the stroke would never show.
        stateList.addState(intArrayOf(), GradientDrawable().also { bg ->
            bg.setColor(Color.parseColor("#1F2833"))
            bg.cornerRadius = AutoSizeEtx.dpf2(18f)
        })
        view.background = stateList
    }

    /**
     * The choice between the two branches rests on the button's shown selected state, not on
     * `config` itself. If the button is selected, the whole group is cleared. Otherwise the group
     * is cleared and `flag and all` is set, which makes each group single-choice. Example: config
     * 65 (1|64); tapping the unselected flag-8 button gives (65 and 63.inv()) or 8 = 72; tapping
     * the selected flag-1 button instead gives 64. With mask 256 the 1GB line works as an on/off
     * toggle.
     */
    private fun select(view: View, index: Int, all: Int) {
        if (view.isSelected) {
            // Kotlin's infix `and` and `or` share one precedence and group left to right. This
            // reads as ((config and all.inv()) and (index and all).inv()).
            config = config and all.inv() and (index and all).inv()
        } else {
            // Parsed as (config and all.inv()) or (index and all).
            config = config and all.inv() or (index and all)
        }

        syncConfig()
    }

    /**
     * This is the only place that updates the buttons' selected state. select, reset and onCreate
     * all call it after `config` changes or the views attach.
     */
    private fun syncConfig() {
        binding.filterDuration1.isSelected = FilterConfigUtils.isFlagSelected(videoFilterConfig, config, 1)
        binding.filterDuration2.isSelected = FilterConfigUtils.isFlagSelected(videoFilterConfig, config, 8)
        binding.filterDuration3.isSelected = FilterConfigUtils.isFlagSelected(videoFilterConfig, config, 2)
        binding.filterDuration4.isSelected = FilterConfigUtils.isFlagSelected(videoFilterConfig, config, 4)
        binding.filterSize1.isSelected = FilterConfigUtils.isFlagSelected(videoFilterConfig, config, 64)
        binding.filterSize2.isSelected = FilterConfigUtils.isFlagSelected(videoFilterConfig, config, 128)
        binding.filterOpLine4.isSelected = FilterConfigUtils.isFlagSelected(videoFilterConfig, config, 256)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any failure in window setup is swallowed, and the content view below is still set.
        try {
            window?.apply {
                // requestFeature must run before setContentView, which happens further down in
                // onCreate.
                requestFeature(Window.FEATURE_NO_TITLE)
                decorView.setPadding(0, 0, 0, 0)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setAttributes(attributes.apply {
                    // 横向拉满
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    // 纵向wrap content
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    gravity =
                        if (topMargin > 0) Gravity.TOP else Gravity.CENTER
                    // Short-edges cutout mode is only available from Android P. Older versions
                    // keep the default.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P)
                        layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                })
                binding.root.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            }
        } catch (e: Throwable) {

        }
        binding.root.apply {
            // Applies topMargin as top padding, which pairs with the TOP gravity chosen above.
            setPadding(
                0,
                if (topMargin <= 0) 0 else topMargin,
                0,
                0
            )
            layoutParams =
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        }
        setContentView(binding.root)

        // The buttons are synced once the views are the dialog's content, so they show the mask
        // read at construction.
        syncConfig()
    }

    /**
     * super.show() creates the dialog on first use, so onCreate has run before the measuring
     * below.
     */
    override fun show() {
        super.show()

        window?.apply {
            // Clearing the window animations leaves the height animation as the only entry effect.
            setWindowAnimations(0)
        }

        with(binding.root) {
            // Measures with the display size as an AT_MOST bound to get the content's natural
            // height, which is the animation's end value.
            measure(
                View.MeasureSpec.makeMeasureSpec(
                    AndroidUtilities.displaySize.x,
                    View.MeasureSpec.AT_MOST
                ), View.MeasureSpec.makeMeasureSpec(
                    AndroidUtilities.displaySize.y,
                    View.MeasureSpec.AT_MOST
                )
            )
        }
        // A still-running open animation is cancelled so two animators do not drive the height at
        // once.
        showAnim?.let {
            if (it.isRunning) {
                it.cancel()
                showAnim = null
            }
        }

        val layoutParams = binding.root.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).also { binding.root.layoutParams = it }

        // The layout height starts at 0 so the view grows from nothing.
        layoutParams.height = 0

        // ObjectAnimator finds the setter for "animHeight" on the root view by name and calls it
        // with values from 0 up to the measured height over 250 ms.
        showAnim = ObjectAnimator.ofInt(
            binding.root,
            "animHeight",
            0,
            binding.root.measuredHeight
        ).apply {
            duration = 250
        }


        showAnim?.also {
            it.start()
        }
    }

}
