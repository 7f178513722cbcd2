/*
 * A TextView that uses the default bold typeface unless the fbtv_bold XML attribute is false, and
 * setBold can switch it later. The constructor without attributes also ends up bold, because the
 * attribute defaults to true.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import org.telegram.messenger.R

class BoldTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BoldTextView)
        val isBold = typedArray.getBoolean(R.styleable.BoldTextView_fbtv_bold, true)
        // The typed array is recycled right after the flag is read, so it is not kept after init.
        typedArray.recycle()

        setBold(isBold)
    }

    fun setBold(bold: Boolean) {
        val typefaceStyle = if (bold) Typeface.BOLD
        else Typeface.NORMAL
        val typeface = Typeface.defaultFromStyle(typefaceStyle)
        setTypeface(typeface)
    }

}
