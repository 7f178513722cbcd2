package network

import android.content.Context
import android.net.ConnectivityManager
import org.telegram.messenger.ApplicationLoader

/**
 * Whether the device has a connected network.
 */
object NetworkState {

    @JvmStatic
    fun isConnected(): Boolean {
        val manager = ApplicationLoader.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
