package com.lanmerex.video.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.scwang.smart.refresh.layout.simple.SimpleComponent

import com.scwang.smart.refresh.layout.constant.SpinnerStyle as c_2

import com.scwang.smart.refresh.layout.api.RefreshComponent as a_2
import com.scwang.smart.refresh.layout.api.RefreshFooter as b_2

import skin.support.widget.SkinCompatSupportable

class VideoRefreshFooter : SimpleComponent, b_2, SkinCompatSupportable {

    /**
     * Runs after whichever superclass constructor was called, so all three constructors get the
     * same spinner style.
     */
    init {
        mSpinnerStyle = c_2.MatchLayout
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(wrapped: View) : super(wrapped)

    constructor(wrappedView: View, style: a_2?) : super(wrappedView, style)

    override fun applySkin() {
    }
}
