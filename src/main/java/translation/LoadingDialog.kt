package translation

import android.app.Dialog
import android.content.Context

/**
 * The dialog shown while a translation loads.
 */
class LoadingDialog(context: Context) : Dialog(context)
