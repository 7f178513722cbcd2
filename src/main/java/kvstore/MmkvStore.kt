package kvstore

import android.content.SharedPreferences
import org.telegram.messenger.ApplicationLoader

/**
 * Named key-value stores, kept as the app's private SharedPreferences files.
 */
object MmkvStore {

    @JvmStatic
    fun get(name: String): SharedPreferences {
        return ApplicationLoader.applicationContext.getSharedPreferences(name, 0)
    }
}
