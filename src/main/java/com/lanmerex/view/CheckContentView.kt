/*
 * A settings-style row that inflates its binding directly into this layout and holds a title, an
 * optional description, and an optional check text shown with its icon. Each constructor logs the
 * inflation time in milliseconds and turns off the title's fake bold. Accessor methods return the
 * inner views so callers can style them beyond the setters.
 */
package com.lanmerex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import perf.InitTimeLogger

import org.telegram.messenger.databinding.ViewCheckContentBinding

import skin.support.constraint.SkinCompatConstraintLayout

class CheckContentView : SkinCompatConstraintLayout {

    private val binding: ViewCheckContentBinding

    /**
     * All three constructors perform the same steps; the timing covers only the inflate call.
     */
    constructor(context: Context) : super(context) {
        val startTime = System.currentTimeMillis()
        binding = ViewCheckContentBinding.inflate(LayoutInflater.from(context), this)
        val endTime = System.currentTimeMillis()
        InitTimeLogger.logInitTime(endTime - startTime, CheckContentView::class.java.simpleName)
        binding.switchTitle.setFakeBold(false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val startTime = System.currentTimeMillis()
        binding = ViewCheckContentBinding.inflate(LayoutInflater.from(context), this)
        val endTime = System.currentTimeMillis()
        InitTimeLogger.logInitTime(endTime - startTime, CheckContentView::class.java.simpleName)
        binding.switchTitle.setFakeBold(false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val startTime = System.currentTimeMillis()
        binding = ViewCheckContentBinding.inflate(LayoutInflater.from(context), this)
        val endTime = System.currentTimeMillis()
        InitTimeLogger.logInitTime(endTime - startTime, CheckContentView::class.java.simpleName)
        binding.switchTitle.setFakeBold(false)
    }

    fun checkContentIconView(): ImageView {
        return binding.switchCheckContentIcon
    }

    fun checkContentView(): TextView {
        return binding.switchCheckContent
    }

    fun descView(): TextView {
        return binding.switchDesc
    }

    /**
     * The text and icon are shown or hidden together, and both are hidden for null or empty input.
     */
    fun setCheckContent(check: CharSequence?) {
        if (check.isNullOrEmpty()) {
            binding.switchCheckContent.visibility = View.GONE
            binding.switchCheckContentIcon.visibility = View.GONE
        } else {
            binding.switchCheckContent.visibility = View.VISIBLE
            binding.switchCheckContentIcon.visibility = View.VISIBLE
            binding.switchCheckContent.text = check
        }
    }

    fun setFakeBoldTitle(boolean: Boolean) {
        binding.switchTitle.setFakeBold(boolean)
    }

    /**
     * Only a null description hides that line; an empty string leaves it visible with no text.
     */
    fun setValue(title: CharSequence, desc: CharSequence?) {
        binding.switchTitle.text = title
        if (desc == null) {
            binding.switchDesc.visibility = View.GONE
        } else {
            binding.switchDesc.visibility = View.VISIBLE
            binding.switchDesc.text = desc
        }
    }

    fun titleView(): TextView {
        return binding.switchTitle
    }
}
