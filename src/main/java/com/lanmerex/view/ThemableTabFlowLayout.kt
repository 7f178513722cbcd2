package com.lanmerex.view

import android.content.Context
import android.util.AttributeSet
import com.zhengsr.tablib.view.flow.TabVpFlowLayout

/**
 * The app's tab strip over a pager; subclasses size its tabs.
 */
open class ThemableTabFlowLayout : TabVpFlowLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defaultStyle: Int) : super(context, attrs, defaultStyle)
}
