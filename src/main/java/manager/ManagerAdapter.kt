package manager

import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.TmExApp.adapter.EmptyDomainContext
import com.lanmerex.TmExApp.adapter.SuperAdapter
import java.lang.ref.WeakReference
import org.telegram.messenger.AndroidUtilities

/**
 * The adapter a list model is bound to; it hands each change on, on the UI thread, to the adapters
 * it created, so several screens can show one model.
 */
class ManagerAdapter : SuperAdapter<EmptyDomainContext>(EmptyDomainContext()) {

    private val holders = ArrayList<WeakReference<AdapterHolder<*>>>()

    /** An adapter over the manager's data, until destroy(). */
    class AdapterHolder<C : DomainContext>(context: C, private val manager: ManagerAdapter) : SuperAdapter<C>(context) {
        fun destroy() {
            manager.remove(this)
        }
    }

    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = forEach { it.notifyDataSetChanged() }
            override fun onItemRangeChanged(start: Int, count: Int) = forEach { it.notifyItemRangeChanged(start, count) }
            override fun onItemRangeInserted(start: Int, count: Int) = forEach { it.notifyItemRangeInserted(start, count) }
            override fun onItemRangeRemoved(start: Int, count: Int) = forEach { it.notifyItemRangeRemoved(start, count) }
            override fun onItemRangeMoved(from: Int, to: Int, count: Int) = forEach { it.notifyDataSetChanged() }
        })
    }

    fun <C : DomainContext> createAdapter(context: C): AdapterHolder<C> = add(AdapterHolder(context, this))

    /** Held weakly: a screen that drops its adapter without destroy() does not leak. */
    fun <C : DomainContext> createWeakAdapter(context: C): AdapterHolder<C> = add(AdapterHolder(context, this))

    @Synchronized
    private fun <C : DomainContext> add(holder: AdapterHolder<C>): AdapterHolder<C> {
        holder.setData(data)
        holders.add(WeakReference(holder))
        return holder
    }

    @Synchronized
    private fun remove(holder: AdapterHolder<*>) {
        holders.removeAll { it.get() == null || it.get() === holder }
    }

    private fun forEach(action: (AdapterHolder<*>) -> Unit) {
        AndroidUtilities.runOnUIThread {
            val alive = synchronized(this) { holders.mapNotNull { it.get() } }
            alive.forEach { it.setData(data); action(it) }
        }
    }
}
