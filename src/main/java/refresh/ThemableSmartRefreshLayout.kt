package refresh

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import skin.support.widget.SkinCompatSupportable

/**
 * The pull-to-refresh layout of the app's list screens, skinnable.
 */
open class ThemableSmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs), SkinCompatSupportable {

    override fun applySkin() {
        invalidate()
    }
}
