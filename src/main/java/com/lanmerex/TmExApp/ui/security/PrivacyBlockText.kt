/*
 * A skin-aware constraint layout that inflates privacy_item_layout into itself and offers setters
 * for a selectable radio image, an HTML description and a title icon with its background and
 * tints. Each setter reaches child views through a lazily bound view binding. setChecked drives
 * the selected image and, only while tagVisible is true, the tag text's visibility.
 */
package com.lanmerex.TmExApp.ui.security

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import org.telegram.messenger.R
import org.telegram.messenger.databinding.PrivacyItemLayoutBinding
import skin.support.constraint.SkinCompatConstraintLayout

class PrivacyBlockText(context: Context, attributeSet: AttributeSet?): SkinCompatConstraintLayout(context,attributeSet) {


    /**
     * Inflation must happen here, before binding is first read, because bind(this) looks up the
     * child views inside this layout.
     */
    init {
        inflate(context, R.layout.privacy_item_layout,this)
    }

    /**
     * Lazy, so bind runs on the first setter call, after init has inflated the children.
     */
    private val binding by lazy{
        PrivacyItemLayoutBinding.bind(this)
    }

    /**
     * While false, setChecked leaves privacyTagText's visibility as it is.
     */
    private var tagVisible = false

    fun setChecked(boolean: Boolean){
        binding.privacyRadioImage.isSelected = boolean

        // 当这个textView显示为可见的状态
        if(tagVisible){
            // INVISIBLE rather than GONE keeps the tag's space, so toggling the check does not
            // shift the layout.
            binding.privacyTagText.visibility = if(boolean){
                VISIBLE
            }else{
                INVISIBLE
            }
        }
    }

    fun setDescribeText(htmlText:String){
        // FROM_HTML_MODE_COMPACT exists only from API 24; older devices use the one-argument form.
        // Trimming the Spanned drops edge whitespace, such as newlines from block tags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.privacyDescriptionText.text = Html.fromHtml(htmlText.trim(), Html.FROM_HTML_MODE_COMPACT).trim()
        } else {
            @Suppress("DEPRECATION")
            binding.privacyDescriptionText.text = Html.fromHtml(htmlText).trim()
        }
    }

    fun setTitleIcon(@DrawableRes res:Int){
        binding.privacyIconImage.setImageResource(res)
    }

    fun setTitleIconBackground(drawable: Drawable) {
        binding.privacyIconImage.background = drawable
    }

    fun setTitleIconBackgroundRes(@DrawableRes res: Int) {
        binding.privacyIconImage.background = ContextCompat.getDrawable(context, res)
    }

    /**
     * Takes a packed ARGB color, not a resource id; valueOf applies it to every state.
     */
    fun setTitleIconBackgroundTintColor(color: Int) {
        ViewCompat.setBackgroundTintList(
            binding.privacyIconImage,
            ColorStateList.valueOf(color)
        )
    }

    fun setTitleIconBackgroundTintColorRes(@ColorRes color: Int) {
        ViewCompat.setBackgroundTintList(
            binding.privacyIconImage,
            ContextCompat.getColorStateList(context, color)
        )
    }

    /**
     * SRC_IN keeps the icon's alpha shape and replaces its colors, tinting the glyph itself rather
     * than its background.
     */
    fun setTitleIconTint(color: Int) {
        binding.privacyIconImage.setColorFilter(
            PorterDuffColorFilter(
                color,
                PorterDuff.Mode.SRC_IN
            )
        )
    }

    /**
     * Resolves the color resource first, then applies the same SRC_IN filter as setTitleIconTint.
     */
    fun setTitleIconTintRes(@ColorRes color: Int) {
        binding.privacyIconImage.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(context, color),
                PorterDuff.Mode.SRC_IN
            )
        )
    }


}
