package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import org.telegram.messenger.ApplicationLoader
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The current network type (Wi-Fi, mobile or none) and listeners told when it changes.
 */
object NetworkUtils {

    const val STATE_NONE = 0
    const val STATE_WIFI = 1
    const val STATE_MOBILE = 2

    fun interface NetworkChangeListener {
        fun onNetWorkStateChanged(state: Int)
    }

    private val listeners = CopyOnWriteArrayList<NetworkChangeListener>()

    private var callback: ConnectivityManager.NetworkCallback? = null

    private fun manager(): ConnectivityManager? =
        ApplicationLoader.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    @JvmStatic
    fun state(): Int {
        val manager = manager() ?: return STATE_NONE
        val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return STATE_NONE
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> STATE_WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> STATE_MOBILE
            else -> STATE_NONE
        }
    }

    @JvmStatic
    fun isWifi(): Boolean = state() == STATE_WIFI

    @JvmStatic
    fun isMobile(): Boolean = state() == STATE_MOBILE

    @JvmStatic
    fun isMobileNetwork(): Boolean = isMobile()

    /** The first listener starts watching the default network; each change tells every listener the new state. */
    @JvmStatic
    @Synchronized
    fun addListener(listener: NetworkChangeListener) {
        listeners.addIfAbsent(listener)
        if (callback == null) {
            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) = notifyState()
                override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) = notifyState()
                override fun onLost(network: Network) = notifyState()
            }
            manager()?.registerDefaultNetworkCallback(networkCallback)
            callback = networkCallback
        }
    }

    @JvmStatic
    @Synchronized
    fun removeListener(listener: NetworkChangeListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            callback?.let { manager()?.unregisterNetworkCallback(it) }
            callback = null
        }
    }

    private fun notifyState() {
        val state = state()
        listeners.forEach { it.onNetWorkStateChanged(state) }
    }
}
