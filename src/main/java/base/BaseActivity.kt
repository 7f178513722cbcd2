package base

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View

/**
 * Base of the mod's plain activities: an immersive one draws under the status bar; the bar style
 * sets the system bars' look.
 */
open class BaseActivity : Activity() {

    /** How the system bars look: status bar colour, dark icons, and whether both bars hide. */
    class BarStyle(val statusBarColor: Int, val lightStatusBar: Boolean, val hideBars: Boolean)

    companion object {
        val DefaultBarStyle = BarStyle(Color.TRANSPARENT, true, false)
        val WindowedStyle = BarStyle(Color.WHITE, true, false)
        val FullScreenStyle = BarStyle(Color.TRANSPARENT, false, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isImmersive) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    fun setBarStyle(style: BarStyle) {
        window.statusBarColor = style.statusBarColor
        var flags = window.decorView.systemUiVisibility
        flags = if (style.lightStatusBar) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        if (style.hideBars) {
            flags = flags or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            flags = flags and (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY).inv()
        }
        window.decorView.systemUiVisibility = flags
    }
}
