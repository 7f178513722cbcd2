package ai

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R

/**
 * The dialog shown while an own-AI key is checked: 0 checking, 2 failed.
 */
class AiLoadingDialog(context: Context) : Dialog(context) {

    private val text = TextView(context)

    init {
        setContentView(text)
    }

    fun setStatus(status: Int) {
        text.text = LocaleController.getString(
            if (status == 2) "AiKeyCheckFailed" else "AiKeyChecking",
            if (status == 2) R.string.AiKeyCheckFailed else R.string.AiKeyChecking
        )
    }
}
