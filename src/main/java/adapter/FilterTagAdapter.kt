package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.telegram.messenger.regular.databinding.ItemFilterTagBinding

/**
 * Options of one explore filter tag in a grid. The chosen option shows selected; a tap hands the
 * tag's attr and the option to the listener.
 */
class FilterTagAdapter : RecyclerView.Adapter<FilterTagAdapter.Holder>() {

    interface OnTagClickListener {
        fun onTagClick(attr: String, option: String)
    }

    class Holder(val binding: ItemFilterTagBinding) : RecyclerView.ViewHolder(binding.root)

    private var data: List<String> = emptyList()
    private var selected = ""
    private var attr = ""
    private var listener: OnTagClickListener? = null

    fun update(data: List<String>, selected: String, attr: String) {
        this.data = data
        this.selected = selected
        this.attr = attr
        notifyDataSetChanged()
    }

    fun setListener(listener: OnTagClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemFilterTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = data[position]
        holder.binding.tagName.text = option
        holder.binding.root.isSelected = option == selected
        holder.binding.root.setOnClickListener { listener?.onTagClick(attr, option) }
    }

    override fun getItemCount() = data.size
}
