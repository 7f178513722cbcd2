package playhistory

import kotlinx.coroutines.CoroutineScope
import org.telegram.ui.ActionBar.BaseFragment

/**
 * The screen a PlayHistoryPresenter fills: a page of results, or the empty state.
 */
interface PlayHistoryView<T> {

    fun showPlayHistory(recentPlayResult: T)

    fun showNoPlayHistoryView()

    fun getBaseFragment(): BaseFragment

    /** The scope loads and deletions run in; it ends with the screen's view. */
    fun getViewScope(): CoroutineScope
}
