/*
 * A theme-aware settings card that inflates its layout through a binding, gives the layout root a
 * rounded background and adds that root as a child of this frame. Title, description and icon come
 * from the view's XML attributes. The text colours are picked from the current theme when the view
 * is built and picked again on each applySkin call. The binding must be inflated before initStyles
 * and initUiColor run, because both write straight into its views.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.RoundCornerHelper
import perf.InitTimeLogger
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutLanmerexSettingBinding
import org.telegram.ui.ActionBar.Theme
import skin.support.app.SkinCompatDelegate
import skin.support.view.SkinIgnoreContextWarp
import skin.support.widget.SkinCompatFrameLayout

class LanmerexSettingView : SkinCompatFrameLayout {
    /**
     * Set only in init. It stays valid for the life of the view, which applySkin relies on.
     */
    private lateinit var layoutLanmerexSettingBinding: LayoutLanmerexSettingBinding

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attr: AttributeSet?) {
        SkinCompatDelegate.inject(LayoutInflater.from(this.context),this)

        // If the context is a SkinIgnoreContextWarp, the inflater is cloned into that context, so
        // the layout is inflated with it. Otherwise the default inflater is used.
        val inflater = LayoutInflater.from(context).run {
            if (this@LanmerexSettingView.context is SkinIgnoreContextWarp) {
                cloneInContext(this@LanmerexSettingView.context)
            } else {
                this
            }
        }

        // Only the inflate call is timed. The elapsed milliseconds are logged under this class's
        // simple name.
        val startTime = System.currentTimeMillis()
        // Inflated with no parent and not attached. The addView call below attaches it after
        // initStyles has filled it in.
        layoutLanmerexSettingBinding = LayoutLanmerexSettingBinding.inflate(inflater, null, false)
        val endTime = System.currentTimeMillis()
        InitTimeLogger.record(endTime - startTime, LanmerexSettingView::class.java.simpleName)
        val root = layoutLanmerexSettingBinding.root
        // Builds a 12dp rounded fill. It uses the night card colour while the dark theme is active
        // and the day card colour otherwise. applySkin does not rebuild it.
        RoundCornerHelper.bind(root) {
            val background = GradientDrawable()
            background.cornerRadius = AutoSizeEtx.dpf2(12f)
            val backgroundColor = R.color.bg_slide_menu_card.run {
                if (Theme.isCurrentThemeDark()) {
                    R.color.bg_slide_menu_card_night
                } else {
                    this
                }
            }
            background.setColor(ContextCompat.getColor(context, backgroundColor))
            layoutLanmerexSettingBinding.root.background = background
        }

        initStyles(attr)
        addView(
            layoutLanmerexSettingBinding.root
        )
        initUiColor()
    }

    private fun initStyles(attr: AttributeSet?) {
        // If attr is null, every lookup below misses, so the layout's own text stays and the icon
        // is hidden.
        val ta = context.obtainStyledAttributes(attr, R.styleable.LanmerexSettingView)
        ta.getString(R.styleable.LanmerexSettingView_title)?.let {
            layoutLanmerexSettingBinding.title.text = it
        }
        ta.getString(R.styleable.LanmerexSettingView_desc)?.let {
            layoutLanmerexSettingBinding.desc.text = it
        }
        // A resource id of 0 means no icon was given, so the icon becomes GONE. Any other id is
        // shown as the icon's background.
        ta.getResourceId(R.styleable.LanmerexSettingView_icon,0).takeIf {
            it != 0
        }?.let {
            layoutLanmerexSettingBinding.icon.visibility = VISIBLE
            layoutLanmerexSettingBinding.icon.setBackgroundResource(it)
        } ?: run {
            layoutLanmerexSettingBinding.icon.visibility = GONE
        }
        // The TypedArray is recycled only after all three reads.
        ta.recycle()
    }

    /**
     * Reads the theme on each call, so calling it again after a theme switch picks the other
     * colour pair.
     */
    private fun initUiColor() {
        val title = if (Theme.isCurrentThemeDark()) {
            R.color.text_1D1E25_night
        } else {
            R.color.text_1D1E25
        }
        val desc = if (Theme.isCurrentThemeDark()) {
            R.color.text_939393_night
        } else {
            R.color.text_939393
        }
        layoutLanmerexSettingBinding.title.setTextColor(resources.getColor(title))
        layoutLanmerexSettingBinding.desc.setTextColor(resources.getColor(desc))
    }

    /**
     * The skin library's refresh also refreshes the title and description colours.
     */
    override fun applySkin() {
        super.applySkin()
        initUiColor()
    }
}
