/*
 * A frame layout that shows an icon above a title. It inflates its layout in every constructor and
 * then sets text, icon visibility and title color from XML attributes before adding the layout as
 * its only child. The setters later change the icon, text or maximum width on the same binding.
 */
package com.lanmerex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import perf.InitTimeLogger
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutIconTextViewBinding
import skin.support.view.SkinIgnoreContextWarp

class TopIconBottomTextView : FrameLayout {

    private lateinit var layoutIconTextViewBinding: LayoutIconTextViewBinding


    /**
     * All three constructors end in init, so the binding is always set before any setter can be
     * called.
     */
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        var inflater = LayoutInflater.from(context)
        // When the context is a SkinIgnoreContextWarp, the inflater is cloned so the layout is
        // inflated with that wrapper as its context.
        if (context is SkinIgnoreContextWarp) {
            inflater = inflater.cloneInContext(context)
        }
        val start = System.currentTimeMillis()
        layoutIconTextViewBinding = LayoutIconTextViewBinding.inflate(inflater, null, false)
        InitTimeLogger.logTime(
            System.currentTimeMillis() - start,
            TopIconBottomTextView::class.java.simpleName
        )
        // Styles are applied to the inflated views before they are attached to this layout.
        initStyles(attrs)
        addView(layoutIconTextViewBinding.root)
    }

    private fun initStyles(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TopIconBottomTextView)
        val title = array.getString(R.styleable.TopIconBottomTextView_title)
        if (title != null) {
            layoutIconTextViewBinding.title.text = title
        }
        // An id of 0 means no icon attribute was given, and the icon is then removed from layout
        // with GONE.
        val icon = array.getResourceId(R.styleable.TopIconBottomTextView_icon, 0)
        if (icon != 0) {
            layoutIconTextViewBinding.icon.visibility = View.VISIBLE
            // The icon is set as the view's background, not as its image content.
            layoutIconTextViewBinding.icon.setBackgroundResource(icon)
        } else {
            layoutIconTextViewBinding.icon.visibility = View.GONE
        }

        var colorId = array.getResourceId(
                R.styleable.TopIconBottomTextView_titleColor,
                0
            )
        // titleColor is read as a color resource id, not a color value, and
        // windowBackgroundWhiteBlackText is the default.
        if (colorId == 0) colorId = R.color.windowBackgroundWhiteBlackText

        layoutIconTextViewBinding.title.setTextColorRes(colorId)
        array.recycle()
    }

    /**
     * Makes the icon visible even if the XML hid it; nothing in this class hides it again.
     */
    fun setIcon(resId: Int) {
        layoutIconTextViewBinding.icon.setBackgroundResource(resId)
        layoutIconTextViewBinding.icon.visibility = View.VISIBLE
    }
    fun setTextMaxWidth(maxWidth: Int) {
        layoutIconTextViewBinding.title.maxWidth = maxWidth
    }

    fun setTitle(title: String) {
        layoutIconTextViewBinding.title.text = title
    }
}
