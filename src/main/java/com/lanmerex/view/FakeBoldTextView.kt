/*
 * Gives a skinnable text view fake-bold text, on by default unless the fbtv_fake_bold XML
 * attribute is false. Every constructor funnels into init, which reads that attribute once;
 * setFakeBold is the same path callers use to change it later.
 */
package com.lanmerex.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import org.telegram.messenger.R
import skin.support.widget.SkinCompatTextView

open class FakeBoldTextView : SkinCompatTextView {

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
        val ta: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.FakeBoldTextView)
        val fakeBold =
            ta.getBoolean(R.styleable.FakeBoldTextView_fbtv_fake_bold, true)
        ta.recycle()
        setFakeBold(fakeBold)
    }

    /**
     * Passing false clears the paint flag but keeps whatever stroke width was set before.
     */
    fun setFakeBold(fakeBold: Boolean) {
        paint.setFakeBoldText(fakeBold)
        if (fakeBold) {
            paint.strokeWidth = DEFAULT_STROKE_WIDTH
        }
    }

    companion object {
        const val DEFAULT_STROKE_WIDTH = 1.2f
    }
}
