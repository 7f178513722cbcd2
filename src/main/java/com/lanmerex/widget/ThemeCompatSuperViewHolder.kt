/*
 * A ViewHolder that takes part in skin switching by forwarding applySkin to one target. The target
 * is the item view when that view implements SkinCompatSupportable, or a supportable passed in by
 * the caller. Only when a target exists is the holder passed to
 * SkinCompatDelegate.injectSkinCompatSupportable with the item view's LayoutInflater; otherwise
 * applySkin does nothing.
 */
package com.lanmerex.widget

import android.view.LayoutInflater
import android.view.View
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.TmExApp.adapter.SuperViewHolder
import skin.support.app.SkinCompatDelegate
import skin.support.widget.SkinCompatSupportable

open class ThemeCompatSuperViewHolder<C : DomainContext, D : Any> : SuperViewHolder<C, D>, SkinCompatSupportable {
    private val skinCompatSupportable: SkinCompatSupportable?

    constructor(itemView: View) : super(itemView) {
        skinCompatSupportable = if (itemView is SkinCompatSupportable) {
            // The lambda, converted to SkinCompatSupportable, re-calls the item view's own
            // applySkin.
            SkinCompatSupportable { itemView.applySkin() }
        } else {
            null
        }
        publicToSkinDelegate()
    }

    /**
     * For item views that are not supportable themselves, or when another object should be
     * re-skinned instead.
     */
    constructor(itemView: View, skinCompatSupportable: SkinCompatSupportable) : super(itemView) {
        this.skinCompatSupportable = skinCompatSupportable
        publicToSkinDelegate()
    }

    private fun publicToSkinDelegate() {
        if (skinCompatSupportable != null) {
            SkinCompatDelegate.injectSkinCompatSupportable(LayoutInflater.from(itemView.context), this)
        }
    }

    override fun applySkin() {
        skinCompatSupportable?.applySkin()
    }
}
