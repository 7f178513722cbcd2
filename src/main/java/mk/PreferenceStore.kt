package mk

import android.content.SharedPreferences
import org.telegram.messenger.ApplicationLoader

/**
 * The app's own preferences file.
 */
object PreferenceStore {

    @JvmStatic
    val instance: PreferenceStore
        get() = this

    @JvmStatic
    fun getPreferences(): SharedPreferences = preferences()

    @JvmStatic
    fun preferences(): SharedPreferences {
        return ApplicationLoader.applicationContext.getSharedPreferences("lanmerex_preferences", 0)
    }
}
