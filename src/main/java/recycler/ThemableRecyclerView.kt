package recycler

import android.content.Context
import android.util.AttributeSet
import org.telegram.ui.Components.RecyclerListView
import skin.support.widget.SkinCompatSupportable

/**
 * The list view of the app's list screens, skinnable.
 */
open class ThemableRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerListView(context, attrs), SkinCompatSupportable {

    override fun applySkin() {
        invalidate()
    }
}
