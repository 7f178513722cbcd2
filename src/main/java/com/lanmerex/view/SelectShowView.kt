/*
 * Shows selected items as one row of overlapping round avatars and fits only as many as the
 * measured width allows. setData stores the list, and refreshShow moves every child into a pool
 * and requests layout. onMeasure then drops children that no longer fit and adds pooled views for
 * the remaining data, binding each one by its data type. onLayout places children at fixed steps
 * so each overlaps the previous one. Only AvatarView children are accepted.
 */
package com.lanmerex.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.children

import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.bean.SelectSessionSt
import com.lanmerex.view.drawable.TextDrawable

import java.util.LinkedList

import model.AvatarItem
import selection.ChatItem

import org.telegram.ui.ActionBar.Theme

import skin.support.widget.SkinCompatViewGroup

class SelectShowView : SkinCompatViewGroup {

    /**
     * Each avatar is 36dp square, and every avatar after the first overlaps its neighbor by 12dp,
     * so it adds 24dp. In a 100dp row the widths run 36, 60 and 84. A fourth avatar needs 36dp but
     * only 16dp remain, so three are shown.
     */
    private val itemWidth = AutoSizeEtx.dp(36f)

    private val overWidth = AutoSizeEtx.dp(12f)

    /**
     * Detached AvatarViews are kept here and reused by fetchView.
     */
    private val cacheView = LinkedList<AvatarView>()

    private var selectData: List<Any> = emptyList()

    /**
     * Removals are collected here and done after the loop, because removing during the index walk
     * would shift the child indices.
     */
    private var tempArray = LinkedList<View>()

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * A pooled view is used first. New views get a 2dp stroke and square itemWidth layout params.
     */
    private fun fetchView(): AvatarView {
        return cacheView.poll() ?: AvatarView(context).also {
            it.setStrokeWidth(AutoSizeEtx.dpf2(2f))
            it.layoutParams = ViewGroup.LayoutParams(itemWidth, itemWidth)
        }
    }

    /**
     * The cast relies on onViewAdded, which rejects anything that is not an AvatarView.
     */
    private fun recyclerAllView() {
        children.forEach {
            cacheView.add(it as AvatarView)
        }
        removeAllViews()
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The super call sets measuredWidth, which serves as the row's width budget below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var itemIndex: Int
        var showTemp = false
        var showWidth = 0

        itemIndex = 0
        var first = true

        while (itemIndex < childCount) {
            val targetView = getChildAt(itemIndex)

            // Once a child is beyond the data size or out of room, showTemp stays true, so every
            // later child is dropped too.
            if (itemIndex >= selectData.size || measuredWidth - showWidth < itemWidth) {
                showTemp = true
            }
            if (showTemp) {
                tempArray.add(targetView)
            } else {
                measureChild(targetView, widthMeasureSpec, heightMeasureSpec)
                val viewWidth = targetView.measuredWidth
                val cutWidth = if (first) {
                    first = false
                    0
                } else {
                    overWidth
                }
                showWidth += viewWidth - cutWidth
            }
            itemIndex++
        }
        tempArray.forEach {
            removeView(it)
            cacheView.add(it as AvatarView)
        }
        tempArray.clear()
        // itemIndex continues from the number of kept children, so each added view's data index
        // equals its child index.
        while (itemIndex < selectData.size && measuredWidth - showWidth >= itemWidth) {
            val data = selectData[itemIndex]
            val targetView = fetchView()
            when (data) {
                is AvatarItem -> {
                    // Any pending Glide load on the reused view is cleared so it cannot replace
                    // the chat avatar later.
                    Glide.with(targetView).clear(targetView)

                    if (data.chat != null) {
                        targetView.setImageDrawable(null)
                        data.chat?.let {
                            targetView.setChat(it)
                        }
                    } else if (data.drawable != null) {
                        targetView.setImageDrawable(data.drawable)
                    }
                }

                is SelectSessionSt -> {
                    val imageAvatar = data.imageAvatar
                    // The TextDrawable is cached in the view's tag so a reused view keeps the same
                    // object. Its text, color and radius are reset on every bind.
                    val textDrawable = if (targetView.tag is TextDrawable) {
                        targetView.tag as TextDrawable
                    } else {
                        TextDrawable().also {
                            targetView.tag = it
                        }
                    }
                    textDrawable.setText(data.name)
                    textDrawable.setColor(Theme.getColor(Theme.key_avatar_backgroundRed))
                    textDrawable.setRoundRadius(AutoSizeEtx.dp(16f))

                    // The text drawable serves as both placeholder and error image, and the custom
                    // target sets each result directly on the view.
                    Glide.with(targetView).asDrawable().placeholder(textDrawable).error(textDrawable)
                        .load(imageAvatar.url).circleCrop()
                        .into(object : CustomViewTarget<ImageView, Drawable>(targetView) {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                targetView.setImageDrawable(errorDrawable)
                            }

                            override fun onResourceCleared(placeholder: Drawable?) {
                                targetView.setImageDrawable(placeholder)
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                targetView.setImageDrawable(resource)
                            }
                        })
                }

                is ChatItem -> {
                    Glide.with(targetView).clear(targetView)

                    if (data.chat != null) {
                        targetView.setImageDrawable(null)
                        data.chat?.let {
                            targetView.setChat(it)
                        }
                    }
                }
            }
            // The view is measured before it is added so its width can be counted against the
            // budget.
            measureChild(targetView, widthMeasureSpec, heightMeasureSpec)

            addView(targetView)

            val targetWidth = targetView.measuredWidth
            val cutWidth = if (first) {
                first = false
                0
            } else {
                overWidth
            }
            showWidth += targetWidth - cutWidth
            itemIndex++
        }
    }

    /**
     * Throwing here keeps every child an AvatarView, which the casts in recyclerAllView and
     * onMeasure depend on.
     */
    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child !is AvatarView) {
            throw RuntimeException()
        }
    }

    /**
     * The step is the fixed itemWidth minus overWidth, not the child's measured width, and every
     * child is placed at top 0.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var startX = 0
        children.forEach {
            it.layout(startX, 0, startX + it.measuredWidth, it.measuredHeight)
            startX += (itemWidth - overWidth)
        }
    }

    /**
     * After everything is pooled, the next measure pass rebuilds the row from the first data item.
     */
    fun refreshShow() {
        recyclerAllView()
        requestLayout()
    }

    fun setData(data: List<Any>) {
        selectData = data
        refreshShow()
    }
}
