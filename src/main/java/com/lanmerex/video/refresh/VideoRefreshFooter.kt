/*
 * Provides a load-more footer for the smart refresh layout that adds no views of its own. It only
 * fixes the spinner style to MatchLayout and passes each constructor's arguments to
 * SimpleComponent.
 */
package com.lanmerex.video.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.scwang.smart.refresh.layout.simple.SimpleComponent

import com.scwang.smart.refresh.layout.constant.SpinnerStyle

import com.scwang.smart.refresh.layout.api.RefreshComponent
import com.scwang.smart.refresh.layout.api.RefreshFooter

import skin.support.widget.SkinCompatSupportable

class VideoRefreshFooter : SimpleComponent, RefreshFooter, SkinCompatSupportable {

    init {
        mSpinnerStyle = SpinnerStyle.MatchLayout
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(wrapped: View) : super(wrapped)

    constructor(wrappedView: View, style: RefreshComponent?) : super(wrappedView, style)

    /**
     * Nothing to re-skin, since the footer creates no child views.
     */
    override fun applySkin() {
    }
}
