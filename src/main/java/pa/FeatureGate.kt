package pa

import org.telegram.messenger.MessagesController

/**
 * Feature and promotion switches kept in the global main settings.
 */
object FeatureGate {

    @JvmStatic
    fun isFeatureEnabled(): Boolean = MessagesController.getGlobalMainSettings().getBoolean("feature_gate_enabled", false)

    @JvmStatic
    fun isPromotionAllowed(): Boolean = MessagesController.getGlobalMainSettings().getBoolean("promotion_allowed", true)
}
