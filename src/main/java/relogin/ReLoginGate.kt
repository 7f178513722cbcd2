package relogin

import com.lanmerex.config.AppConfig

/**
 * Whether the remote config asks a restricted account to log in again, and with which title and
 * message (its popup "baseBanned" entry).
 */
object ReLoginGate {

    @JvmStatic
    fun getReLoginMessage(): String? = AppConfig.instance.getPopupConf()?.popupInfo?.dialogDesc

    @JvmStatic
    fun getReLoginTitle(): String? = AppConfig.instance.getPopupConf()?.popupInfo?.dialogTitle

    @JvmStatic
    fun isReLoginEnabled(): Boolean = AppConfig.instance.getPopupConf()?.popupInfo != null
}
