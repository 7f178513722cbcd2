/*
 * Hosts a row of up to four filter headings and one shared grid of options that drops down under
 * whichever heading is open. bindTags maps each ExploreDetailTagBean to a heading slot by position
 * and records its attr key, its "show all" value and its display name. It also wires a click that
 * closes any other open heading before toggling its own. Opening a heading fills the grid from
 * that tag's options and its current choice in selectTagMap, then shows a mask, and tapping the
 * mask closes everything. refreshSelection marks a heading selected only when its stored choice
 * differs from that tag's "show all" value.
 */
package com.lanmerex.explore.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.bean.ExploreDetailTagBean
import perf.InitTimeLogger
import adapter.FilterTagAdapter
import adapter.GridSpacingItemDecoration
import org.telegram.messenger.R
import org.telegram.messenger.regular.databinding.LayoutFilterViewBinding
import skin.support.widget.SkinCompatFrameLayout
import kotlin.system.measureTimeMillis

class FilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutFilterViewBinding
    var filterStateListener: FilterStateListener? = null
    private val tagTitleViewList: ArrayList<FilterTagView> = arrayListOf()
    /**
     * Current choice for each attr key; bindTags seeds a tag with its displayAll value only when
     * no choice is stored yet, so earlier choices survive a rebind.
     */
    var selectTagMap: MutableMap<String, String> = mutableMapOf()
    private val tagViewMap: MutableMap<String, FilterTagView> = mutableMapOf()
    private val displayNameMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Heading whose grid is currently open, or null; collapseTag clears it.
     */
    private var selectedTag: FilterTagView? = null
    private var expandedState = false
    private val filterTagAdapter: FilterTagAdapter by lazy {
        FilterTagAdapter()
    }
    private var enableClick = true
    /**
     * For each attr key, the option value that means no filtering; only tags with a non-empty
     * displayAll get an entry.
     */
    private val displayAllMap: MutableMap<String, String> = mutableMapOf()

    companion object {
    }

    init {


        measureTimeMillis {
            binding = LayoutFilterViewBinding.inflate(LayoutInflater.from(context), this, true)
        }.also {
            InitTimeLogger.logInitTime(it, this.javaClass.simpleName)
        }


        val drawable = GradientDrawable()
        drawable.setColor(ContextCompat.getColor(context, R.color.actionBarDefault))
        val dp12 = AutoSizeEtx.dpf2(12f)

        // Android reads these as x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the bottom corners of the dropdown are rounded, by 12dp.
        drawable.cornerRadii = floatArrayOf(
            0f,
            0f,
            0f,
            0f,
            dp12,
            dp12,
            dp12,
            dp12,
        )
        binding.rvFilterTag.background = drawable
        setupViews()
    }

    private fun setupViews() {
        addTagViews()
        setupRecyclerView()
        binding.mask.setOnClickListener {
            collapseTag(selectedTag)
            refreshSelection()
        }
    }

    private fun addTagViews() {
        tagTitleViewList.add(binding.tag1)
        tagTitleViewList.add(binding.tag2)
        tagTitleViewList.add(binding.tag3)
        tagTitleViewList.add(binding.tag4)
    }


    private fun updateAdapter(data: List<String>, attr: String) {
        // An attr with no stored choice passes an empty string as the selected option.
        val selectedTag = selectTagMap[attr]

        filterTagAdapter.update(data, selectedTag ?: "", attr)
    }

    private fun refreshSelection() {
        // Example: for attr "sort" with displayAll "All", a stored "All" leaves the heading
        // unselected and a stored "Newest" selects it; an attr missing from selectTagMap stays
        // unselected.
        tagViewMap.forEach { (tagName, tagView) ->
            tagView.isSelected = selectTagMap.containsKey(tagName) && selectTagMap[tagName] != displayAllMap[tagName]
        }
    }

    /**
     * 展开或收起 tag
     */
    private fun expandTag(tag: FilterTagView, tagBean: ExploreDetailTagBean) {
        // Acts as a toggle: a heading that is already open is closed instead.
        if (tag.isExpand()) {
            collapseTag(tag)
        } else {
            expandedState = true
            val options = tagBean.options
            binding.rvFilterTag.visibility = View.VISIBLE
            updateAdapter(options, tagBean.attr)
            tag.setExpand(true)
            binding.mask.visibility = View.VISIBLE
        }
    }

    /**
     * 收起 tag
     */
    private fun collapseTag(tag: FilterTagView?) {
        // Resets all open state together: grid, mask, heading arrow and selectedTag; a null tag
        // still hides the grid and the mask.
        binding.rvFilterTag.visibility = View.GONE
        expandedState = false
        tag?.setExpand(false)
        selectedTag = null
        binding.mask.visibility = View.GONE
    }

    /**
     * 初始化 recyclerView
     */
    private fun setupRecyclerView() {
        // Options are laid out three per row.
        val gridLayoutManager = GridLayoutManager(context, 3)
        filterTagAdapter.setListener(OwnAiHolderFactory(this))
        binding.rvFilterTag.apply {
            layoutManager = gridLayoutManager
            adapter = filterTagAdapter
            addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    AutoSizeEtx.dp(8f),
                    AutoSizeEtx.dp(8f),
                    AutoSizeEtx.dp(16f),
                )
            )
        }
    }

    /**
     * 绑定 tag 数据
     */
    fun bindTags(tagsList: List<ExploreDetailTagBean>) {
        tagsList.forEachIndexed { index, tagBean ->
            displayNameMap[tagBean.attr] = tagBean.name
            // Tags beyond the fourth get only a displayNameMap entry and no heading.
            if (index < tagTitleViewList.size) {
                val tagView = tagTitleViewList[index]
                tagView.isVisible = true
                tagView.attr = tagBean.attr
                if (!tagBean.displayAll.isNullOrEmpty()) {
                    displayAllMap[tagBean.attr] = tagBean.displayAll
                }
                if (!tagBean.displayAll.isNullOrEmpty() && !selectTagMap.containsKey(tagBean.attr)) {
                    selectTagMap[tagBean.attr] = tagBean.displayAll
                }
                // The heading shows the chosen value when it is a real filter, otherwise the tag
                // name; for example, name "Sort" with choice "Newest" shows "Newest", while a
                // choice equal to displayAll shows "Sort".
                val content = if (selectTagMap.containsKey(tagBean.attr) && selectTagMap[tagBean.attr] != displayAllMap[tagBean.attr]) {
                    selectTagMap[tagBean.attr] ?: ""
                } else {
                    tagBean.name
                }
                tagView.setContent(content)
                tagViewMap[tagBean.attr] = tagView
                tagView.setOnClickListener {
                    if (!enableClick) {
                        return@setOnClickListener
                    }
                    // When switching headings, expandTag on the still-open previous heading takes
                    // its toggle branch and collapses it, which also nulls selectedTag before the
                    // new heading is assigned.
                    if (selectedTag != it) {
                        selectedTag?.let { selected -> expandTag(selected, tagBean) }
                    }
                    selectedTag = it as FilterTagView
                    // Toggles this heading: opens it, or closes it and clears selectedTag if it
                    // was already open.
                    expandTag(tagTitleViewList[index], tagBean)
                    refreshSelection()
                }
            }
        }
        // Hides the unused slots; with four or more tags the range is empty.
        for (i in tagsList.size until tagTitleViewList.size) {
            tagTitleViewList[i].isVisible = false
        }
        refreshSelection()
    }

    interface FilterStateListener {
        fun onSelectionChanged(selectTagMap: Map<String, String>)
        fun onTagSelected(tag: String)
    }

    /**
     * When false, heading clicks are ignored, but the mask can still close an open grid.
     */
    fun setEnableClick(enableClick: Boolean) {
        this.enableClick = enableClick
    }

}
