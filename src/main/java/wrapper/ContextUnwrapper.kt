package wrapper

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * A context wrapper around an activity; unwrap gives the activity inside, else the context itself.
 */
open class ContextUnwrapper(base: Context) : ContextWrapper(base) {

    companion object {
        @JvmStatic
        fun unwrap(context: Context): Context {
            var c: Context = context
            while (c !is Activity && c is ContextWrapper && c.baseContext != null) {
                c = c.baseContext
            }
            return if (c is Activity) c else context
        }
    }
}
