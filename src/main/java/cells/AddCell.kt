package cells

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.Theme
import skin.support.widget.SkinCompatFrameLayout

/**
 * The "Add account" row under the account list.
 */
class AddCell(context: Context) : SkinCompatFrameLayout(context) {

    init {
        addView(TextView(context).apply {
            text = LocaleController.getString(R.string.AddAccount)
            textSize = 16f
            setTextColor(Theme.getColor(Theme.key_chats_menuItemText))
            gravity = Gravity.CENTER_VERTICAL
            setPadding(AutoSizeEtx.dp(58f), 0, AutoSizeEtx.dp(16f), 0)
        }, LayoutParams(LayoutParams.MATCH_PARENT, AutoSizeEtx.dp(48f)))
    }
}
