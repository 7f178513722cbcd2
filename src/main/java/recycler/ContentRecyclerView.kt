package recycler

import android.content.Context

/**
 * The list of a tip-bar list page.
 */
class ContentRecyclerView(context: Context) : ThemableRecyclerView(context)
