package ls

import org.telegram.messenger.UserConfig

/**
 * The account in use and whether it is logged in.
 */
object AccountSession {

    @JvmStatic
    fun getCurrentAccount(): Int = UserConfig.selectedAccount

    @JvmStatic
    fun isAccountReady(): Boolean = UserConfig.getInstance(getCurrentAccount()).isClientActivated()
}
