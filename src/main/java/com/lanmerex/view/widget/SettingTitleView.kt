package com.lanmerex.view.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.lanmerex.common.AutoSizeEtx

/**
 * Section title above a group of setting rows: small text with the rows' side padding.
 */
class SettingTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        val side = AutoSizeEtx.dp(16f)
        setPadding(side, AutoSizeEtx.dp(12f), side, AutoSizeEtx.dp(6f))
    }
}
