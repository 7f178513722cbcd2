package tips

import android.content.Context
import android.view.LayoutInflater
import org.telegram.messenger.regular.databinding.ViewLabelBinding
import org.telegram.ui.ActionBar.Theme
import skin.support.widget.SkinCompatFrameLayout

/**
 * A list page's tip bar: the label text and its close button.
 */
class TipsView(context: Context) : SkinCompatFrameLayout(context) {
    val binding: ViewLabelBinding = ViewLabelBinding.inflate(LayoutInflater.from(context), this)

    init {
        applySkin()
    }

    override fun applySkin() {
        super.applySkin()
        binding.labelText.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText))
    }
}
