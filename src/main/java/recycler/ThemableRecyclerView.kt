package recycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The app's list view base, created from layouts.
 */
open class ThemableRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
