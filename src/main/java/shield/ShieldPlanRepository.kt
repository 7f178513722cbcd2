package shield

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanmerex.config.UserConfig
import qm.ShieldPlan

/**
 * The account's masked-word plans and the shield switch, as the chat-management screen shows
 * them. The switch is on while any plan is switched on.
 */
class ShieldPlanRepository(private val userConfig: UserConfig) {

    private val plans = MutableLiveData<List<ShieldPlan>>(emptyList())

    private val shieldEnabled = MutableLiveData(false)

    fun getPlan(index: Int): ShieldPlan? = plans.value?.getOrNull(index)

    fun isShieldEnabled(): Boolean = shieldEnabled.value == true

    fun getShieldEnabledData(): LiveData<Boolean> = shieldEnabled

    fun addPlanObserver(observer: Observer<List<ShieldPlan>>) {
        plans.observeForever(observer)
    }

    fun removePlanObserver(observer: Observer<List<ShieldPlan>>) {
        plans.removeObserver(observer)
    }

    fun clear() {
        plans.postValue(emptyList())
        shieldEnabled.postValue(false)
    }

    fun refresh() {
        shieldEnabled.postValue(plans.value.orEmpty().any { it.isSwitchOn() })
    }
}
