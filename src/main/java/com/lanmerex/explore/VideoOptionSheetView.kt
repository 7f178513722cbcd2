/*
 * Builds a scrollable panel of video options and hands each row tap to one listener. Every
 * constructor inflates the same layout binding and gives the root a background with all corners
 * rounded. It then labels each row with a localized string and an icon, and wires the visible rows
 * to OnOptionClickListener methods. Several rows start hidden, and only the collect row can be
 * shown again, through showCollect. Taps do nothing until the host sets onOptionClickListener, and
 * a change on the speed control asks the host to dismiss the sheet through onDismissSelf.
 */
package com.lanmerex.explore

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.lanmerex.common.AutoSizeEtx

import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ViewVideoOptionBinding
import org.telegram.ui.ActionBar.Theme

import skin.support.widget.SkinCompatScrollView

/**
 * The three constructors do not delegate to one another and each carries the same setup body. Any
 * change to a row's label, icon, visibility or listener has to be made in all three. Otherwise the
 * view behaves differently when built from code than when inflated from XML.
 */
class VideoOptionSheetView : SkinCompatScrollView {
    /**
     * Read at tap time, not at construction, so the listener can be assigned or replaced after the
     * view is built. While it is null, every row tap and speed change is dropped by the safe
     * calls.
     */
    var onOptionClickListener: OnOptionClickListener? = null
    /**
     * Property initializers run after the superclass constructor and before each secondary
     * constructor's body. So context is already set here, and binding is ready by the time any
     * constructor body uses it. The two-argument inflate attaches the layout's views under this
     * scroll view.
     */
    private val binding = ViewVideoOptionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Used when the view is created from code.
     */
    constructor(context: Context?) : super(context) {
        // The color is read from Theme once, when the view is built, so a later theme change does
        // not recolor this background.
        val drawable = GradientDrawable().apply {
            setColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            val radius = AutoSizeEtx.dpf2(12F)
            // cornerRadii takes four x/y pairs (top-left, top-right, bottom-right, bottom-left).
            // Filling all 8 slots with one value rounds every corner alike; a radius r gives [r,
            // r, r, r, r, r, r, r].
            cornerRadii = FloatArray(8) { radius }
        }
        // A speed change does not report the chosen speed here. It only asks the host to close the
        // sheet and passes the sheet itself, not the speed control.
        binding.videoOpSpeed.onSpeedChangeListener = View.OnClickListener {
            onOptionClickListener?.onDismissSelf(this)
        }
        binding.videoOpRoot.background = drawable

        // Each row gets setTextAndIcon first, then some mix of arrow, listener, tint and
        // visibility. The key string passed to LocaleController matches the resource name beside
        // it.
        binding.videoOpMiniWindow.setTextAndIcon(
            LocaleController.getString("VideoMiniWindow", R.string.VideoMiniWindow),
            R.drawable.ic_video_mini,
            true
        )
        // The arrow is turned off for most rows. Collect and load speed never call
        // setRightArrowVisible, so they keep the row's default arrow state.
        binding.videoOpMiniWindow.setRightArrowVisible(false, 0)
        // Mini window, clear window and pause load are hidden here and get no click listener.
        // Nothing in this class can make them visible or respond to them.
        binding.videoOpMiniWindow.visibility = View.GONE

        binding.videoOpClearWindow.setTextAndIcon(
            LocaleController.getString("VideoClearWindow", R.string.VideoClearWindow),
            R.drawable.ic_video_clear_window,
            true
        )
        binding.videoOpClearWindow.setRightArrowVisible(false, 0)
        binding.videoOpClearWindow.visibility = View.GONE

        binding.videoOpCollect.setTextAndIcon(
            LocaleController.getString("VideoCollect", R.string.VideoCollect),
            R.drawable.ic_video_collect,
            true
        )
        // Wired even though the row starts hidden, so a tap works as soon as showCollect(true)
        // reveals it.
        binding.videoOpCollect.setOnClickListener {
            onOptionClickListener?.onClickCollect(this)
        }
        // Hidden by default; showCollect is the only place that changes this row's visibility
        // afterwards.
        binding.videoOpCollect.visibility = View.GONE


        binding.videoOpOtherApp.setTextAndIcon(
            LocaleController.getString("VideoOtherApp", R.string.VideoOtherApp),
            R.drawable.ic_video_other_app,
            true
        )
        binding.videoOpOtherApp.setRightArrowVisible(false, 0)
        binding.videoOpOtherApp.setOnClickListener {
            onOptionClickListener?.onClickOpenForOther(this)
        }
        // SRC_IN draws the submenu icon color only where the icon has pixels, keeping the icon's
        // alpha, so only its shape survives. This tint is set on the other app, jump to group,
        // share file, save and load speed rows. Collect, mini window, clear window and pause load
        // keep their drawable's own colors.
        binding.videoOpOtherApp.setLeftIconColorFilter(PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.actionBarDefaultSubmenuItemIcon), PorterDuff.Mode.SRC_IN))


        binding.videoOpJumpToGroup.setTextAndIcon(
            LocaleController.getString("VideoJumpToGroup", R.string.VideoJumpToGroup),
            R.drawable.ic_video_to_group,
            true
        )
        binding.videoOpJumpToGroup.setRightArrowVisible(false, 0)
        binding.videoOpJumpToGroup.setOnClickListener {
            onOptionClickListener?.onClickOpenInGroup(this)
        }
        binding.videoOpJumpToGroup.setLeftIconColorFilter(PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.actionBarDefaultSubmenuItemIcon), PorterDuff.Mode.SRC_IN))

        binding.videoOpShareFile.setTextAndIcon(
            LocaleController.getString("VideoShareFile", R.string.VideoShareFile),
            R.drawable.ic_video_share_video_file,
            true
        )
        binding.videoOpShareFile.setRightArrowVisible(false, 0)
        binding.videoOpShareFile.setOnClickListener {
            onOptionClickListener?.onClickShareFile(this)
        }
        binding.videoOpShareFile.setLeftIconColorFilter(PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.actionBarDefaultSubmenuItemIcon), PorterDuff.Mode.SRC_IN))

        binding.videoOpSave.setTextAndIcon(
            LocaleController.getString("VideoSave", R.string.VideoSave),
            R.drawable.ic_video_save,
            true
        )
        binding.videoOpSave.setRightArrowVisible(false, 0)
        // Unlike every other row, save passes the tapped row (it) to the listener, not the whole
        // sheet. An implementation that anchors a popup or reads state from the view argument gets
        // a different view here than in the other callbacks.
        binding.videoOpSave.setOnClickListener {
            onOptionClickListener?.onClickSave(it)
        }
        binding.videoOpSave.setLeftIconColorFilter(PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.actionBarDefaultSubmenuItemIcon), PorterDuff.Mode.SRC_IN))

        binding.videoOpPauseLoad.setTextAndIcon(
            LocaleController.getString("VideoPauseLoad", R.string.VideoPauseLoad),
            R.drawable.ic_video_pause_load,
            true
        )
        binding.videoOpPauseLoad.setRightArrowVisible(false, 0)
        binding.videoOpPauseLoad.visibility = View.GONE

        // The third argument is false only for this row, which is the last one set up; every other
        // row passes true.
        binding.videoOpLoadSpeed.setTextAndIcon(
            LocaleController.getString("VideoLoadSpeed", R.string.VideoLoadSpeed),
            R.drawable.ic_video_load_speed,
            false
        )
        binding.videoOpLoadSpeed.setOnClickListener {
            onOptionClickListener?.onClickLoadSpeed(this)
        }
        // Reads the same color resource as the other tinted rows, each through its own
        // PorterDuffColorFilter instance.
        binding.videoOpLoadSpeed.setLeftIconColorFilter(PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.actionBarDefaultSubmenuItemIcon), PorterDuff.Mode.SRC_IN))
    }

    /**
     * Can be called at any time after construction and touches only the collect row. GONE rather
     * than INVISIBLE means a hidden row takes no space in the list.
     */
    fun showCollect(show: Boolean) {
        binding.videoOpCollect.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Used when the view is inflated from XML. Its setup matches the first constructor step for
     * step.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val drawable = GradientDrawable().apply {
            setColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            val radius = AutoSizeEtx.dpf2(12F)
            cornerRadii = FloatArray(8) { radius }
        }
        binding.videoOpSpeed.onSpeedChangeListener = View.OnClickListener {
            onOptionClickListener?.onDismissSelf(this)
        }
        binding.videoOpRoot.background = drawable

        binding.videoOpMiniWindow.setTextAndIcon(
            LocaleController.getString("VideoMiniWindow", R.string.VideoMiniWindow),
            R.drawable.ic_video_mini,
            true
        )
        binding.videoOpMiniWindow.setRightArrowVisible(false, 0)
        binding.videoOpMiniWindow.visibility = View.GONE

        binding.videoOpClearWindow.setTextAndIcon(
            LocaleController.getString("VideoClearWindow", R.string.VideoClearWindow),
            R.drawable.ic_video_clear_window,
            true
        )
        binding.videoOpClearWindow.setRightArrowVisible(false, 0)
        binding.videoOpClearWindow.visibility = View.GONE

        binding.videoOpCollect.setTextAndIcon(
            LocaleController.getString("VideoCollect", R.string.VideoCollect),
            R.drawable.ic_video_collect,
            true
        )
        binding.videoOpCollect.setOnClickListener {
            onOptionClickListener?.onClickCollect(this)
        }
        binding.videoOpCollect.visibility = View.GONE


        binding.videoOpOtherApp.setTextAndIcon(
            LocaleController.getString("VideoOtherApp", R.string.VideoOtherApp),
            R.drawable.ic_video_other_app,
            true
        )
        binding.videoOpOtherApp.setRightArrowVisible(false, 0)
        binding.videoOpOtherApp.setOnClickListener {
            onOptionClickListener?.onClickOpenForOther(this)
        }
        binding.videoOpOtherApp.setLeftIconColorFilter(PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.actionBarDefaultSubmenuItemIcon), PorterDuff.Mode.SRC_IN))


        binding.videoOpJumpToGroup.setTextAndIcon(
            LocaleController.getString("VideoJumpToGroup", R.string.VideoJumpToGroup),
            R.drawable.ic_video_to_group,
            true
        )
        binding.videoOpJumpToGroup.setRightArrowVisible(false, 0)
        binding.videoOpJumpToGroup.setOnClickListener {
            onOptionClickListener?.onClickOpenInGroup(this)
        }
        binding.videoOpJumpToGroup.setLeftIconColorFilter(PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.actionBarDefaultSubmenuItemIcon), PorterDuff.Mode.SRC_IN))

        binding.videoOpShareFile.setTextAndIcon(
            LocaleController.getString("VideoShareFile", R.string.VideoShareFile),
            R.drawable.ic_video_share_video_file,
            true
        )
        binding.videoOpShareFile.setRightArrowVisible(false, 0)
        binding.videoOpShareFile.setOnClickListener {
            onOptionClickListener?.onClickShareFile(this)
        }
        binding.videoOpShareFile.setLeftIconColorFilter(PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.actionBarDefaultSubmenuItemIcon), PorterDuff.Mode.SRC_IN))

        binding.videoOpSave.setTextAndIcon(
            LocaleController.getString("VideoSave", R.string.VideoSave),
            R.drawable.ic_video_save,
            true
        )
        binding.videoOpSave.setRightArrowVisible(false, 0)
        binding.videoOpSave.setOnClickListener {
            onOptionClickListener?.onClickSave(it)
        }
        binding.videoOpSave.setLeftIconColorFilter(PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.actionBarDefaultSubmenuItemIcon), PorterDuff.Mode.SRC_IN))

        binding.videoOpPauseLoad.setTextAndIcon(
            LocaleController.getString("VideoPauseLoad", R.string.VideoPauseLoad),
            R.drawable.ic_video_pause_load,
            true
        )
        binding.videoOpPauseLoad.setRightArrowVisible(false, 0)
        binding.videoOpPauseLoad.visibility = View.GONE

        binding.videoOpLoadSpeed.setTextAndIcon(
            LocaleController.getString("VideoLoadSpeed", R.string.VideoLoadSpeed),
            R.drawable.ic_video_load_speed,
            false
        )
        binding.videoOpLoadSpeed.setOnClickListener {
            onOptionClickListener?.onClickLoadSpeed(this)
        }
        binding.videoOpLoadSpeed.setLeftIconColorFilter(PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.actionBarDefaultSubmenuItemIcon), PorterDuff.Mode.SRC_IN))
    }

    /**
     * Same setup as the other two constructors. The default style attribute goes only to the
     * superclass and changes none of the rows configured below.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val drawable = GradientDrawable().apply {
            setColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            val radius = AutoSizeEtx.dpf2(12F)
            cornerRadii = FloatArray(8) { radius }
        }
        binding.videoOpSpeed.onSpeedChangeListener = View.OnClickListener {
            onOptionClickListener?.onDismissSelf(this)
        }
        binding.videoOpRoot.background = drawable

        binding.videoOpMiniWindow.setTextAndIcon(
            LocaleController.getString("VideoMiniWindow", R.string.VideoMiniWindow),
            R.drawable.ic_video_mini,
            true
        )
        binding.videoOpMiniWindow.setRightArrowVisible(false, 0)
        binding.videoOpMiniWindow.visibility = View.GONE

        binding.videoOpClearWindow.setTextAndIcon(
            LocaleController.getString("VideoClearWindow", R.string.VideoClearWindow),
            R.drawable.ic_video_clear_window,
            true
        )
        binding.videoOpClearWindow.setRightArrowVisible(false, 0)
        binding.videoOpClearWindow.visibility = View.GONE

        binding.videoOpCollect.setTextAndIcon(
            LocaleController.getString("VideoCollect", R.string.VideoCollect),
            R.drawable.ic_video_collect,
            true
        )
        binding.videoOpCollect.setOnClickListener {
            onOptionClickListener?.onClickCollect(this)
        }
        binding.videoOpCollect.visibility = View.GONE


        binding.videoOpOtherApp.setTextAndIcon(
            LocaleController.getString("VideoOtherApp", R.string.VideoOtherApp),
            R.drawable.ic_video_other_app,
            true
        )
        binding.videoOpOtherApp.setRightArrowVisible(false, 0)
        binding.videoOpOtherApp.setOnClickListener {
            onOptionClickListener?.onClickOpenForOther(this)
        }
        binding.videoOpOtherApp.setLeftIconColorFilter(PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.actionBarDefaultSubmenuItemIcon), PorterDuff.Mode.SRC_IN))


        binding.videoOpJumpToGroup.setTextAndIcon(
            LocaleController.getString("VideoJumpToGroup", R.string.VideoJumpToGroup),
            R.drawable.ic_video_to_group,
            true
        )
        binding.videoOpJumpToGroup.setRightArrowVisible(false, 0)
        binding.videoOpJumpToGroup.setOnClickListener {
            onOptionClickListener?.onClickOpenInGroup(this)
        }
        binding.videoOpJumpToGroup.setLeftIconColorFilter(PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.actionBarDefaultSubmenuItemIcon), PorterDuff.Mode.SRC_IN))

        binding.videoOpShareFile.setTextAndIcon(
            LocaleController.getString("VideoShareFile", R.string.VideoShareFile),
            R.drawable.ic_video_share_video_file,
            true
        )
        binding.videoOpShareFile.setRightArrowVisible(false, 0)
        binding.videoOpShareFile.setOnClickListener {
            onOptionClickListener?.onClickShareFile(this)
        }
        binding.videoOpShareFile.setLeftIconColorFilter(PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.actionBarDefaultSubmenuItemIcon), PorterDuff.Mode.SRC_IN))

        binding.videoOpSave.setTextAndIcon(
            LocaleController.getString("VideoSave", R.string.VideoSave),
            R.drawable.ic_video_save,
            true
        )
        binding.videoOpSave.setRightArrowVisible(false, 0)
        binding.videoOpSave.setOnClickListener {
            onOptionClickListener?.onClickSave(it)
        }
        binding.videoOpSave.setLeftIconColorFilter(PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.actionBarDefaultSubmenuItemIcon), PorterDuff.Mode.SRC_IN))

        binding.videoOpPauseLoad.setTextAndIcon(
            LocaleController.getString("VideoPauseLoad", R.string.VideoPauseLoad),
            R.drawable.ic_video_pause_load,
            true
        )
        binding.videoOpPauseLoad.setRightArrowVisible(false, 0)
        binding.videoOpPauseLoad.visibility = View.GONE

        binding.videoOpLoadSpeed.setTextAndIcon(
            LocaleController.getString("VideoLoadSpeed", R.string.VideoLoadSpeed),
            R.drawable.ic_video_load_speed,
            false
        )
        binding.videoOpLoadSpeed.setOnClickListener {
            onOptionClickListener?.onClickLoadSpeed(this)
        }
        binding.videoOpLoadSpeed.setLeftIconColorFilter(PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.actionBarDefaultSubmenuItemIcon), PorterDuff.Mode.SRC_IN))

    }

    /**
     * Callbacks the sheet makes for each wired row and for the speed control. Each receives a
     * View, which is the sheet itself for every callback except onClickSave.
     */
    interface OnOptionClickListener {
        fun onClickOpenForOther(view: View)
        /**
         * The only method with a default body, so implementers may leave it out. It can only fire
         * once showCollect(true) has made the collect row visible.
         */
        fun onClickCollect(view: View) {}
        fun onClickOpenInGroup(view: View)
        fun onClickShareFile(view: View)
        fun onClickSave(view: View)
        /**
         * Fired by the load speed row, the one tinted row whose arrow is not turned off.
         */
        fun onClickLoadSpeed(view: View)
        /**
         * Called only from the speed control's change listener, never from a row tap. The host is
         * expected to close the sheet in response.
         */
        fun onDismissSelf(view: View)
    }
}
