package com.lanmerex.explore.view

import android.view.View
import adapter.FilterTagAdapter
import org.telegram.messenger.R

/**
 * Option taps of a FilterView's tag grid: the option becomes the tag's choice, the open list
 * closes (as a tap on the mask does) and the filter's listener hears of it.
 */
class OwnAiHolderFactory(private val filterView: FilterView) : FilterTagAdapter.OnTagClickListener {

    override fun onTagClick(attr: String, option: String) {
        filterView.selectTagMap[attr] = option
        filterView.findViewById<View>(R.id.mask).performClick()
        filterView.filterStateListener?.onTagSelected(attr)
        filterView.filterStateListener?.onSelectionChanged(filterView.selectTagMap)
    }
}
